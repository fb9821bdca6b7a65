/*
 * Clears editor.isSaved on every text change, whether typed or set by code through setText. The
 * before and after callbacks do nothing, so the only effect is marking the note as unsaved.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import cylatra.mobinotes.NoteEditorActivity;

public class NoteEditorSecondaryTextWatcher implements TextWatcher {
    public final NoteEditorActivity editor;

    public void afterTextChanged(Editable editable) {}

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        editor.isSaved=false;
    }
    public NoteEditorSecondaryTextWatcher(NoteEditorActivity noteEditorActivity) {
        this.editor = noteEditorActivity;
    }
}
