package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import cylatra.mobinotes.NoteEditorActivity;

/**
 * Handles leaving the editor without saving.
 */
public final class NoteEditorBackDialogListener implements DialogInterface.OnClickListener {
    public final NoteEditorActivity editor;

   public final void onClick(DialogInterface dialogInterface, int i) {
        NoteEditorActivity noteEditorActivity = this.editor;
        Log.i("Mobi", "Not Saving on back " + noteEditorActivity.noteId);
        // A new note goes back to its last saved text (none if never saved) and on to deleteIfBlank;
        // an existing note just closes the editor.
        if (noteEditorActivity.isNewNote) {
            noteEditorActivity.titleEditText.setText(noteEditorActivity.note.title);
            noteEditorActivity.contentEditText.setText(noteEditorActivity.note.content);
            noteEditorActivity.deleteIfBlank();
        } else {
            noteEditorActivity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
    public NoteEditorBackDialogListener(NoteEditorActivity noteEditorActivity) {
        this.editor = noteEditorActivity;
    }

}
