/*
 * Deletes the backup file at a list position once the user confirms, reports it with a toast, and
 * restarts BackupActivity so the list is rebuilt from the remaining files.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cylatra.mobinotes.BackupActivity;
import cylatra.mobinotes.R;

final public class BackupDeleteListener implements DialogInterface.OnClickListener
{
    final public BackupActivity activity;
    final public int position;

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        Context context = activity.getApplicationContext();
        // position indexes the static BackupActivity.backupFiles array, so that array must still
        // match the list shown when the dialog opened.
        BackupActivity.backupFiles[position].delete();
        // The number shown counts from 1, so position 2 is reported as backup 3.
        Toast.makeText(context,
                activity.getResources().getString(R.string.backup) + (position + 1) + activity.getResources().getString(R.string.deleted)
                + "!", Toast.LENGTH_LONG).show();
        //Restart the activity without animation to refresh the list
        Intent intent = activity.getIntent();
        // Transitions are cleared both before and after finish so neither the closing nor the
        // reopened screen animates; relaunching with the same intent makes the activity load its
        // backup files again.
        activity.overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
    }

    public BackupDeleteListener(BackupActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }
}
