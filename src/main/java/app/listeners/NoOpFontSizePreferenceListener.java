package app.listeners;

import android.preference.Preference;

/**
 * Click listener that leaves the preference's own handling to run.
 */
public final class NoOpFontSizePreferenceListener implements Preference.OnPreferenceClickListener {
    public static final NoOpFontSizePreferenceListener INSTANCE = new NoOpFontSizePreferenceListener();

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click unhandled, so the default behaviour still runs.
        return false;
    }
}
