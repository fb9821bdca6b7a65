/*
 * Dialog button handler that asks the held MainActivity to show its help dialog through
 * showHelpDialog.
 */
package app.listeners;

import android.content.DialogInterface;

import cylatra.mobinotes.MainActivity;

public final class MainActivityOkListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.showHelpDialog();
    }

    public MainActivityOkListener(MainActivity activity) {
        this.activity = activity;
    }
}
