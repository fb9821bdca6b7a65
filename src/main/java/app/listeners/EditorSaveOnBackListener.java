package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.NoteEditorActivity;

/**
 * "Save" in the leave dialog: saves the note, then leaves as a saved note does.
 */
public final class EditorSaveOnBackListener implements DialogInterface.OnClickListener {
    public final NoteEditorActivity editor;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // saveNote runs before deleteIfBlank, on the editor's current note field.
        editor.saveNote(editor.note);
        editor.deleteIfBlank();
    }

    public EditorSaveOnBackListener(NoteEditorActivity editor) {
        this.editor = editor;
    }
}
