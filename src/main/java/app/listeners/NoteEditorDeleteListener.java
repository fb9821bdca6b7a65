/*
 * Confirms a deletion inside the note editor: it removes the note at the editor's position,
 * dispatches a back press to leave the editor, then shows a short toast.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import cylatra.mobinotes.NoteEditorActivity;
import cylatra.mobinotes.R;

public final class NoteEditorDeleteListener implements DialogInterface.OnClickListener {
    public final NoteEditorActivity editor;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        editor.removeNote(editor.position);
        editor.getOnBackPressedDispatcher().onBackPressed();
        // The message is the "note" and "deleted" strings joined by one space.
        Toast.makeText(this.editor,
                editor.getResources().getString(R.string.note) + " " + editor.getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();

    }

    public NoteEditorDeleteListener(NoteEditorActivity noteEditorActivity) {
        this.editor = noteEditorActivity;
    }

}
