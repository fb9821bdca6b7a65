/*
 * Builds a three-button dialog for a long-pressed search result. The positive and negative buttons
 * depend on SearchActivity.searchType, compared ignoring case: active offers archive and move to
 * recycle bin, archive offers restore and move to recycle bin, and any other type offers restore
 * and permanent delete. Every action listener gets the pressed position; the neutral button only
 * cancels.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cylatra.mobinotes.R;
import cylatra.mobinotes.SearchActivity;

/**
 * Shows the action dialog for a long-pressed search result; which actions appear depends on
 * SearchActivity.searchType.
 */
final public class SearchItemLongClickListener implements AdapterView.OnItemLongClickListener
{
    final public SearchActivity activity;

    @Override
    final public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.select_action));
        Log.i("Mobi", "type: " + SearchActivity.searchType);
        String negativeText;
        DialogInterface.OnClickListener negativeListener;
        //Offer actions that fit the kind of notes being searched
        if (SearchActivity.searchType.equalsIgnoreCase("active"))
        {
            builder.setPositiveButton(activity.getResources().getString(R.string.archive_note), new ArchiveNoteListener(position));
            negativeText = activity.getResources().getString(R.string.move_to_recycle_bin);
            // Active notes reach the bin through SearchOptionListener, archived ones through
            // SearchRecycleListener below.
            negativeListener = new SearchOptionListener(activity, position);
        }
        else if (SearchActivity.searchType.equalsIgnoreCase("archive"))
        {
            builder.setPositiveButton(activity.getResources().getString(R.string.restore_note), new RestoreNoteListener(position));
            negativeText = activity.getResources().getString(R.string.move_to_recycle_bin);
            negativeListener = new SearchRecycleListener(activity, position);
        }
        else
        {
            // Every type other than active and archive lands here, so permanent delete is offered
            // only in this branch.
            builder.setPositiveButton(activity.getResources().getString(R.string.restore_note), new RestoreNoteListener(position));
            negativeText = activity.getResources().getString(R.string.delete_permanently);
            negativeListener = new DeleteNotePermanentlyListener(position);
        }
        // Each branch sets negativeText and negativeListener, so the negative button is added once
        // here for all three.
        builder.setNegativeButton(negativeText, negativeListener);
        builder.setNeutralButton(activity.getResources().getString(R.string.cancel), null);
        builder.show();
        // Returning true consumes the long press so no tap follows it.
        return true;
    }

    public SearchItemLongClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }
}
