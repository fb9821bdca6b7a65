/*
 * Confirms a hard delete by looking up the note id at the stored position in MainActivity.notes
 * and handing id and position to MainActivity.deleteNote.
 */
package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

final public class DeleteNoteListener implements DialogInterface.OnClickListener
{
    final public int position;

    @Override
    final public void onClick(DialogInterface dialog, int index)
    {
        // The position must still point at the same note as when the dialog opened.
        MainActivity.deleteNote(MainActivity.notes.get(position).getNoteId(), position);
    }

    public DeleteNoteListener(int position)
    {
        this.position = position;
    }
}
