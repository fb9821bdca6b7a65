/*
 * Confirms a delete from the main list: on click it takes the note at the stored position in
 * MainActivity.notes and calls the activity's moveToRecycleBin with that note's id and the same
 * position.
 */
package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

public final class MainActivityDeleteListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        int position = this.position;
        mainActivity.moveToRecycleBin(MainActivity.notes.get(position).getNoteId(), position);
    }
    public MainActivityDeleteListener(MainActivity mainActivity, int position) {
        this.activity = mainActivity;
        this.position = position;

    }

}
