/*
 * Tests the main screen's sort and filter dialogs and how locked notes behave, all through toolbar
 * menu items and dialog presses on a freshly launched main activity. Notes are made with short
 * pauses between them so their times differ, which the sort checks need. The filter banner is
 * judged by its measured height, where zero means it is not shown. The locked-note tests store a
 * master password hash first and expect the password dialog before the editor opens.
 */
package cylatra.mobinotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.material.AppUtils;

public class SortFilterLockTest extends AppTestBase {
    /**
     * Used both to confirm choices and to dismiss the launch dialog.
     */
    private static final int BUTTON_OK = android.content.DialogInterface.BUTTON_POSITIVE;

    private void menu(int id) {
        // Reaches onOptionsItemSelected with the toolbar's own menu item, as a tap would.
        main.onOptionsItemSelected(main.toolbar.getMenu().findItem(id));
    }

    private void start() {
        startMain();
        press(BUTTON_OK);
    }

    private void note(String title, String content, int... boxes) throws InterruptedException {
        // A 5 ms pause gives each note a later time than the one before, so orders based on time
        // have no ties.
        Thread.sleep(5);
        newNote(title, content, boxes);
    }

    private int filterHeight() {
        // Measuring with 0 specs means unspecified mode, so the height is what the view wants; 0
        // is read as hidden.
        main.filterMessage.measure(0, 0);
        return main.filterMessage.getMeasuredHeight();
    }

    // Each sort option of the sort dialog orders the list its own way, and the choice survives a restart.
    @Test
    public void sortDialogOrdersByEachOptionAndIsRemembered() throws Exception {
        start();
        note("b", "1", R.id.checkBoxUrgent);
        note("d", "3", R.id.checkBoxImp);
        note("a", "2", R.id.checkBoxFav);
        note("c", "4");
        // After another pause, d is opened and saved, so its change time is newest while it was
        // made second.
        Thread.sleep(5);
        // Titles are single letters joined by commas, so halving the index gives the row: in
        // b,d,a,c, d is at index 2, row 1.
        main.notesListView.performItemClick(null, titles().indexOf('d') / 2, 0);
        NoteEditorActivity editor = startNext(main, NoteEditorActivity.class);
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        editor.onBackPressed();
        backToMain();
        // Expected title order for sort options 0 to 6, in the order the dialog lists them.
        String[] expected = {"a,b,c,d", "b,a,d,c", "c,a,d,b", "d,c,a,b", "b,d,c,a", "d,b,c,a", "a,d,b,c"};
        for (int i = 0; i < expected.length; i++) {
            menu(R.id.action_sort);
            pick(i);
            press(BUTTON_OK);
            assertEquals("option " + i, expected[i], titles());
        }
        startMain();
        assertEquals("a,b,d,c", titles());
    }

    // Filter dialog narrows the list per flag, combines filters as AND, and None brings all back.
    @Test
    public void filterDialogNarrowsCombinesAndClears() throws Exception {
        start();
        note("a", "", R.id.checkBoxUrgent);
        note("b", "", R.id.checkBoxFav, R.id.checkBoxImp);
        note("c", "", R.id.checkBoxFav);
        note("d", "", R.id.checkBoxImp);
        note("e", "", R.id.checkBoxDone);
        note("f", "", R.id.checkBoxLocked);
        // No filter yet, so the banner has no height.
        assertEquals(0, filterHeight());
        String[] labels = main.getResources().getStringArray(R.array.FilterOptions);
        // Entry i is filter option i and the notes that carry that flag; option 0, None, has no
        // entry since it shows all notes.
        String[] expected = {null, "a", "b,c", "b,d", "e", "f"};
        for (int i = 1; i < expected.length; i++) {
            menu(R.id.action_filter);
            // Picking None first clears earlier choices, then option i is picked; choosing a flag
            // blanks the None slot.
            pick(0);
            pick(i);
            assertEquals("", MainActivity.filterSelections[0]);
            press(BUTTON_OK);
            assertEquals(labels[i], expected[i], titles());
            assertTrue(main.filterMessage.getText().toString().contains(labels[i]));
            assertTrue(filterHeight() > 0);
        }
        // Options 2 and 3 together keep only notes with both flags, so only b is left.
        menu(R.id.action_filter);
        pick(0);
        pick(2);
        pick(3);
        press(BUTTON_OK);
        assertEquals("b", titles());
        String message = main.filterMessage.getText().toString();
        assertTrue(message, message.contains("Favourite") && message.contains("Important"));
        menu(R.id.action_filter);
        // Picking None clears both flags in the stored selections and unticks them in the dialog's
        // list.
        pick(0);
        assertEquals("None", MainActivity.filterSelections[0]);
        assertEquals("", MainActivity.filterSelections[2] + MainActivity.filterSelections[3]);
        ListView list = ((androidx.appcompat.app.AlertDialog) latestDialog()).getListView();
        assertFalse(list.isItemChecked(2) || list.isItemChecked(3));
        // None is picked off, then option 1 on and off again; with nothing ticked the None slot is
        // set once more, and confirming shows all notes and hides the banner.
        pick(0);
        pick(1);
        pick(1);
        assertEquals("None", MainActivity.filterSelections[0]);
        press(BUTTON_OK);
        assertEquals("a,b,c,d,e,f", titles());
        assertEquals(0, filterHeight());
    }

    private Dialog enterPassword(String password) {
        // Keeps the current dialog so callers can compare it with the next one.
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.passwordEditText)).setText(password);
        press(BUTTON_OK);
        return dialog;
    }

    private void assertOpensLockedNote() {
        Intent intent = shadowOf(main).peekNextStartedActivity();
        // The locked note is the second one made, at row 1, and its id 2 assumes ids count up from
        // 1 in a fresh table.
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(2, intent.getIntExtra("noteId", -1));
        assertEquals("secret", startNext(main, NoteEditorActivity.class).titleEditText.getText().toString());
    }

    // A locked note opens only with the master password; a wrong one warns and asks again.
    @Test
    public void lockedNoteAsksForMasterPassword() throws Exception {
        start();
        main.getSharedPreferences(main.getPackageName(), MainActivity.MODE_PRIVATE).edit()
                .putString("masterPwdHash", AppUtils.md5("pw")).commit();
        note("plain", "");
        note("secret", "", R.id.checkBoxLocked);
        main.notesListView.performItemClick(null, 1, 0);
        // After a wrong password no activity is started, a toast warns, and a new password dialog
        // replaces the first.
        Dialog first = enterPassword("nope");
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.wrong_pwd_try_again), ShadowToast.getTextOfLatestToast());
        assertNotSame(first, latestDialog());
        enterPassword("pw");
        assertOpensLockedNote();
    }

    // Moving a locked note to the recycle bin warns instead; its button asks for the password.
    @Test
    public void lockedNoteIsNotMovedToRecycleBin() throws Exception {
        start();
        main.getSharedPreferences(main.getPackageName(), MainActivity.MODE_PRIVATE).edit()
                .putString("masterPwdHash", AppUtils.md5("pw")).commit();
        note("plain", "");
        note("secret", "", R.id.checkBoxLocked);
        // Long-pressing the locked note and picking 1, the recycle bin option, shows a warning
        // whose positive button reads enter password.
        main.notesListView.getOnItemLongClickListener().onItemLongClick(main.notesListView, null, 1, 0);
        pick(1);
        androidx.appcompat.app.AlertDialog warning = (androidx.appcompat.app.AlertDialog) latestDialog();
        assertEquals(main.getString(R.string.enter_password), warning.getButton(BUTTON_OK).getText().toString());
        // Nothing was moved: both notes are still listed.
        backToMain();
        assertEquals("plain,secret", titles());
        // The warning's button opens a new password dialog, and the right password then opens the
        // note.
        warning.getButton(BUTTON_OK).performClick();
        assertFalse(latestDialog() == warning);
        enterPassword("pw");
        assertOpensLockedNote();
    }
}
