package app.listeners;

import android.widget.CompoundButton;

import cylatra.mobinotes.NoteEditorActivity;

/**
 * Clears editor.isSaved each time a bound toggle's checked state changes, whether by the user or
 * by setChecked, so the note counts as unsaved.
 */
public final class NoteEditorToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final NoteEditorActivity editor;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        editor.isSaved = false;
    }

    public NoteEditorToggleListener(NoteEditorActivity editor) {
        this.editor = editor;
    }
}
