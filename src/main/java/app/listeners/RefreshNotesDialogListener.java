package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

/**
 * OK button of the filter dialog: reloads the category and applies the picked filters.
 */
public final class RefreshNotesDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed item is ignored. The filters picked earlier are applied.
        activity.applyFilters();
    }

    public RefreshNotesDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}
