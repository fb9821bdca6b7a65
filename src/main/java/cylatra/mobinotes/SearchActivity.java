/*
 * Shows notes of one type in a list bound to the shared MainActivity.notes and filters them as the
 * user types. onCreate installs a new NoteListAdapter as MainActivity.noteAdapter and runs an
 * initial empty search. It then re-runs AppUtils.searchNotes on every query change or submit and
 * refreshes the adapter after each run. moveToRecycleBin hides a note by setting visible to 0 and
 * drops it from the list.
 */
package cylatra.mobinotes;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import app.listeners.NoteListAdapter;
import app.listeners.SearchCloseListener;
import app.listeners.SearchItemClickListener;
import app.listeners.SearchItemLongClickListener;

import app.material.AppUtils;

/**
 * Search screen over the shared MainActivity.notes list. AppUtils.searchNotes fills that list for
 * the current type and query.
 */
public class SearchActivity extends BaseActivity
{
    /**
     * Static, so it holds the type of the most recently created search screen; both query
     * callbacks pass it on.
     */
    public static String searchType;
    public SearchView searchView;

    @Override
    public void onBackPressed()
    {
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Only flags the row with visible 0. The list entry is removed by index, so position must
     * match the current results.
     */
    public final void moveToRecycleBin(int id, int position)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("visible", 0);
        AppUtils.updateNote(contentValues, id);

        MainActivity.notes.remove(position);
        MainActivity.noteAdapter.notifyDataSetChanged();

        Toast.makeText( MainActivity.appContext , MainActivity.appContext.getResources().getString(R.string.moved_to_recycle_bin), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);

        Intent inputIntent = getIntent();
        searchType = inputIntent.getStringExtra("type");

        setupToolbar("");

        initializeAds();

        // Because the shared adapter is replaced, calls to
        // MainActivity.noteAdapter.notifyDataSetChanged, such as the one in
        // NoteEditorActivity.saveNote, refresh this list.
        MainActivity.noteAdapter = new NoteListAdapter(MainActivity.notes);
        final ListView listView = (ListView) findViewById(R.id.notesListView);
        listView.setAdapter(MainActivity.noteAdapter);

        searchView=(SearchView) findViewById(R.id.searchView);
        searchView.setVisibility(View.VISIBLE);
        searchView.setIconified(false);

        listView.setOnItemClickListener(new SearchItemClickListener(this));

        listView.setOnItemLongClickListener(new SearchItemLongClickListener(this));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                Log.i("Mobi", "Query text in Sub: " + query + "|||");

                // Both callbacks trim and lowercase the query, so "  Milk " becomes "milk".
                // Submitting also clears focus from the SearchView. It returns false, which leaves
                // the SearchView's own submit handling in place, while the change callback returns
                // true.
                String searchingfor = query.trim().toLowerCase();
                AppUtils.searchNotes(searchType,searchingfor);
                MainActivity.noteAdapter.notifyDataSetChanged();

                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query)
            {
                query = query.trim().toLowerCase();
                Log.i("Mobi", "search text in Sub: " + query + "|||");

                AppUtils.searchNotes(searchType, query);
                MainActivity.noteAdapter.notifyDataSetChanged();
                return true;
            }
        });

        searchView.setOnCloseListener(new SearchCloseListener(this));

        // Runs once with an empty query so the list matches searchType before anything is typed.
        AppUtils.searchNotes(searchType, "");

    }  // End on Create






}  // End Class
