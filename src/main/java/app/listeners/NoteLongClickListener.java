/*
 * Responds to a long press on a note list item by opening a dialog whose choices depend on the
 * main activity's static current filter. Under the active filter it shows a single-choice list of
 * move targets. Otherwise it offers restore, plus permanent deletion in trash or a move to the
 * recycle bin in archive. Each handler is bound to the pressed position.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;

public final class NoteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MainActivity activity;
    public NoteLongClickListener(MainActivity activity){
        super();
        this.activity = activity;
    }

    
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id){

        // The comparison ignores case, so "Active" also matches; currentFilter must be non-null
        // here or this call throws.
        if(MainActivity.currentFilter.equalsIgnoreCase("active")) {
            final String[] moveOptionsList = activity.getResources().getStringArray(R.array.MoveOptions);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A checked index of -1 means no move option starts out selected.
            final int selectedPos = -1;
            CharSequence dialogTitle = builder.getContext().getText(R.string.move_note_to);
            builder.setTitle(dialogTitle);
            // Tapping an option passes the chosen index to MoveNoteListener, which already holds
            // the pressed position.
            builder.setSingleChoiceItems(moveOptionsList, selectedPos, new MoveNoteListener(activity, position));
            final String options = activity.getResources().getString(R.string.cancel);
            builder.setNegativeButton(options, null);
            builder.show();
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
            String dialogTitle = activity.getResources().getString(R.string.what_you_want_do);
            builder1.setTitle(dialogTitle);
            String options = activity.getResources().getString(R.string.restore_note);
            builder1.setPositiveButton(options, new RestoreNoteListener(position));
            // Filters other than trash and archive get only restore and cancel buttons.
            if(MainActivity.currentFilter.equalsIgnoreCase("trash")){
                options = activity.getResources().getString(R.string.delete_permanently);
                builder1.setNegativeButton(options, new DeleteNoteListener(position));
            } else if(MainActivity.currentFilter.equalsIgnoreCase("archive")){
                options = activity.getResources().getString(R.string.move_to_recycle_bin);
                builder1.setNegativeButton(options, new MainActivityDeleteListener(activity, position));
            }
            options = activity.getResources().getString(R.string.cancel);
            // A cancel button with no click handler.
            builder1.setNeutralButton(options, null);
            builder1.show();
        }

        // Returning true consumes the long press, so a normal item click does not also fire.
        return true;
    }
}
