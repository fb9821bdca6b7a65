package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

/**
 * Restores the note at a position, from the recycle bin or the archive, when confirmed.
 */
final public class RestoreNoteListener implements DialogInterface.OnClickListener
{
    final public int position;

    @Override
    final public void onClick(DialogInterface dialog, int which)
    {
        // The note id is read at click time, from the list as it is when the dialog is confirmed.
        MainActivity.restoreNote(MainActivity.notes.get(position).getNoteId(), position);
    }

    public RestoreNoteListener(int position)
    {
        this.position = position;
    }
}
