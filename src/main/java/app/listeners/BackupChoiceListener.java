/*
 * Handles a pick in the single-choice action list shown for a backup entry: option 0 opens a
 * confirmation dialog for restoring notes from the backup at index, option 1 opens one for
 * deleting it, and any other option opens nothing. Each confirmation hands the activity and index
 * on to BackupRestoreListener or BackupDeleteListener, which act only when its positive button is
 * pressed. The action list is dismissed whatever was picked.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import cylatra.mobinotes.BackupActivity;
import cylatra.mobinotes.R;

final public class BackupChoiceListener implements DialogInterface.OnClickListener
{
    /**
     * Supplies the strings for the dialogs and is handed on to the confirmation listeners.
     */
    final public BackupActivity activity;
    /**
     * The context the confirmation dialogs are built with.
     */
    final public Context context;
    /**
     * Position of the backup in BackupActivity.backupFiles, passed unchanged to the confirmation
     * listener.
     */
    final public int index;

    @Override
    final public void onClick(DialogInterface dialog, int option)
    {
        if (option != 0)
        {
            if (option == 1)
            {
                //Ask before deleting the backup
                new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(activity.getResources().getString(R.string.delete_this_backup))
                        .setMessage(activity.getResources().getString(R.string.delete_backup_message))
                        .setPositiveButton(activity.getResources().getString(R.string.delete), new BackupDeleteListener(activity, index))
                        .setNegativeButton(activity.getResources().getString(R.string.cancel), null).show();
            }
        }
        else
        {
            //Ask before restoring notes from the backup
            new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(activity.getResources().getString(R.string.restore_note_from_backup))
                    .setMessage(activity.getResources().getString(R.string.restore_message))
                    .setPositiveButton(R.string.restore, new BackupRestoreListener(activity, index))
                    .setNegativeButton(R.string.cancel, null).show();
        }
        // Closes the action list after any confirmation has been shown; the new dialog stays open
        // on its own.
        dialog.dismiss();
    }

    public BackupChoiceListener(BackupActivity activity, Context context, int index)
    {
        this.context = context;
        this.activity = activity;
        this.index = index;
    }
}
