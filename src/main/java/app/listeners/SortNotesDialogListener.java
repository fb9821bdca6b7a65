package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

/**
 * OK button of the sort dialog: sorts the list by the picked option.
 */
public final class SortNotesDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Sorts by the value SortOptionListener stored, or by the earlier sortOrder if nothing was
        // picked.
        activity.sortNotes(MainActivity.sortOrder);
    }

    public SortNotesDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
