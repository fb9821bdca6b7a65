/*
 * Runs on the positive button of the current-password dialog. It hashes the typed text with
 * AppUtils.md5 and compares the result with the stored masterPwdHash.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.material.AppUtils;
import cylatra.mobinotes.R;

/**
 * Checks the current master password; the right one leads to the set-up dialog.
 */
public final class PasswordCheckDialogListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final View dialogView;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String entered = ((EditText) dialogView.findViewById(R.id.passwordEditText)).getText().toString();
        // Defaults to "" when no hash is stored. MasterPasswordPreferenceListener only opens this
        // dialog when a hash exists.
        String storedHash = context.getSharedPreferences(context.getPackageName(), 0).getString("masterPwdHash", "");
        // The comparison ignores case, so an uppercase and a lowercase hex form of the same digest
        // still match.
        if (storedHash.equalsIgnoreCase(AppUtils.md5(entered))) {
            fragment.showPasswordSetupDialog(context);
        } else {
            // A wrong password only shows a toast. The dialog is not shown again, so the user must
            // click the setting again.
            Toast.makeText(context, context.getResources().getString(R.string.wrong_pwd_try_again), Toast.LENGTH_LONG).show();
        }
    }

    public PasswordCheckDialogListener(SettingsFragment fragment, View dialogView, Context context) {
        this.fragment = fragment;
        this.dialogView = dialogView;
        this.context = context;
    }
}
