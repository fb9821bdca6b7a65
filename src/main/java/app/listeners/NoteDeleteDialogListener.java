/*
 * Confirms a delete from the editor. It clears the visible flag in the database, then removes the
 * note from MainActivity's shared list and adapter before leaving the editor.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.Toast;

import app.material.AppUtils;
import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.NoteEditorActivity;
import cylatra.mobinotes.R;

/**
 * Moves the note being edited to the recycle bin, drops it from the list and closes the editor.
 */
public final class NoteDeleteDialogListener implements DialogInterface.OnClickListener {
    public final NoteEditorActivity editor;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ContentValues contentValues = new ContentValues();
        // visible 0 with archive left unchanged is the recycle-bin state; EditorSearchTest reads
        // it as "0/0".
        contentValues.put("visible", 0);
        AppUtils.updateNote(contentValues, editor.noteId);
        // Removes by index, so editor.position must still be the note's row in MainActivity.notes.
        MainActivity.notes.remove(editor.position);
        MainActivity.noteAdapter.notifyDataSetChanged();
        // Runs after the list update, so the main screen already shows the list without the note
        // when it returns.
        editor.getOnBackPressedDispatcher().onBackPressed();
        Toast.makeText(editor, editor.getResources().getString(R.string.moved_to_recycle_bin), Toast.LENGTH_SHORT).show();
    }

    public NoteDeleteDialogListener(NoteEditorActivity editor) {
        this.editor = editor;
    }
}
