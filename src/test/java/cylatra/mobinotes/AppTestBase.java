package cylatra.mobinotes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.material.AppUtils;

/**
 * Starts screens as the app joins them and answers their dialogs. The app keeps its state in
 * static fields, which live as long as the process: each test starts as a fresh process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public ActivityController<MainActivity> mainController;
    public MainActivity main;

    @Before
    public void freshProcess() {
        MainActivity.initialised = true;
        MainActivity.defaultNoteCreated = 0;
        MainActivity.currentFilter = "active";
        MainActivity.sortOrder = "Title";
        // Fill every slot first, so slots past the first keep nothing from the previous test.
        Arrays.fill(MainActivity.filterSelections, "");
        MainActivity.filterSelections[0] = "None";
        BaseActivity.settingsChanged = false;
        // Drops the handle left over from the previous test's database.
        AppUtils.sqLiteDatabase = null;
    }

    public MainActivity startMain() {
        // setup() takes the screen through create, start and resume, so it is ready for clicks.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        return main;
    }

    /** Comes back to the main screen, which reloads its list. */
    public void backToMain() {
        // Pause and resume keep the same main instance that the helpers hold.
        mainController.pause().resume();
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T startNext(Activity from, Class<T> type) {
        // getNextStartedActivity removes the recorded intent, so each start can be taken only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Writes a new note through the + button and the editor's Save, and comes back. */
    public void newNote(String title, String content, int... boxes) {
        main.findViewById(R.id.fab).performClick();
        NoteEditorActivity editor = startNext(main, NoteEditorActivity.class);
        editor.titleEditText.setText(title);
        editor.contentEditText.setText(content);
        for (int box : boxes) {
            editor.findViewById(box).performClick();
        }
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        // Back after Save leaves the editor, and backToMain then reloads the list.
        editor.onBackPressed();
        backToMain();
    }

    public static Dialog latestDialog() {
        // Idle first, so a dialog posted to the main looper exists before it is looked up.
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest dialog, of either AlertDialog kind. */
    public static void press(int which) {
        Dialog dialog = latestDialog();
        // Platform and AppCompat dialogs share no button API, so each kind is cast separately.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Runs the click's posted work before the test asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Picks an entry from the latest dialog's list. */
    public static void pick(int position) {
        Dialog dialog = latestDialog();
        android.widget.ListView list = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        shadowOf(list).performItemClick(position);
        ShadowLooper.idleMainLooper();
    }

    public static String titles() {
        StringBuilder sb = new StringBuilder();
        for (app.listeners.NoteItem note : MainActivity.notes) {
            // Puts a comma between titles with none leading. An empty list gives "".
            sb.append(sb.length() == 0 ? "" : ",").append(note.title);
        }
        return sb.toString();
    }
}
