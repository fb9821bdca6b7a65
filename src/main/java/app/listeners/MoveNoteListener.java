/*
 * Acts on the choice made in a note's action list: option 0 archives the note, option 1 moves it
 * to the recycle bin, and option 2 begins a hard delete, while other options do nothing. For
 * option 2 a note whose tag contains locked goes to the activity's locked dialog, and any other
 * note gets a confirmation whose positive button runs DeleteNoteListener. The action list is
 * dismissed after every option.
 */
package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;

final public class MoveNoteListener implements DialogInterface.OnClickListener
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
                MainActivity.archiveNote(MainActivity.notes.get(position).getNoteId(), position);
                break;

            case 1:
                //Move to Recycle Bin
                activity.moveToRecycleBin(MainActivity.notes.get(position).getNoteId(), position);
                break;

            case 2:
            {
                //Hard delete note
                ArrayList<NoteItem> notes = MainActivity.notes;
                int noteId = notes.get(position).getNoteId();
                // Locked notes skip the confirmation here; what follows is left to
                // showLockedDialog.
                if (notes.get(position).tag.contains("locked"))
                {
                    activity.showLockedDialog(noteId, position);
                }
                else
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setIcon(android.R.drawable.ic_dialog_alert);
                    String title = activity.getResources().getString(R.string.delete_note) + " ??";
                    builder.setTitle(title);
                    String message = activity.getResources().getString(R.string.delete_warning_message);
                    builder.setMessage(message);
                    builder.setPositiveButton(activity.getResources().getString(R.string.delete), new DeleteNoteListener(position));
                    builder.setNegativeButton(activity.getResources().getString(R.string.cancel), null);
                    builder.show();
                }
                break;
            }

            default:
                break;
        }
        // Only the action list closes here; a confirmation shown above stays open.
        dialog.dismiss();
    }

    public MoveNoteListener(MainActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }
}
