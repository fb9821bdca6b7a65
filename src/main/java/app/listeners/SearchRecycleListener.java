/*
 * Moves the note at a search position to the recycle bin once confirmed, looking up its id in
 * MainActivity.notes and passing id and position to the search activity's moveToRecycleBin.
 */
package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.SearchActivity;

final public class SearchRecycleListener implements DialogInterface.OnClickListener
{
    final public SearchActivity activity;
    final public int position;

    @Override
    final public void onClick(DialogInterface dialog, int which)
    {
        activity.moveToRecycleBin(MainActivity.notes.get(position).getNoteId(), position);
    }

    public SearchRecycleListener(SearchActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }
}
