/*
 * Runs on a settings click and starts BackupActivity from the fragment, reporting the click as
 * handled.
 */
package app.listeners;

import android.content.Intent;
import android.preference.Preference;

import cylatra.mobinotes.BackupActivity;

/**
 * Opens the list of backups.
 */
public final class OpenBackupPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Uses the fragment's host activity as the Context for the explicit intent.
        fragment.startActivity(new Intent(fragment.getActivity(), BackupActivity.class));
        return true;
    }

    public OpenBackupPreferenceListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
