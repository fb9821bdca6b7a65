/*
 * Runs on the positive button of the set-up dialog and replaces any stored hash with the md5 of
 * the text typed into passwordEditText.
 */
package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import app.material.AppUtils;
import cylatra.mobinotes.R;

/**
 * Stores the md5 of the new master password as masterPwdHash, where PasswordConfirmListener reads
 * it.
 */
public final class MasterPasswordSaveListener implements DialogInterface.OnClickListener {
    public final SettingsFragment fragment;
    public final View dialogView;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String entered = ((EditText) dialogView.findViewById(R.id.passwordEditText)).getText().toString();
        // An empty entry still stores the md5 of "". That value is not "", so
        // MasterPasswordPreferenceListener will then ask for the current password. apply() writes
        // to disk asynchronously.
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("masterPwdHash", AppUtils.md5(entered)).apply();
    }

    public MasterPasswordSaveListener(SettingsFragment fragment, View dialogView, Context context) {
        this.fragment = fragment;
        this.dialogView = dialogView;
        this.context = context;
    }
}
