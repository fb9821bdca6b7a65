/*
 * Runs on the warning's button and hands the note's id and list position to MainActivity's
 * password prompt.
 */
package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

/**
 * "Enter password" button of the locked-note warning: asks for the master password.
 */
public final class NoteUnlockDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int position;
    /**
     * position and noteId are captured when the warning is built and passed on unchanged.
     */
    public final int noteId;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The activity serves as both the handler and the Context argument.
        activity.showPasswordDialog(noteId, position, activity);
    }

    public NoteUnlockDialogListener(MainActivity activity, int position, int noteId) {
        this.activity = activity;
        this.position = position;
        this.noteId = noteId;
    }
}
