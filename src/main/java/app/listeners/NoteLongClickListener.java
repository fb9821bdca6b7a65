package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;

/**
 * Shows a different dialog per current filter on long press; positions refer to the shared
 * MainActivity.notes list.
 */
public final class NoteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MainActivity activity;
    public NoteLongClickListener(MainActivity activity){
        super();
        this.activity = activity;
    }

    
    public final boolean onItemLongClick(AdapterView parent, View view, int position, long id){
        MainActivity activity = this.activity;
        activity.getClass();

        // The filter comparison ignores case, so "Active" and "ACTIVE" also take this branch.
        if(MainActivity.currentFilter.equalsIgnoreCase("active")) {
            final String[] moveOptionsList = activity.getResources().getStringArray(R.array.MoveOptions);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // A checked index of -1 makes the item list show with no option preselected.
            final int selectedPos = -1;
            CharSequence dialogTitle = builder.getContext().getText(R.string.move_note_to);
            builder.setTitle(dialogTitle);
            // The move options list reports the chosen index to this listener, which also carries
            // the long-pressed position.
            MainMenuListener mainMenu = new MainMenuListener(activity, position);
            DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) mainMenu;
            CharSequence[] charSeqOptions = (CharSequence[]) moveOptionsList;
            builder.setSingleChoiceItems(charSeqOptions, selectedPos, listener);
            final String options = activity.getResources().getString(R.string.cancel);
            final Object listener1 = null;
            // A null listener lets the cancel button just dismiss the dialog.
            builder.setNegativeButton(options, (DialogInterface.OnClickListener)listener1);
            builder.show();
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
            String dialogTitle = activity.getResources().getString(R.string.what_you_want_do);
            builder1.setTitle(dialogTitle);
            final DeleteNoteConfirmListener listener1 = new DeleteNoteConfirmListener(position);
            DialogInterface.OnClickListener listener2 = (DialogInterface.OnClickListener) listener1;
            String options = activity.getResources().getString(R.string.restore_note);
            // Restore is offered in every non-active filter, set as the positive button.
            builder1.setPositiveButton(options, listener2);
            // Only "trash" and "archive" add a second button; any other filter shows just restore
            // and cancel.
            if(MainActivity.currentFilter.equalsIgnoreCase("trash")){
                DialogInterface.OnClickListener listener3 = (DialogInterface.OnClickListener) (new NoteOptionListener(position));
                options = activity.getResources().getString(R.string.delete_permanently);
                builder1.setNegativeButton(options, listener3);
            } else if(MainActivity.currentFilter.equalsIgnoreCase("archive")){
                DialogInterface.OnClickListener listener4 = (DialogInterface.OnClickListener) (new MainActivityDeleteListener(activity, position));
                options = activity.getResources().getString(R.string.move_to_recycle_bin);
                builder1.setNegativeButton(options, listener4);
            }
            options = activity.getResources().getString(R.string.cancel);
            final Object listener5 = null;
            // Sets the cancel button text and listener directly on the builder's fields, with no
            // click handler.
            builder1.setNeutralButton(options, (DialogInterface.OnClickListener)listener5);
            builder1.show();
        }

        // Returning true consumes the long press so no normal item click follows.
        return true;
    }
}
