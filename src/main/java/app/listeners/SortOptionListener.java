package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

/**
 * Remembers the sort option picked in the sort dialog; the OK button applies it.
 */
public final class SortOptionListener implements DialogInterface.OnClickListener {
    public final String[] sortOptions;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into sortOptions, so the array must match the dialog's item
        // order.
        MainActivity.sortOrder = sortOptions[which];
    }

    public SortOptionListener(String[] sortOptions) {
        this.sortOptions = sortOptions;
    }
}
