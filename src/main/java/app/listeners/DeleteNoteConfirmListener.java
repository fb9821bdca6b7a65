package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

/**
 * Restores the note at the stored list position, using its id from MainActivity.notes.
 */
public final class DeleteNoteConfirmListener implements DialogInterface.OnClickListener {
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int position = this.position;
        // The position is captured when the dialog is built, so the list must not change before
        // confirmation.
        MainActivity.restoreNote(MainActivity.notes.get(position).getNoteId(), position);
    }

    public DeleteNoteConfirmListener(int position) {
        this.position =position;
    }
}
