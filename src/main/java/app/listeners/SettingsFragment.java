/*
 * Hosts the settings screen built from R.xml.preferences, attaches click handlers to nine
 * preferences in onCreate, and offers two master-password dialogs. While resumed it listens for
 * preference changes: four display keys set BaseActivity.settingsChanged and show a notice toast,
 * and any other key is ignored. The listener is added in onResume and removed in onPause, so
 * changes made while the fragment is paused are not reported here.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cylatra.mobinotes.BaseActivity;
import cylatra.mobinotes.R;

/**
 * Preference screen that shows a notice and sets BaseActivity.settingsChanged when certain
 * settings change.
 */
public class SettingsFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int initialValue = 0;


    /**
     * Builds the setup dialog from dialog_password_setup. OK passes the inflated view and context
     * to MasterPasswordSaveListener so it can read the fields; Cancel has no listener and only
     * closes the dialog.
     */
    public final void showPasswordSetupDialog(Context context) {
        View dialogView = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_password_setup, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        String title = this.getResources().getString(R.string.masterPwd);
        builder.setTitle(title);
        builder.setPositiveButton(this.getResources().getString(R.string.ok), new MasterPasswordSaveListener(this, dialogView, context));
        builder.setNegativeButton(this.getResources().getString(R.string.cancel), null);
        builder.create().show();
    }

    /**
     * Built the same way as the setup dialog, but it inflates dialog_password, uses the
     * enter_master_password title and hands OK to PasswordCheckDialogListener.
     */
    public final void showPasswordDialog(Context context) {
        View dialogView = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_password, (ViewGroup)null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);
        String title = this.getResources().getString(R.string.enter_master_password);
        builder.setTitle(title);
        builder.setPositiveButton(this.getResources().getString(R.string.ok), new PasswordCheckDialogListener(this, dialogView, context));
        builder.setNegativeButton(this.getResources().getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Keys are matched exactly, one branch each. A matched key sets the flag to true, and this
     * code never clears it.
     */
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key.equals("pref_appTheme")) {
            Toast.makeText(this.getActivity().getApplicationContext(), this.getResources().getString(R.string.pref_theme_change_message), Toast.LENGTH_SHORT).show();
            BaseActivity.settingsChanged = true;
        }

        if (key.equals("pref_defaultNoteView")) {
            BaseActivity.settingsChanged = true;
            Toast.makeText(this.getActivity().getApplicationContext(), this.getResources().getString(R.string.pref_view_change_message), Toast.LENGTH_SHORT).show();
        }

        if (key.equals("pref_defaultSortBy")) {
            BaseActivity.settingsChanged = true;
            Toast.makeText(this.getActivity().getApplicationContext(), this.getResources().getString(R.string.pref_sort_change_message), Toast.LENGTH_SHORT).show();
        }

        if (key.equals("pref_defaultFontSize")) {
            BaseActivity.settingsChanged = true;
            Toast.makeText(this.getActivity().getApplicationContext(), this.getResources().getString(R.string.pref_fontSize_change_message), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Every key used here must exist in the preference XML: findPreference returns null for an
     * unknown key, and the next setter call would then throw. The first six preferences share
     * static INSTANCE listeners; the last three each get a new listener holding this fragment.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.preferences);
        Preference preference = this.findPreference("pref_appTheme");
        preference.setOnPreferenceClickListener(NoOpThemePreferenceListener.INSTANCE);
        preference = this.findPreference("pref_defaultNoteColor");
        preference.setOnPreferenceClickListener(NoOpNoteColorPreferenceListener.INSTANCE);
        preference = this.findPreference("pref_defaultNoteView");
        preference.setOnPreferenceClickListener(NoOpNoteViewPreferenceListener.INSTANCE);
        preference = this.findPreference("pref_defaultSortBy");
        preference.setOnPreferenceClickListener(NoOpSortByPreferenceListener.INSTANCE);
        preference = this.findPreference("pref_defaultFontSize");
        preference.setOnPreferenceClickListener(NoOpFontSizePreferenceListener.INSTANCE);
        preference = this.findPreference("pref_auto_archive");
        preference.setOnPreferenceClickListener(NoOpAutoArchivePreferenceListener.INSTANCE);
        preference = this.findPreference("pref_master_password");
        preference.setOnPreferenceClickListener(new MasterPasswordPreferenceListener(this));
        preference = this.findPreference("pref_backupNotes");
        preference.setOnPreferenceClickListener(new BackupPreferenceClickListener(this));
        preference = this.findPreference("pref_restoreNotes");
        preference.setOnPreferenceClickListener(new OpenBackupPreferenceListener(this));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return super.onCreateView(inflater, container, bundle);
    }

    public void onDestroy() {
        super.onDestroy();
        // Unregistering again after onPause is harmless, because removing a listener that is not
        // registered has no effect.
        this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    public void onPause() {
        super.onPause();
        this.getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so change callbacks arrive only while the
        // fragment is in the foreground.
        this.getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }
}
