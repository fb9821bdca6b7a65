package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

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
            d.b.c.l.a builder = new d.b.c.l.a(activity);
            // A checked index of -1 makes the item list show with no option preselected.
            final int selectedPos = -1;
            CharSequence dialogTitle = builder.a.a.getText(R.string.move_note_to);
            builder.a.e = dialogTitle;
            // The move options list reports the chosen index to this listener, which also carries
            // the long-pressed position.
            MainMenuListener mainMenu = new MainMenuListener(activity, position);
            DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) mainMenu;
            CharSequence[] charSeqOptions = (CharSequence[]) moveOptionsList;
            builder.a.o = charSeqOptions;
            builder.a.q = listener;
            builder.a.v = selectedPos;
            builder.a.u = true;
            final String options = activity.getResources().getString(R.string.cancel);
            final Object listener1 = null;
            // A null listener lets the cancel button just dismiss the dialog.
            builder.b(options, (DialogInterface.OnClickListener)listener1);
            builder.e();
        } else {
            d.b.c.l.a builder1 = new d.b.c.l.a(activity);
            String dialogTitle = activity.getResources().getString(R.string.what_you_want_do);
            builder1.a.e = dialogTitle;
            final DeleteNoteConfirmListener listener1 = new DeleteNoteConfirmListener(position);
            DialogInterface.OnClickListener listener2 = (DialogInterface.OnClickListener) listener1;
            String options = activity.getResources().getString(R.string.restore_note);
            // Restore is offered in every non-active filter, set as the positive button.
            builder1.c(options, listener2);
            // Only "trash" and "archive" add a second button; any other filter shows just restore
            // and cancel.
            if(MainActivity.currentFilter.equalsIgnoreCase("trash")){
                DialogInterface.OnClickListener listener3 = (DialogInterface.OnClickListener) (new NoteOptionListener(position));
                options = activity.getResources().getString(R.string.delete_permanently);
                builder1.b(options, listener3);
            } else if(MainActivity.currentFilter.equalsIgnoreCase("archive")){
                DialogInterface.OnClickListener listener4 = (DialogInterface.OnClickListener) (new MainActivityDeleteListener(activity, position));
                options = activity.getResources().getString(R.string.move_to_recycle_bin);
                builder1.b(options, listener4);
            }
            options = activity.getResources().getString(R.string.cancel);
            final Object listener5 = null;
            // Sets the cancel button text and listener directly on the builder's fields, with no
            // click handler.
            builder1.a.l = options;
            builder1.a.m = (DialogInterface.OnClickListener)listener5;
            builder1.e();
        }

        // Returning true consumes the long press so no normal item click follows.
        return true;
    }
}
