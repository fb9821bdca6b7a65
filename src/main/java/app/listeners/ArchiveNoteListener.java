/*
 * Dialog button handler that archives one note: on click it reads the id of the entry at its
 * stored position in MainActivity.notes and passes id and position to MainActivity.archiveNote.
 */
package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.SearchActivity;

public final class ArchiveNoteListener implements DialogInterface.OnClickListener {
    /**
     * Bound at construction, so the click acts on whichever note then sits at this index.
     */
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int position = this.position;
        String searchType = SearchActivity.searchType;
        MainActivity.archiveNote(MainActivity.notes.get(position).getNoteId(), position);
    }

    public ArchiveNoteListener (int position) {
        this.position = position;
    }
}
