/*
 * Drives the main notes screen: each test launches the main activity, makes notes through the
 * editor or base-class helpers, then checks list rows, the notes table, the drawer and stored
 * preferences. Row views are rebuilt from the list's adapter at each check, so they show the data
 * as it stands at that moment. The drawer helpers advance the main looper and call computeScroll
 * by hand, because the slide only moves when frames run. Seven of the eight tests call start
 * first, so the launch dialog is dismissed before the screen is used.
 */
package cylatra.mobinotes;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import app.material.AppUtils;

public class MainListTest extends AppTestBase {

    /**
     * Presses positive on the dialog shown at launch; on a fresh install that is the welcome
     * message, as firstRunAndUpdateNotice checks.
     */
    private void start() {
        startMain();
        press(BUTTON_POSITIVE);
    }

    private View row(int i) {
        // Passing null as the recycled view makes the adapter build a new row, so the result shows
        // the note now at position i rather than a cached view.
        return main.notesListView.getAdapter().getView(i, null, main.notesListView);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void longPress(int i) {
        // Calls the long-click listener directly with id 0; the tests answer the menu it opens
        // with pick.
        main.notesListView.getOnItemLongClickListener().onItemLongClick(main.notesListView, row(i), i, 0);
    }

    private DrawerLayout drawer() {
        return main.findViewById(R.id.drawer_layout);
    }

    /** Runs the drawer's slide to its end, as frames would. */
    private void settle() {
        // 40 steps of 16 ms give 640 ms of main-looper time, and computeScroll after each step
        // moves the drawer as a drawn frame would, so an open or close finishes within the loop.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer().computeScroll();
        }
    }

    private void openDrawer() {
        drawer().openDrawer(GravityCompat.START);
        settle();
        // Fails early if the slide did not finish, so later drawer checks start from a known open
        // state.
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
    }

    private void category(int item) {
        // The drawer is opened first so that choosing an item also has to close it. Item indexes
        // match the tests' cases: 0 lists active notes, 1 the archive and 2 the recycle bin.
        openDrawer();
        main.onNavigationItemSelected(((com.google.android.material.navigation.NavigationView)
                main.findViewById(R.id.nav_view)).getMenu().getItem(item));
        // Lets the close animation run out before isDrawerOpen is read.
        settle();
    }

    private int rows() {
        // Counts every row of the notes table whatever its category, so notes moved to the archive
        // or bin still count.
        android.database.Cursor c = AppUtils.sqLiteDatabase.rawQuery("SELECT count(*) FROM notes", null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    private SharedPreferences prefs() {
        // The private preferences file named after the package, where the first-run and
        // installed-version keys are read.
        return main.getSharedPreferences(main.getPackageName(), android.content.Context.MODE_PRIVATE);
    }

    private static String message() {
        // Reads the message text view of the newest dialog.
        return ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    // Job: a new note with flags and colour is listed; a blank new note is dropped and the next one still lands.
    @Test
    public void newNoteIsListedAndBlankNoteDropped() {
        start();
        main.findViewById(R.id.fab).performClick();
        NoteEditorActivity editor = startNext(main, NoteEditorActivity.class);
        editor.titleEditText.setText("Shop");
        editor.contentEditText.setText("milk");
        // Ticks the favourite, important and urgent boxes; the done box stays unticked, which the
        // checked-icon assertion below relies on.
        for (int box : new int[] {R.id.checkBoxFav, R.id.checkBoxImp, R.id.checkBoxUrgent}) {
            editor.findViewById(box).performClick();
        }
        // Colour option 1 of the picker is expected to give the blue note colour, checked later on
        // the title's background.
        shadowOf(editor).clickMenuItem(R.id.menu_color);
        pick(1);
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        // No dialog button is pressed here, so a saved note leaves without the save prompt.
        editor.onBackPressed();
        backToMain();
        assertEquals(1, main.notesListView.getAdapter().getCount());
        View r = row(0);
        assertEquals("Shop", text(r, R.id.textViewTitle));
        assertEquals("milk", text(r, R.id.textView));
        for (int id : new int[] {R.id.imageViewFav, R.id.imageViewImp, R.id.imageViewUrgent}) {
            assertNotNull(r.findViewById(id).getBackground());
        }
        assertNull(r.findViewById(R.id.imageViewChecked).getBackground());
        assertEquals(main.getColor(R.color.noteColorBlue),
                ((ColorDrawable) r.findViewById(R.id.textViewTitle).getBackground()).getColor());

        // A new note left at once with nothing typed must not be stored: the titles stay just
        // Shop.
        main.findViewById(R.id.fab).performClick();
        startNext(main, NoteEditorActivity.class).onBackPressed();
        backToMain();
        assertEquals("Shop", titles());
        // The next note still appears, as the second row with its own content.
        newNote("Next", "two");
        assertEquals("Shop,Next", titles());
        assertEquals("two", text(row(1), R.id.textView));
    }

    // Job: leaving a note asks on back; Save keeps the change, Don't save keeps the old text or drops a new note.
    @Test
    public void editNoteSaveOrDiscard() {
        start();
        newNote("A", "old");
        // Row i of edits holds the text expected on opening and the text typed. Round 0 presses
        // positive, so old becomes new; round 1 presses negative, so lost is dropped and new
        // stays. Both rounds end with new.
        String[][] edits = {{"old", "new"}, {"new", "lost"}};
        int[] buttons = {BUTTON_POSITIVE, BUTTON_NEGATIVE};
        for (int i = 0; i < 2; i++) {
            main.notesListView.performItemClick(row(0), 0, 0);
            NoteEditorActivity editor = startNext(main, NoteEditorActivity.class);
            assertEquals(edits[i][0], editor.contentEditText.getText().toString());
            editor.contentEditText.setText(edits[i][1]);
            editor.onBackPressed();
            // Back with unsaved changes shows a dialog and keeps the editor open until a button is
            // pressed.
            assertTrue(latestDialog().isShowing());
            assertFalse(editor.isFinishing());
            press(buttons[i]);
            assertTrue(editor.isFinishing());
            backToMain();
            // Checks both the static in-memory list and a freshly built row.
            assertEquals("new", MainActivity.notes.get(0).content);
            assertEquals("new", text(row(0), R.id.textView));
        }
        assertEquals(2, rows());
        // A new note with only a title, discarded on back, must leave no trace; the next note
        // still follows A directly.
        main.findViewById(R.id.fab).performClick();
        NoteEditorActivity scratch = startNext(main, NoteEditorActivity.class);
        scratch.titleEditText.setText("Scratch");
        scratch.onBackPressed();
        press(BUTTON_NEGATIVE);
        backToMain();
        newNote("Later", "after");
        assertEquals("A,Later", titles());
    }

    // Job: the view toggle switches list and card rows and is remembered at the next start.
    @Test
    public void viewToggleSwitchesAndIsRemembered() {
        start();
        newNote("A", "a");
        assertFalse(((ViewGroup) row(0)).getChildAt(0) instanceof CardView);
        android.view.MenuItem view = main.toolbar.getMenu().findItem(R.id.action_view);
        // Replaces the title with a StringBuilder holding the same text, so the toggle has to go
        // by the title's characters rather than by a String object.
        view.setTitle(new StringBuilder(view.getTitle()));
        main.onOptionsItemSelected(view);
        assertEquals("Card View", MainActivity.noteView);
        assertTrue(((ViewGroup) row(0)).getChildAt(0) instanceof CardView);

        // Relaunching checks that card rows are used again when the activity is rebuilt.
        startMain();
        assertEquals("Card View", MainActivity.noteView);
        assertTrue(((ViewGroup) row(0)).getChildAt(0) instanceof CardView);
        // Toggling again brings back plain rows, and the next launch reports List View.
        main.onOptionsItemSelected(main.toolbar.getMenu().findItem(R.id.action_view));
        assertFalse(((ViewGroup) row(0)).getChildAt(0) instanceof CardView);
        startMain();
        assertEquals("List View", MainActivity.noteView);
    }

    // Job: done notes are struck through and ticked; others are not.
    @Test
    public void doneNoteIsStruckThrough() {
        start();
        // The trailing id is an extra checkbox ticked in the editor, here the done box.
        newNote("Done", "x", R.id.checkBoxDone);
        newNote("Open", "y");
        assertEquals("Done,Open", titles());
        TextView done = row(0).findViewById(R.id.textViewTitle);
        TextView open = row(1).findViewById(R.id.textViewTitle);
        // Bitwise and with the strike-through flag isolates it from the other paint flags:
        // non-zero for the done title, zero for the open one.
        assertNotEquals(0, done.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(0, open.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertNotNull(row(0).findViewById(R.id.imageViewChecked).getBackground());
        assertNull(row(1).findViewById(R.id.imageViewChecked).getBackground());
    }

    // Job: picking a drawer category lists its notes, titles the toolbar and closes the drawer.
    @Test
    public void drawerCategoryShowsItsNotes() {
        start();
        newNote("A", "a");
        newNote("B", "b");
        newNote("C", "c");
        // Long-press 0 then pick 0 archives A; B then sits at row 0, so the second long-press with
        // pick 1 moves B to the bin and leaves C active.
        longPress(0);
        pick(0);
        longPress(0);
        pick(1);
        // Each case holds the drawer item index, the expected toolbar title and the one note
        // expected.
        String[][] cases = {{"1", "Archive", "A"}, {"2", "Recycle Bin", "B"}, {"0", "Active", "C"}};
        for (String[] c : cases) {
            category(Integer.parseInt(c[0]));
            assertEquals(c[2], titles());
            assertEquals(c[2], text(row(0), R.id.textViewTitle));
            assertEquals(c[1], main.toolbar.getTitle().toString());
            assertFalse(drawer().isDrawerOpen(GravityCompat.START));
            assertFalse(main.isFinishing());
        }
    }

    // Job: the long-press menus archive, bin, restore and delete notes in each category.
    @Test
    public void longPressMovesRestoresAndDeletes() {
        start();
        for (String t : new String[] {"A", "B", "C", "D"}) {
            newNote(t, t);
        }
        // Archives A, bins B, then asks to delete D, which is row 1 of C,D; D stays listed until
        // the confirm dialog's positive button.
        longPress(0);
        pick(0);
        assertEquals("B,C,D", titles());
        longPress(0);
        pick(1);
        assertEquals("C,D", titles());
        longPress(1);
        pick(2);
        assertEquals("C,D", titles());
        press(BUTTON_POSITIVE);
        assertEquals("C", titles());
        // The table count is checked here and again after the permanent delete below, where it
        // falls from 4 to 3.
        assertEquals(4, rows());

        category(1);
        assertEquals("A", titles());
        // In the archive, the negative button of the long-press dialog moves A out, and A then
        // shows in the bin beside B.
        longPress(0);
        press(BUTTON_NEGATIVE);
        assertEquals("", titles());
        category(2);
        assertEquals("A,B", titles());
        // In the bin, positive restores A to the active list and negative deletes B for good.
        longPress(0);
        press(BUTTON_POSITIVE);
        assertEquals("B", titles());
        longPress(0);
        press(BUTTON_NEGATIVE);
        assertEquals("", titles());
        assertEquals(3, rows());
        category(0);
        assertEquals("A,C", titles());
        // A note made after all the moves still lands at the end of the active list.
        newNote("E", "e");
        assertEquals("A,C,E", titles());
    }

    // Rule: the welcome shows on first run only; an older install gets the update notice once.
    @Test
    public void firstRunAndUpdateNotice() {
        startMain();
        // The very first launch shows the welcome text and writes both the first-run and
        // installed-version keys.
        assertEquals(main.getString(R.string.welcome_text), message());
        assertFalse(prefs().getBoolean("pref_first_run", true));
        assertEquals(39, prefs().getInt("installed_ver", 0));
        // After dismissing and relaunching, the newest dialog is still the same object, so no new
        // one was shown.
        press(BUTTON_POSITIVE);
        android.app.Dialog last = latestDialog();
        startMain();
        assertSame(last, latestDialog());

        // With the stored version removed, the next launch shows the update text and writes the
        // version back, and the launch after shows nothing new.
        prefs().edit().remove("installed_ver").commit();
        startMain();
        assertEquals(main.getString(R.string.update_text), message());
        assertEquals(39, prefs().getInt("installed_ver", 0));
        last = latestDialog();
        startMain();
        assertSame(last, latestDialog());
    }

    // Rule: back closes an open drawer first; otherwise it leaves and resets the category.
    @Test
    public void backClosesDrawerThenLeaves() {
        start();
        category(1);
        openDrawer();
        // With the drawer open, back only closes it; the activity stays and the archive filter is
        // kept.
        main.onBackPressed();
        settle();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());
        assertEquals("archive", MainActivity.currentFilter);
        // A second back with the drawer shut finishes the activity and resets the static filter to
        // active.
        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertEquals("active", MainActivity.currentFilter);
    }
}
