/*
 * Clears editor.isSaved whenever a bound compound button changes state, including changes made
 * through setChecked, so the editor treats the note as unsaved.
 */
package app.listeners;

import android.widget.CompoundButton;

import cylatra.mobinotes.NoteEditorActivity;

public final class NoteEditorChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final NoteEditorActivity editor;

    public NoteEditorChangeListener(NoteEditorActivity editor) {
        this.editor = editor;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        editor.isSaved = false;
    }
}
