/*
 * Exercises the settings screen reached from the drawer, the master password dialogs and the
 * backup and restore screens, checking their effects on the main list, the notes table, the
 * private preferences and the bkup folder under the app's files. A @Before hook launches main and
 * dismisses its launch dialog, so every test starts from a usable list. Preferences are clicked by
 * calling their click listeners directly and then draining the main looper, so any dialog they
 * post is showing before the test answers it. Backups are read back as JSON arrays with one object
 * per table row.
 */
package cylatra.mobinotes;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;
import java.util.TreeSet;

import app.listeners.SettingsFragment;
import app.material.AppUtils;

public class SettingsBackupTest extends AppTestBase {
    /**
     * Stored value expected after setting the password abc, as the set-up test shows; the change
     * test seeds it directly to stand for an existing password.
     */
    private static final String MD5_ABC = "900150983cd24fb0d6963f7d28e17f72";
    /**
     * Set by openSettings and used by openBackups, so openSettings must run first.
     */
    private SettingsActivity settings;

    @Before
    public void start() {
        startMain();
        press(BUTTON_POSITIVE);
    }

    private SettingsFragment openSettings() {
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_settings));
        settings = startNext(main, SettingsActivity.class);
        // Idles so the settings fragment is attached before it is looked up.
        ShadowLooper.idleMainLooper();
        // Uses the framework fragment manager, with the fragment in the android.R.id.content
        // container.
        return (SettingsFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void click(SettingsFragment f, String key) {
        Preference p = f.findPreference(key);
        // Calls the listener directly; idling the looper afterwards lets any dialog it posts show
        // before the next step.
        p.getOnPreferenceClickListener().onPreferenceClick(p);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Fills the password field of the newest dialog and confirms it, so the caller must have that
     * dialog open.
     */
    private static void type(String text) {
        ((EditText) latestDialog().findViewById(R.id.passwordEditText)).setText(text);
        press(BUTTON_POSITIVE);
    }

    private String hash() {
        // Empty when no master password is stored.
        return main.getSharedPreferences(main.getPackageName(), 0).getString("masterPwdHash", "");
    }

    private File backupDir() {
        // The folder may not exist before the first backup, which is why some tests create it.
        return new File(main.getFilesDir(), "bkup");
    }

    private BackupActivity openBackups(SettingsFragment f) {
        click(f, "pref_restoreNotes");
        // The backup screen is started from settings, so settings must be open.
        return startNext(settings, BackupActivity.class);
    }

    private static ListView longPressFirst(BackupActivity b) {
        ListView list = b.findViewById(R.id.backupListView);
        // Passes a null view and position 0, choosing the first listed backup.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        return list;
    }

    private static String rows() {
        StringBuilder sb = new StringBuilder();
        try (Cursor c = AppUtils.sqLiteDatabase.rawQuery("SELECT title, content FROM notes", null)) {
            while (c.moveToNext()) {
                // StringBuilder appends a null column as the word null, so a row with no title or
                // content reads null/null; one note Keep with content me gives Keep/me;.
                sb.append(c.getString(0)).append('/').append(c.getString(1)).append(';');
            }
        }
        return sb.toString();
    }

    // Settings opened from the drawer: theme, note view and default colour take effect on return.
    @Test
    public void settingsApplyToMainScreen() {
        openSettings();
        // Writes the three settings straight to the default preferences; the commit alone is
        // expected to raise the changed flag while settings is still open.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("pref_appTheme", "Green")
                .putString("pref_defaultNoteColor", "Blue")
                .putString("pref_defaultNoteView", main.getString(R.string.pref_noteView_card)).commit();
        assertTrue(BaseActivity.settingsChanged);
        // Main keeps its list mode until it is back in front.
        assertEquals("List View", MainActivity.noteView);
        MainActivity old = main;
        // Returning to main with changed settings rebuilds it, so the controller's current
        // activity is a new instance with the green theme.
        backToMain();
        ShadowLooper.idleMainLooper();
        main = mainController.get();
        assertNotSame(old, main);
        assertEquals(R.style.ThemeGreen, main.getThemeResId());
        assertFalse(BaseActivity.settingsChanged);
        assertEquals("Card View", MainActivity.noteView);
        // A note made now stores the default colour name in its color column.
        newNote("Sky", "blue");
        try (Cursor c = AppUtils.sqLiteDatabase.rawQuery("SELECT color FROM notes WHERE title='Sky'", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Blue", c.getString(0));
        }
    }

    // With no master password the set-up dialog stores its md5, which then unlocks a locked note.
    @Test
    public void masterPasswordSetUpUnlocksNotes() {
        SettingsFragment f = openSettings();
        // With no hash stored, the click opens the set-up dialog and typing abc stores its hash.
        click(f, "pref_master_password");
        type("abc");
        assertEquals(MD5_ABC, hash());
        backToMain();
        newNote("Secret", "hidden", R.id.checkBoxLocked);
        // Clicking the locked note asks for the password; the right one opens it in the editor.
        shadowOf(main.notesListView).performItemClick(0);
        type("abc");
        assertEquals("Secret", startNext(main, NoteEditorActivity.class).titleEditText.getText().toString());
    }

    // Changing the master password needs the current one; a wrong one is refused.
    @Test
    public void masterPasswordChangeAsksForCurrent() {
        main.getSharedPreferences(main.getPackageName(), 0).edit().putString("masterPwdHash", MD5_ABC).commit();
        SettingsFragment f = openSettings();
        // Counts the dialogs shown so far, so each step can be judged by how many new ones appear.
        int shown = ShadowDialog.getShownDialogs().size();
        click(f, "pref_master_password");
        // A wrong current password shows a toast, opens no further dialog and keeps the hash.
        type("abd");
        assertEquals(main.getString(R.string.wrong_pwd_try_again), ShadowToast.getTextOfLatestToast());
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(MD5_ABC, hash());
        click(f, "pref_master_password");
        // The right current password leads to a dialog for the new one, making three since the
        // count: the wrong prompt, this prompt and the new-password dialog.
        type("abc");
        assertEquals(shown + 3, ShadowDialog.getShownDialogs().size());
        type("xyz");
        // The stored hash changes to the fixed value expected for xyz.
        assertEquals("d16fb36f0911f878998c136191af705e", hash());
    }

    // Backup writes every notes row, with all the keys restore reads, to files/bkup/mnbk-<stamp>.
    @Test
    public void backupWritesEveryRow() throws Exception {
        newNote("One", "first");
        newNote("Two", "second", R.id.checkBoxUrgent);
        // Two notes are made, yet three objects are expected: the backup holds every row of the
        // notes table, not only the listed notes.
        click(openSettings(), "pref_backupNotes");
        File[] files = backupDir().listFiles();
        assertEquals(1, files.length);
        // The name must be mnbk- followed by at least 16 digits.
        assertTrue(files[0].getName(), files[0].getName().matches("mnbk-\\d{16,}"));
        JSONArray json = new JSONArray(new String(Files.readAllBytes(files[0].toPath()), "UTF-8"));
        assertEquals(3, json.length());
        String[] keys = {"title", "content", "tag", "color", "imp", "urgent", "fav", "visible", "archive",
                "created", "modified"};
        for (int i = 0; i < json.length(); i++) {
            JSONObject note = json.getJSONObject(i);
            // Each object has exactly the eleven keys, and none of them is null.
            assertEquals(keys.length, note.length());
            for (String key : keys) {
                assertFalse(key, note.isNull(key));
            }
        }
        assertEquals("One", json.getJSONObject(0).getString("title"));
        // The second note was made urgent, and its flag is written as the string 1.
        assertEquals("1", json.getJSONObject(1).getString("urgent"));
    }

    // The backups screen says when there are none, else lists each with the date and time of its name; up asks for Settings.
    @Test
    public void backupsScreenListsBackups() throws Exception {
        SettingsFragment f = openSettings();
        openBackups(f);
        // With no bkup folder yet, opening the screen shows the no-backups toast.
        assertEquals(main.getString(R.string.no_backup_available), ShadowToast.getTextOfLatestToast());
        backupDir().mkdirs();
        // Empty files are enough for listing, since the date and time come from the name.
        assertTrue(new File(backupDir(), "mnbk-20240131235959123").createNewFile());
        assertTrue(new File(backupDir(), "mnbk-20231105080907001").createNewFile());
        BackupActivity backups = openBackups(f);
        // Presses up, then checks that the parent the screen reports for up is Settings.
        shadowOf(backups).clickMenuItem(android.R.id.home);
        assertEquals(SettingsActivity.class.getName(), backups.getSupportParentActivityIntent().getComponent().getClassName());
        ListView list = backups.findViewById(R.id.backupListView);
        assertEquals(2, list.getAdapter().getCount());
        Set<String> shown = new TreeSet<>();
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows are named Backup 1 and Backup 2 by position.
            assertEquals("Backup " + (i + 1), ((TextView) row.findViewById(R.id.textViewName)).getText().toString());
            shown.add(((TextView) row.findViewById(R.id.textViewDate)).getText() + " "
                    + ((TextView) row.findViewById(R.id.textViewTime)).getText());
        }
        // The digits after mnbk- are read as four for the year and two each for month, day, hour,
        // minute and second, and the rest is ignored. The TreeSet sorts the shown pairs, so the
        // check doesn't depend on listing order.
        assertEquals("[Date: 2023-11-05 Time: 08:09:07, Date: 2024-01-31 Time: 23:59:59]", shown.toString());
    }

    // Restoring brings back exactly the notes backed up, and new notes are saved after them.
    @Test
    public void restoreRoundTrip() {
        newNote("Alpha", "one");
        newNote("Beta", "two");
        SettingsFragment f = openSettings();
        // The backup holds Alpha and Beta as first made.
        click(f, "pref_backupNotes");
        backToMain();
        // Afterwards Alpha is renamed, Beta is moved to the bin and Gamma is added, so the active
        // list no longer matches the backup.
        shadowOf(main.notesListView).performItemClick(0);
        NoteEditorActivity editor = startNext(main, NoteEditorActivity.class);
        editor.titleEditText.setText("Alpha2");
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        editor.onBackPressed();
        backToMain();
        main.notesListView.getOnItemLongClickListener().onItemLongClick(main.notesListView, null, 1, 0);
        pick(1);
        newNote("Gamma", "three");
        assertEquals("Alpha2,Gamma", titles());
        // Long-presses the only backup, picks 0 to restore and confirms.
        longPressFirst(openBackups(f));
        pick(0);
        press(BUTTON_POSITIVE);
        backToMain();
        // Restore replaces the table with the backup: Alpha2 and Gamma are gone and Beta is active
        // again.
        assertEquals("Alpha,Beta", titles());
        newNote("Delta", "four");
        assertEquals("Alpha,Beta,Delta", titles());
        // The table text also shows a last row with null title and content.
        assertEquals("Alpha/one;Beta/two;Delta/four;null/null;", rows());
    }

    // A backup that can't be read, or lacks a key, leaves the notes as they were and says the restore failed.
    @Test
    public void badBackupKeepsNotes() throws Exception {
        newNote("Keep", "me");
        String before = rows();
        SettingsFragment f = openSettings();
        backupDir().mkdirs();
        File file = new File(backupDir(), "mnbk-20240131235959123");
        // Two bad cases: null means the file is deleted after the screen lists it, so it can't be
        // read; the other is JSON holding only a title key.
        for (String data : new String[] {null, "[{\"title\":\"Lost\"}]"}) {
            // Writing an empty array first makes the file exist, so the screen lists it.
            Files.write(file.toPath(), "[]".getBytes("UTF-8"));
            BackupActivity backups = openBackups(f);
            if (data == null) {
                assertTrue(file.delete());
            } else {
                Files.write(file.toPath(), data.getBytes("UTF-8"));
            }
            longPressFirst(backups);
            pick(0);
            // Each failed restore shows the failure toast and leaves the table text unchanged.
            press(BUTTON_POSITIVE);
            assertEquals(main.getString(R.string.restore_failed), ShadowToast.getTextOfLatestToast());
            assertEquals(before, rows());
        }
    }

    // Deleting a backup removes its file and reopens the backups screen.
    @Test
    public void deleteBackup() {
        SettingsFragment f = openSettings();
        // Makes one real backup so there is a file to delete.
        click(f, "pref_backupNotes");
        File[] files = backupDir().listFiles();
        BackupActivity backups = openBackups(f);
        longPressFirst(backups);
        // Pick 1 is delete. After confirming, the file is gone, and the screen finishes and starts
        // itself again to refresh its list.
        pick(1);
        press(BUTTON_POSITIVE);
        assertFalse(files[0].exists());
        assertTrue(backups.isFinishing());
        assertEquals(BackupActivity.class.getName(),
                shadowOf(backups).getNextStartedActivity().getComponent().getClassName());
    }
}
