/*
 * Shared stateless dialog button handler whose onClick changes no state, so pressing the button
 * only lets the dialog close as usual.
 */
package app.listeners;

import android.content.DialogInterface;

import java.util.ArrayList;

import cylatra.mobinotes.MainActivity;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    public final void onClick(DialogInterface dialog, int which) {
        ArrayList<NoteItem> notes = MainActivity.notes;
    }
}
