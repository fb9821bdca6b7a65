package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.SearchActivity;

public  final class NotePositionClickListener implements DialogInterface.OnClickListener {
    public final int position;
    public NotePositionClickListener(int position){
        super();
        this.position = position;
    }

    
    /**
     * Restores the note at the stored position; the position must still be valid in
     * MainActivity.notes.
     */
    public final void onClick(DialogInterface dialog, int which) {
        int position = this.position;
        String searchType = SearchActivity.searchType;
        int noteId = MainActivity.notes.get(position).getNoteId();
        MainActivity.restoreNote(noteId, position);
    }
}
