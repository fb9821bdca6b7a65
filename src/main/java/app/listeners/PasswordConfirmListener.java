/*
 * Checks the master password typed into a note's unlock dialog. The entered text is kept in
 * activity.pendingText, passed through AppUtils.md5 and compared case-insensitively with the
 * stored "masterPwdHash" preference. A match opens the note editor for the stored position and
 * note id. A miss shows a warning toast and calls showPasswordDialog again with the same note id,
 * position and context.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.material.AppUtils;
import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;

public final class PasswordConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final View dialogView;
    public final int noteId;
    public final int position;
    public final Context context;

   public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        // Read from the inflated dialog view, which must contain passwordEditText.
        String string = ((EditText) this.dialogView.findViewById(R.id.passwordEditText)).getText().toString();
        mainActivity.pendingText = string;
        // Preferences file named after the package, opened with mode 0 (private).
        String sharedPreferences = this.activity.getSharedPreferences(this.activity.getPackageName(), 0).getString("masterPwdHash", "");
        string = AppUtils.md5(string);
        boolean z = sharedPreferences != null && sharedPreferences.equalsIgnoreCase(string);
        if (!z) {
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.wrong_pwd_try_again), Toast.LENGTH_LONG).show();
        }
        // The dialog is cancelled on both outcomes, before the editor or the new prompt is opened.
        dialogInterface.cancel();
        if (z) {
            this.activity.openNoteEditor(this.position, this.noteId, false);
        } else {
            Toast.makeText(this.context, this.activity.getResources().getString(R.string.wrong_pwd_try_again), Toast.LENGTH_LONG).show();
            this.activity.showPasswordDialog(this.noteId, this.position, this.context);
        }
    }

    public PasswordConfirmListener(MainActivity mainActivity, View dialogView, int noteId, int position, Context context) {
        this.activity = mainActivity;
        this.dialogView = dialogView;
        this.noteId = noteId;
        this.position = position;
        this.context = context;
    }

}
