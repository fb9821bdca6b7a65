/*
 * Opens NoteEditorActivity for a tapped search result, passing the current search type, newNote
 * set to false, the note's id and its list position as extras.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.NoteEditorActivity;
import cylatra.mobinotes.SearchActivity;

final public class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final public SearchActivity activity;

    @Override
    final public void onItemClick(AdapterView<?> parent, View v, int position, long id)
    {
        Intent intent = new Intent(activity.getApplicationContext(), NoteEditorActivity.class);
        intent.putExtra("type", SearchActivity.searchType);
        intent.putExtra("newNote", false);
        // The tapped position indexes MainActivity.notes, so the search list must show that list
        // in the same order.
        intent.putExtra("noteId", MainActivity.notes.get(position).getNoteId());
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    public SearchItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }
}
