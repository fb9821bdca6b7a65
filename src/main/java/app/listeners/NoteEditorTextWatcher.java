package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import cylatra.mobinotes.NoteEditorActivity;

/**
 * Marks the editor's note as unsaved by clearing isSaved from onTextChanged, which also fires when
 * text is set by code. The other two callbacks are empty.
 */
public class NoteEditorTextWatcher implements TextWatcher {
    public final NoteEditorActivity editor;
    public void afterTextChanged(Editable editable) {}

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

    public void onTextChanged(CharSequence text, int start, int before, int count) {
        this.editor.isSaved=false;
    }
    public NoteEditorTextWatcher(NoteEditorActivity noteEditorActivity) {
        this.editor = noteEditorActivity;
    }


}
