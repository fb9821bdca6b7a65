/*
 * Answers a long press on a backup entry with a dialog listing the actions from the BackupActions
 * string array; the pick goes to BackupChoiceListener together with the pressed position.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import cylatra.mobinotes.BackupActivity;
import cylatra.mobinotes.R;

final public class BackupItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final public BackupActivity activity;

    @Override
    final public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        String[] actions = activity.getResources().getStringArray(R.array.BackupActions);
        // The -1 leaves every action unchecked; the activity serves both as the activity and as
        // the dialog context.
        new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.select_action))
                .setSingleChoiceItems(actions, -1, new BackupChoiceListener(activity, activity, position))
                .setNegativeButton(activity.getResources().getString(R.string.cancel), null).show();
        activity.adapter.notifyDataSetChanged();
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    public BackupItemLongClickListener(BackupActivity activity) {
        this.activity = activity;
    }
}
