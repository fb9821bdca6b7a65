package app.listeners;

import android.view.View;

import cylatra.mobinotes.NoteEditorActivity;

/**
 * Click handler that delegates straight to the editor's showNotEditable.
 */
public final class NoteEditorClickListener2 implements View.OnClickListener {
    public final NoteEditorActivity editor;

    public NoteEditorClickListener2(NoteEditorActivity noteEditorActivity) {
        this.editor = noteEditorActivity;
    }

    @Override
    public final void onClick(View view) {
        editor.showNotEditable();
    }
}
