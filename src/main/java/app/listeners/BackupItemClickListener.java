/*
 * Single listener for taps in the backup list; backup actions are reached through the long-press
 * dialog instead.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

import cylatra.mobinotes.BackupActivity;

final public class BackupItemClickListener implements AdapterView.OnItemClickListener
{
    /**
     * One shared instance serves every list, since the listener keeps no state.
     */
    final public static BackupItemClickListener INSTANCE = new BackupItemClickListener();

    @Override
    final public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        File[] backupFiles = BackupActivity.backupFiles;
    }
}
