/*
 * Permanently deletes the note at a position once confirmed, unless its tag contains locked, in
 * which case only a warning toast is shown and nothing changes.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.ArrayList;

import app.material.AppUtils;
import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;
import cylatra.mobinotes.SearchActivity;

final public class DeleteNotePermanentlyListener implements DialogInterface.OnClickListener
{
    final public int position;

    @Override
    final public void onClick(DialogInterface dialog, int which)
    {
        String type = SearchActivity.searchType;
        ArrayList<NoteItem> notes = MainActivity.notes;
        // A substring test, so any tag that contains locked anywhere blocks the delete.
        if (notes.get(position).tag.contains("locked"))
        {
            Context context = MainActivity.appContext;
            Toast.makeText(context, context.getResources().getString(R.string.locked_warning_message), Toast.LENGTH_LONG).show();
        }
        else
        {
            // The stored note goes first, then the in-memory entry, and the adapter is told last
            // so the list redraws without it; entries after this position shift down by one.
            AppUtils.deleteNote(notes.get(position));
            notes.remove(position);
            MainActivity.noteAdapter.notifyDataSetChanged();
        }
    }

    public DeleteNotePermanentlyListener(int position)
    {
        this.position = position;
    }
}
