package app.listeners;

import android.content.DialogInterface;

import java.util.ArrayList;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;

/**
 * Handles the long-press menu of a note in the main list: 0 archives, 1 moves to the recycle bin,
 * 2 deletes for good.
 */
final public class MainMenuListener implements DialogInterface.OnClickListener
{
    final public MainActivity activity;
    final public int position;

    @Override
    final public void onClick(DialogInterface dialog, int option)
    {
        switch (option)
        {
            case 0:
                //Archive note
                MainActivity.archiveNote(MainActivity.notes.get(position).getId(), position);
                break;

            case 1:
                //Move to Recycle Bin
                activity.moveToRecycleBin(MainActivity.notes.get(position).getId(), position);
                break;

            case 2:
            {
                //Hard delete note
                ArrayList<NoteItem> notes = MainActivity.notes;
                int noteId = notes.get(position).getId();
                // Locked notes go through the activity's own deletion path instead of the plain
                // confirmation dialog.
                if (notes.get(position).flags.contains("locked"))
                {
                    activity.deleteLockedNote(noteId, position);
                }
                else
                {
                    d.b.c.l.a builder = new d.b.c.l.a(activity);
                    builder.a.c = android.R.drawable.ic_dialog_alert;
                    String title = activity.getResources().getString(R.string.delete_note) + " ??";
                    builder.a.e = title;
                    String message = activity.getResources().getString(R.string.delete_warning_message);
                    builder.a.g = message;
                    // The note id is read before the dialog opens, so confirming deletes the note
                    // that was chosen even if the list changes meanwhile.
                    builder.c(activity.getResources().getString(R.string.delete), new ConfirmDeleteListener(noteId, position));
                    builder.b(activity.getResources().getString(R.string.cancel), null);
                    builder.e();
                }
                break;
            }

            default:
                break;
        }
        dialog.dismiss();
    }

    public MainMenuListener(MainActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }
}
