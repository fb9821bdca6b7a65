package app.listeners;

import android.widget.CompoundButton;

import cylatra.mobinotes.NoteEditorActivity;

/**
 * Locking or unlocking marks the note unsaved; ticking the box of a note loaded as locked does not.
 */
public final class NoteLockSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NoteEditorActivity editor;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only a difference from the loaded state counts. Switching back to the original value
        // leaves isSaved false.
        if (isChecked != editor.wasLocked) {
            editor.isSaved = false;
        }
    }

    public NoteLockSwitchListener(NoteEditorActivity editor) {
        this.editor = editor;
    }
}
