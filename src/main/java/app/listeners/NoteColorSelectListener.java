package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.NoteEditorActivity;
import cylatra.mobinotes.R;

/**
 * Applies the colour picked from NoteColors; a colour other than the one before the dialog
 * marks the note unsaved.
 */
public final class NoteColorSelectListener implements DialogInterface.OnClickListener {
    public final NoteEditorActivity editor;
    public final String origColor;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes NoteColors directly, so the dialog's items must be in the same order as
        // that array.
        editor.noteColor = editor.getResources().getStringArray(R.array.NoteColors)[which];
        editor.applyColor(editor.noteColor);
        // Picking the original colour again does not mark the note saved.
        if (!editor.noteColor.equals(origColor)) {
            editor.isSaved = false;
        }
    }

    public NoteColorSelectListener(NoteEditorActivity editor, String origColor) {
        this.editor = editor;
        this.origColor = origColor;
    }
}
