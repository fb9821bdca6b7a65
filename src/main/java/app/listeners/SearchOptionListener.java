/*
 * Dialog click handler that sends the note at a fixed list position to the search activity's
 * recycle-bin routine, whichever dialog button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.SearchActivity;

public final class SearchOptionListener implements DialogInterface.OnClickListener {
    public final SearchActivity activity;
    public final int position;

    public SearchOptionListener(SearchActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which){
        SearchActivity activity = this.activity;
        int position = this.position;
        activity.getClass();
        // The stored position indexes the shared MainActivity.notes list, so that list must still
        // hold the same note when the click arrives.
        int noteId = MainActivity.notes.get(position).getNoteId();
        activity.moveToRecycleBin(noteId, position);
    }
}
