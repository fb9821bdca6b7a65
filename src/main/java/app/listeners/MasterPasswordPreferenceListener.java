package app.listeners;

import android.content.Context;
import android.preference.Preference;

/**
 * With no master password stored, asks for a new one; otherwise asks for the current one first.
 */
public final class MasterPasswordPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = fragment.getActivity();
        String storedHash = context.getSharedPreferences(context.getPackageName(), 0).getString("masterPwdHash", "");
        // An empty stored value, including a missing key, counts as no password set. Set-up then
        // opens without a check.
        if (storedHash.equals("")) {
            fragment.showPasswordSetupDialog(context);
        } else {
            fragment.showPasswordDialog(context);
        }
        // Returns true so the click counts as handled.
        return true;
    }

    public MasterPasswordPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
