/*
 * Forwards every click on the view it is attached to to NoteEditorActivity.showNotEditable,
 * keeping no state beyond the activity.
 */
package app.listeners;

import android.view.View;

import cylatra.mobinotes.NoteEditorActivity;

final public class NoteEditorClickListener implements View.OnClickListener
{
    final public NoteEditorActivity activity;

    @Override
    final public void onClick(View v)
    {
        activity.showNotEditable();
    }

    public NoteEditorClickListener(NoteEditorActivity activity)
    {
        this.activity = activity;
    }
}
