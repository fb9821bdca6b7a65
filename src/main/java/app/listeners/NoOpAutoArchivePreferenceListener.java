package app.listeners;

import android.preference.Preference;

/**
 * Click listener that leaves the preference's own handling to run.
 */
public final class NoOpAutoArchivePreferenceListener implements Preference.OnPreferenceClickListener {
    public static final NoOpAutoArchivePreferenceListener INSTANCE = new NoOpAutoArchivePreferenceListener();

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Returning false marks the click unhandled, so the preference's default behaviour still
        // runs.
        return false;
    }
}
