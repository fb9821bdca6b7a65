package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import cylatra.mobinotes.MainActivity;

/**
 * Opens the tapped note in the editor; a locked note first asks for the master password.
 */
public final class NoteItemClickListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoteItem note = MainActivity.notes.get(position);
        // Any tag containing "locked" takes the password path instead of opening the editor
        // directly.
        if (note.tag.contains("locked")) {
            activity.showPasswordDialog(note.noteId, position, activity);
        } else {
            activity.openNoteEditor(position, note.noteId, false);
        }
    }

    public NoteItemClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
