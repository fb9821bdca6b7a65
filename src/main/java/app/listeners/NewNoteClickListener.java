/*
 * Starts a new note from the main screen: it switches the filter to "active" unless the current
 * filter already contains that text, then opens the editor.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import cylatra.mobinotes.MainActivity;

public final class NewNoteClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        if (!MainActivity.currentFilter.contains("active"))
            mainActivity.setCurrentFilter("active");
        Log.i("Mobi", "Next note id of new note: " + MainActivity.defaultNoteCreated);
        // notes.size() is read after any filter switch and is one past the last index, so 5 notes
        // give position 5.
        mainActivity.openNoteEditor(MainActivity.notes.size(), MainActivity.defaultNoteCreated, true);
    }

    public NewNoteClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
