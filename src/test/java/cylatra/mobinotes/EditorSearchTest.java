/*
 * Drives the main screen, the editor and search through their real widgets and menus, using
 * AppTestBase's helpers. Each test checks two things: the list that titles() reads from
 * MainActivity.notes, and the visible/archive flags stored in the notes table. Helpers here open
 * notes, switch categories, move notes by long press and run searches. Tests rely on list rows
 * shifting after each move, so the same index often reaches the next note.
 */
package cylatra.mobinotes;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.material.AppUtils;

public class EditorSearchTest extends AppTestBase {

    /**
     * Dismisses, with its positive button, the dialog the main screen shows on start, so every
     * test begins on a usable list.
     */
    @Before
    public void firstRun() {
        startMain();
        press(BUTTON_POSITIVE);
    }

    private void autoArchive(boolean on) {
        // commit() writes synchronously, so the next screen already reads the new value.
        PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("pref_auto_archive", on).commit();
    }

    private NoteEditorActivity open(int row) {
        // Goes through NoteItemClickListener. A locked note would show the password prompt
        // instead, and startNext would then fail its assertion.
        main.notesListView.performItemClick(null, row, 0);
        return startNext(main, NoteEditorActivity.class);
    }

    private NoteEditorActivity openNew() {
        main.findViewById(R.id.fab).performClick();
        return startNext(main, NoteEditorActivity.class);
    }

    private void category(int i) {
        // The index selects a drawer entry. The tests use 1 for the archive and 2 for the recycle
        // bin.
        main.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView)
                main.findViewById(R.id.nav_view)).getMenu().getItem(i));
    }

    /** Main list long press: 0 archive, 1 recycle bin. */
    private void move(int row, int option) {
        ListView list = main.notesListView;
        // Calls the long-click listener directly with a null view, then picks from the list dialog
        // it shows.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
        pick(option);
    }

    private SearchActivity search(String query) {
        main.onOptionsItemSelected(main.toolbar.getMenu().findItem(R.id.action_search));
        SearchActivity s = startNext(main, SearchActivity.class);
        // Passing false sets the query without submitting it. titles() afterwards reads the
        // results, which replace MainActivity.notes.
        s.searchView.setQuery(query, false);
        return s;
    }

    private void longPress(SearchActivity s, int row, int button) {
        ListView list = s.findViewById(R.id.notesListView);
        // Each category's long press shows a two-button dialog; the button argument chooses the
        // action.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, 0);
        press(button);
    }

    /**
     * Gives "visible/archive" for the first row with this title, or "gone" when none remains. For
     * example, "1/1" means archived, "0/0" binned from Active and "0/1" binned from Archive.
     */
    private static String state(String title) {
        try (Cursor c = AppUtils.sqLiteDatabase.rawQuery("SELECT visible, archive FROM notes WHERE title=?",
                new String[]{title})) {
            return c.moveToFirst() ? c.getInt(0) + "/" + c.getInt(1) : "gone";
        }
    }

    private static Menu menu(NoteEditorActivity e) {
        return ((Toolbar) e.findViewById(R.id.toolbar)).getMenu();
    }

    @Test // auto-archive: a Done note leaves Active on exit only when the setting is on
    public void doneNoteIsArchivedOnLeavingOnlyWithAutoArchive() {
        // Auto-archive is off by default, so this Done note stays in Active.
        newNote("Kept", "k", R.id.checkBoxDone);
        assertEquals("Kept", titles());
        autoArchive(true);
        newNote("Filed", "f", R.id.checkBoxDone);
        assertEquals("Kept", titles());
        // Still visible, with only the archive flag set, which moves it to category 1.
        assertEquals("1/1", state("Filed"));
        category(1);
        assertEquals("Filed", titles());
    }

    @Test // deleteIfBlank: blank notes are deleted (and not archived), a title alone keeps a note
    public void blankNotesAreDeletedAndTitleOnlyNoteKept() {
        autoArchive(true);
        newNote("A", "a");
        newNote("B", "b");
        // Leaves a new, untouched note without saving.
        openNew().onBackPressed();
        backToMain();
        assertEquals("A,B", titles());
        // A blank note is deleted even with Done ticked and auto-archive on. The empty archive at
        // the end confirms it was not filed.
        newNote("", "", R.id.checkBoxDone);
        assertEquals("A,B", titles());
        // A and B were saved without Done, so auto-archive leaves them active.
        assertEquals("1/0", state("A"));
        assertEquals("1/0", state("B"));
        newNote("Title only", "");
        assertEquals("A,B,Title only", titles());
        try (Cursor c = AppUtils.sqLiteDatabase.rawQuery("SELECT count(*) FROM notes", null)) {
            c.moveToFirst();
            // The exact row count catches any blank note left in the table.
            assertEquals(4, c.getInt(0));
        }
        category(1);
        assertEquals("", titles());
    }

    @Test // share: a chooser around a plain-text send of title and content
    public void shareSendsTitleAndTextThroughChooser() {
        newNote("Milk", "two litres");
        NoteEditorActivity e = open(0);
        shadowOf(e).clickMenuItem(R.id.menu_send);
        Intent chooser = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text starts with the title, then a colon, a space and a newline, then the content
        // and a newline; startsWith allows more after it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Milk: \ntwo litres\n"));
    }

    @Test // editor delete: recycle bin or for good, and a locked note only warns
    public void editorDeleteMovesToBinOrDeletesAndLockedOnlyWarns() {
        newNote("A", "a");
        newNote("B", "b");
        NoteEditorActivity e = open(0);
        shadowOf(e).clickMenuItem(R.id.menu_delete);
        // The positive button sends the note to the recycle bin, shown as "0/0", and closes the
        // editor.
        press(BUTTON_POSITIVE);
        assertTrue(e.isFinishing());
        assertEquals("B", titles());
        assertEquals("0/0", state("A"));
        backToMain();
        e = open(0);
        shadowOf(e).clickMenuItem(R.id.menu_delete);
        // The negative button removes the row entirely.
        press(BUTTON_NEGATIVE);
        assertTrue(e.isFinishing());
        assertEquals("gone", state("B"));
        backToMain();
        assertEquals("", titles());

        // The locked note is saved and deleted in the same editor, because opening it from the
        // list would ask for the password.
        e = openNew();
        e.titleEditText.setText("L");
        e.checkBoxLocked.performClick();
        shadowOf(e).clickMenuItem(R.id.menu_save);
        android.app.Dialog before = latestDialog();
        shadowOf(e).clickMenuItem(R.id.menu_delete);
        // No new dialog appears; only the warning toast shows, and the row stays "1/0".
        assertSame(before, latestDialog());
        assertEquals(main.getString(R.string.locked_warning_message), ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
        assertEquals("1/0", state("L"));
    }

    @Test // colour pick: applied in the editor, marks unsaved, saved colour shows in the list
    public void pickedColourShowsInEditorAndListAfterSave() {
        newNote("A", "a");
        NoteEditorActivity e = open(0);
        shadowOf(e).clickMenuItem(R.id.menu_color);
        // Entry 0 is the colour the note already has, so the note stays saved.
        pick(0);
        assertTrue(e.isSaved);
        shadowOf(e).clickMenuItem(R.id.menu_color);
        pick(1);
        int blue = e.getResources().getColor(R.color.noteColorBlue);
        assertEquals(blue, ((ColorDrawable) e.titleEditText.getBackground()).getColor());
        // Picking a different colour clears isSaved, so leaving the editor now asks what to do.
        assertFalse(e.isSaved);
        e.onBackPressed();
        // The positive button of the leave dialog saves and then closes the editor.
        press(BUTTON_POSITIVE);
        assertTrue(e.isFinishing());
        backToMain();
        // A null convertView builds a fresh row from the reloaded list.
        View row = main.notesListView.getAdapter().getView(0, null, main.notesListView);
        assertEquals(blue, ((ColorDrawable) row.findViewById(R.id.textViewTitle).getBackground()).getColor());
    }

    @Test // read-only: a note opened from Archive has no Save and refuses edits
    public void archivedNoteOpensReadOnly() {
        newNote("A", "a");
        assertNotNull(menu(open(0)).findItem(R.id.menu_save));
        // Archives the only note; category(1) then lists it.
        move(0, 0);
        category(1);
        NoteEditorActivity e = open(0);
        assertNull(menu(e).findItem(R.id.menu_save));
        assertNotNull(menu(e).findItem(R.id.menu_send));
        // A tap on a read-only field only shows a toast.
        e.titleEditText.performClick();
        assertEquals(main.getString(R.string.notes_cant_be_edited), ShadowToast.getTextOfLatestToast());
    }

    @Test // font size setting sets the editor's text size in sp
    public void fontSizeSettingSetsEditorTextSize() {
        PreferenceManager.getDefaultSharedPreferences(main).edit().putString("pref_defaultFontSize", "24sp").commit();
        NoteEditorActivity e = openNew();
        // The setting's "24sp" should give 24 scaled pixels, converted with the test display's
        // metrics and compared within 0.01.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, e.getResources().getDisplayMetrics());
        assertEquals(px, e.titleEditText.getTextSize(), 0.01);
        assertEquals(px, e.contentEditText.getTextSize(), 0.01);
    }

    @Test // search: each category finds only its own notes, by title or content, any case
    public void searchFindsMatchesInItsOwnCategoryOnly() {
        newNote("Milk run", "shop");
        newNote("Errands", "buy MILK");
        newNote("Work", "call");
        newNote("Old milk", "a");
        newNote("Bin", "spilt milk");
        // Active is then Milk run, Errands, Work, Old milk, Bin. Row 3 archives "Old milk", and
        // the next row 3 is "Bin", which goes to the bin.
        move(3, 0);
        move(3, 1);
        search(" Milk");
        // "Errands" matches by content in another case. "Milk run" also matches, although the
        // title has no space before Milk; "Work" has no match.
        assertEquals("Milk run,Errands", titles());
        backToMain();
        category(1);
        search("MILK");
        assertEquals("Old milk", titles());
        backToMain();
        category(2);
        search("milk");
        assertEquals("Bin", titles());
    }

    @Test // search result tap opens that note in the editor with its category; the up arrow asks for the main screen
    public void tappingResultOpensThatNote() {
        newNote("One", "x");
        newNote("Two", "y");
        newNote("Three", "z");
        // Archives Three and then Two.
        move(2, 0);
        move(1, 0);
        category(1);
        SearchActivity s = search("");
        assertEquals("Two,Three", titles());
        ((ListView) s.findViewById(R.id.notesListView)).performItemClick(null, 1, 0);
        // peek leaves the intent queued for startNext below. The extras carry the category, the
        // row within the results and that note's id.
        Intent intent = shadowOf(s).peekNextStartedActivity();
        assertEquals("archive", intent.getStringExtra("type"));
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(MainActivity.notes.get(1).noteId, intent.getIntExtra("noteId", -1));
        NoteEditorActivity e = startNext(s, NoteEditorActivity.class);
        assertEquals("Three", e.titleEditText.getText().toString());
        // A note opened from the archive results is read-only, as it is from the list.
        assertNull(menu(e).findItem(R.id.menu_save));
        shadowOf(s).clickMenuItem(android.R.id.home);
        // Only the parent intent is checked; the up press starts nothing that is asserted here.
        assertEquals(MainActivity.class.getName(), s.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test // search long press: each category's two actions change the right note
    public void longPressActionsPerCategory() {
        for (String t : new String[]{"A1", "A2", "R1", "R2", "T1", "T2"}) {
            newNote(t, t);
        }
        // Active is A1 A2 R1 R2 T1 T2. Row 2 archives R1, then R2. Row 2 then bins T1, then T2.
        move(2, 0);
        move(2, 0);
        move(2, 1);
        move(2, 1);
        SearchActivity s = search("");
        // In Active, positive archives the note at row 0, and then negative bins the note that has
        // moved up to row 0.
        longPress(s, 0, BUTTON_POSITIVE);
        assertEquals("1/1", state("A1"));
        longPress(s, 0, BUTTON_NEGATIVE);
        assertEquals("0/0", state("A2"));
        assertEquals("", titles());
        backToMain();
        category(1);
        s = search("");
        assertEquals("A1,R1,R2", titles());
        // In Archive, positive on row 1 restores R1 to Active. Negative on the new row 1 bins R2
        // and keeps its archive flag.
        longPress(s, 1, BUTTON_POSITIVE);
        assertEquals("1/0", state("R1"));
        longPress(s, 1, BUTTON_NEGATIVE);
        assertEquals("0/1", state("R2"));
        assertEquals("A1", titles());
        backToMain();
        category(2);
        s = search("");
        assertEquals("A2,R2,T1,T2", titles());
        // In the bin, positive on row 2 restores T1. Negative on the new row 2 deletes T2 for
        // good, while A2 stays binned.
        longPress(s, 2, BUTTON_POSITIVE);
        assertEquals("1/0", state("T1"));
        longPress(s, 2, BUTTON_NEGATIVE);
        assertEquals("gone", state("T2"));
        assertEquals("A2,R2", titles());
        assertEquals("0/0", state("A2"));
    }
}
