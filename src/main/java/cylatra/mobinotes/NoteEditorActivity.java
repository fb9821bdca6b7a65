/*
 * Edits one note held both in the shared MainActivity.notes list and in its row of the notes
 * table. onCreate either loads an existing list entry by position or inserts a new row and appends
 * a fresh NoteItem, then fills the widgets with their listeners already attached and resets
 * isSaved. saveNote writes the widget values to the row by rowid and copies the same values into
 * the list entry before refreshing the shared adapter. Leaving goes through onBackPressed, which
 * either asks about unsaved changes or runs deleteIfBlank. Any note type other than active opens
 * read-only with a smaller menu.
 */
package cylatra.mobinotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.listeners.EditorSaveOnBackListener;
import app.listeners.NoOpDialogListener;
import app.listeners.NoteColorSelectListener;
import app.listeners.NoteDeleteDialogListener;
import app.listeners.NoteEditorBackDialogListener;
import app.listeners.NoteEditorChangeListener;
import app.listeners.NoteEditorClickListener;
import app.listeners.NoteEditorDeleteListener;
import app.listeners.NoteEditorSecondaryTextWatcher;
import app.listeners.NoteEditorTextWatcher;
import app.listeners.NoteEditorToggleListener;
import app.listeners.NoteItem;
import app.listeners.NoteLockSwitchListener;

import app.material.AppUtils;

import java.sql.Timestamp;

/**
 * Editor for a single note. It is opened by an Intent carrying "position", "noteId", "newNote" and
 * "type", and it writes through AppUtils.sqLiteDatabase and the shared MainActivity list
 * and adapter.
 */
public class NoteEditorActivity extends BaseActivity
{
    /**
     * Index of this note in MainActivity.notes. removeNote, deleteIfBlank and the delete menu all
     * look the entry up by this index, so it is only correct while the list keeps its order.
     */
    public int position;
    /**
     * Row id in the notes table, which saveNote matches with "rowid=" plus this value. Both ids
     * default to -1 when the Intent lacks the extra.
     */
    public int noteId;
    public Boolean isNewNote = false;
    /**
     * Reset to true at the end of onCreate; onBackPressed shows the save dialog only while this is
     * false.
     */
    public Boolean isSaved = true;
    public Boolean wasLocked = false;
    public String noteType;
    public String noteColor = "";

    public NoteItem note;

    public EditText titleEditText;
    public EditText contentEditText;
    public ConstraintLayout noteFooter;
    public CheckBox checkBoxFav, checkBoxImp, checkBoxUrgent, checkBoxDone, checkBoxLocked;

    public static final int NONE = 0;

    /**
     * Cancel has no listener, so that button only closes the dialog and the editor stays open.
     */
    @Override
    public void onBackPressed()
    {

        if (!isSaved)
        {
            Log.i("Mobi", "Back from UNSAVED Note  " + noteId);
            new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.save_note) + " ??")
                    .setPositiveButton(getResources().getString(R.string.save), new EditorSaveOnBackListener(this))
                    .setNegativeButton(getResources().getString(R.string.dont_save),new NoteEditorBackDialogListener(this))
                    .setNeutralButton(getResources().getString(R.string.cancel), null)
                    .show();

        } else
        {
            Log.i("Mobi", "Checking Blank  " + noteId);
            deleteIfBlank();
        }

    }


    /**
     * Blank means both fields are exactly empty, so whitespace-only text such as " " is not blank
     * and the note is kept. A blank note is removed from both the database and the shared list.
     * Otherwise a completed active note is archived only when the auto-archive preference, off by
     * default, is on.
     */
    public final void deleteIfBlank()
    {
        Boolean isBlank = false;
        if (contentEditText.getText().toString().equalsIgnoreCase("") && titleEditText.getText().toString().equalsIgnoreCase("") )
        {
            isBlank = true;
            Log.i("Mobi", "Blank Note Found");
        }

        if (isBlank)
        {
            Log.i("Mobi", "Checking Blank note " + noteId);
            Toast.makeText(this, getResources().getString(R.string.note)+" " +getResources().getString(R.string.deleted), Toast.LENGTH_SHORT).show();
            removeNote(position);
        }
        // Only kept "active" notes are auto-archived. Deleted notes and other types never reach
        // this branch.
        else if (checkBoxDone.isChecked() && noteType.equalsIgnoreCase("active"))
        {
            if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_auto_archive", false))
            {
                MainActivity.archiveNote(noteId, position);
            }

        }
        // Calling this class's own onBackPressed here would loop back into deleteIfBlank, so the
        // event goes to the dispatcher instead.
        getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * The values go to the database first and are then mirrored into the given NoteItem, so the
     * list shows them without a reload. The exception from update is only logged, so the in-memory
     * copy, isSaved and the toast are updated even when the write fails.
     */
    public final void saveNote(NoteItem note)
    {
        String txtTitle = String.valueOf(titleEditText.getText());
        String txtContent = String.valueOf(contentEditText.getText());
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());

        int isFav = 0, isImp = 0, isUrgent = 0;

        if (checkBoxFav.isChecked()) isFav = 1;
        if (checkBoxImp.isChecked()) isImp = 1;
        if (checkBoxUrgent.isChecked()) isUrgent = 1;

        // Both flags share one tag string, each with a leading space. For example, with both boxes
        // checked the tag is " completed locked". Readers test it with contains, so the order and
        // spacing don't matter.
        String tag = "";
        if (checkBoxDone.isChecked()) tag += " completed";
        if (checkBoxLocked.isChecked()) tag += " locked";

        Log.i("Mobi", "Adding to DB from Edit Page. Note Text: " + txtContent + " and Id: " + noteId + " and tag:" + tag);

        ContentValues contentValues = new ContentValues();
        contentValues.put("title", txtTitle);
        contentValues.put("content", txtContent);
        contentValues.put("tag", tag);
        contentValues.put("color", noteColor);
        contentValues.put("imp", isImp);
        contentValues.put("urgent", isUrgent);
        contentValues.put("fav", isFav);
        // Every save sets visible to 1 and archive to 0, so saving also un-hides and un-archives
        // the row.
        contentValues.put("visible", 1);
        contentValues.put("archive", 0);
        // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form, which Timestamp.valueOf
        // below parses back.
        contentValues.put("modified", String.valueOf(timestamp));

        try
        {
            // If no row has this rowid, update writes nothing and returns 0 without throwing.
            AppUtils.sqLiteDatabase.update("notes", contentValues, "rowid=" + noteId, null);
            Log.i("Mobi", "Updated DB for note ID: " + noteId + " and tag: " + tag);
        } catch (Exception e)
        {
            e.printStackTrace();
            Log.i("Mobi", "Failed to update DB for note ID " + noteId);
        }
        // The values are read back from contentValues, so the list entry matches exactly what was
        // sent to the database.
        note.noteId = noteId;
        note.title = contentValues.getAsString("title");
        note.content = contentValues.getAsString("content");
        note.color = contentValues.getAsString("color");
        note.tag = contentValues.getAsString("tag");
        note.favorite = contentValues.getAsInteger("fav");
        note.urgent = contentValues.getAsInteger("urgent");
        note.important = contentValues.getAsInteger("imp");
        note.visible = contentValues.getAsInteger("visible");
        note.archived = contentValues.getAsInteger("archive");
        note.modified = Timestamp.valueOf(contentValues.getAsString("modified"));
        MainActivity.noteAdapter.notifyDataSetChanged();
        isSaved = true;
        Toast.makeText(this, getResources().getString(R.string.note)+" " +getResources().getString(R.string.saved), Toast.LENGTH_SHORT).show();
    }


    /**
     * The listeners are attached before any text or check state is set, so they also fire while
     * the note loads. isSaved is set back to true after loading, whatever they did.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_editor);

        setupToolbar("");


        titleEditText = (EditText) findViewById(R.id.editTextTitle);
        contentEditText = (EditText) findViewById(R.id.editText);
        noteFooter=(ConstraintLayout)findViewById(R.id.noteFooter);

        checkBoxImp = (CheckBox) findViewById(R.id.checkBoxImp);
        checkBoxUrgent = (CheckBox) findViewById(R.id.checkBoxUrgent);
        checkBoxFav = (CheckBox) findViewById(R.id.checkBoxFav);
        checkBoxDone = (CheckBox) findViewById(R.id.checkBoxDone);
        checkBoxLocked = (CheckBox) findViewById(R.id.checkBoxLocked);

        titleEditText.addTextChangedListener(new NoteEditorSecondaryTextWatcher(this));

        contentEditText.addTextChangedListener(new NoteEditorTextWatcher(this));

        checkBoxFav.setOnCheckedChangeListener(new NoteEditorToggleListener(this));
        checkBoxImp.setOnCheckedChangeListener(new NoteEditorChangeListener(this));
        checkBoxUrgent.setOnCheckedChangeListener(new NoteEditorToggleListener(this));

        checkBoxDone.setOnCheckedChangeListener(new NoteEditorChangeListener(this));


        checkBoxLocked.setOnCheckedChangeListener(new NoteLockSwitchListener(this));

        // Read values from Intent
        Intent callingIntent = this.getIntent();
        // Filled only for a new note, where it carries just the created timestamp for the insert.
        ContentValues contentValues = new ContentValues();

        // An existing note needs a real position. With the default -1, the MainActivity.notes
        // lookup below fails.
        position = callingIntent.getIntExtra("position", -1);
        noteId = callingIntent.getIntExtra("noteId", -1);
        isNewNote = callingIntent.getBooleanExtra("newNote", false);
        noteType = callingIntent.getStringExtra("type");

        // Set font size as per settings
        String fontSizeString = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_defaultFontSize", "20sp");
        // Takes the first two characters: "20sp" gives "20" and a size of 20 sp. The stored value
        // must therefore start with two digits for Integer.valueOf to parse it. The "12" fallback
        // applies only when getString returns null.
        String tempString = fontSizeString != null ? fontSizeString.substring(0, 2) : "12";
        Integer fontSizeInt = Integer.valueOf(tempString);
        titleEditText.setTextSize(fontSizeInt);
        contentEditText.setTextSize(fontSizeInt);


        if (!isNewNote)
        {
            note = MainActivity.notes.get(position);
            NoteItem.loadFromDb(note, noteId);

            titleEditText.setText(note.title);
            contentEditText.setText(note.content);

            noteColor = note.color;
            applyColor(noteColor);


            if (note.favorite == 1) checkBoxFav.setChecked(true);
            if (note.important == 1) checkBoxImp.setChecked(true);
            if (note.urgent == 1) checkBoxUrgent.setChecked(true);
            // Flags are found by substring, which matches the space-separated tag format that
            // saveNote writes.
            if (note.tag.contains("completed")) checkBoxDone.setChecked(true);
            if (note.tag.contains("locked"))
            {
                // Records the lock state as loaded; later toggles of checkBoxLocked in this class
                // don't change it.
                wasLocked = true;
                checkBoxLocked.setChecked(true);
            }

        } else
        {
            note = new NoteItem(noteId);
            noteColor = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_defaultNoteColor", getResources().getString(R.string.pref_noteColor_white));
            applyColor(noteColor);
            Log.i("Mobi", "Default color from pref: " + noteColor);

            titleEditText.append("");
            Timestamp ts = new Timestamp(System.currentTimeMillis());
            contentValues.put("created", String.valueOf(ts));
            try
            {
                // Only the created column is inserted; the other columns are first written by
                // saveNote. The NoteItem is appended to the shared list only if insert does not
                // throw. The row id that insert returns is not read, so later updates go by the
                // Intent's noteId.
                AppUtils.sqLiteDatabase.insert("notes", null, contentValues);
                MainActivity.defaultNoteCreated++;
                MainActivity.notes.add(note);


            } catch (Exception e)
            {
                e.printStackTrace();
                Log.i("Mobi", "Failed to insert note to DB");
            }

        }
        isSaved = true;

        // Open all non 'active' notes in read-only mode
        if (!noteType.equalsIgnoreCase("active"))
        {

            titleEditText.setOnClickListener(new NoteEditorClickListener(this));
            contentEditText.setOnClickListener(new NoteEditorClickListener(this));
            noteFooter.setOnClickListener(new NoteEditorClickListener(this));

            checkBoxDone.setOnClickListener(new NoteEditorClickListener(this));
            checkBoxLocked.setOnClickListener(new NoteEditorClickListener(this));

            // Disable all fields
            titleEditText.setInputType(InputType.TYPE_NULL);
            contentEditText.setInputType(InputType.TYPE_NULL);
            // Setting TYPE_NULL makes a TextView single-line, so multi-line display is restored
            // here.
            contentEditText.setSingleLine(false);

            checkBoxFav.setClickable(false);
            checkBoxImp.setClickable(false);
            checkBoxUrgent.setClickable(false);
            checkBoxDone.setClickable(false);
            checkBoxLocked.setClickable(false);

            isSaved = true;
        }

    }

    /**
     * Matches the label by substring against the blue, green and yellow resources, in that order.
     * The first match colours the footer and both text fields alike, and any value that matches
     * none of them gives white.
     */
    public final void applyColor(String color)
    {
        if (color.contains(getResources().getString(R.string.pref_noteColor_blue)))
        {
            noteFooter.setBackgroundColor(getResources().getColor(R.color.noteColorBlue));
            titleEditText.setBackgroundColor(getResources().getColor(R.color.noteColorBlue));
            contentEditText.setBackgroundColor(getResources().getColor(R.color.noteColorBlue));

        } else if (color.contains(getResources().getString(R.string.pref_noteColor_green)))
        {
            noteFooter.setBackgroundColor(getResources().getColor(R.color.noteColorGreen));
            titleEditText.setBackgroundColor(getResources().getColor(R.color.noteColorGreen));
            contentEditText.setBackgroundColor(getResources().getColor(R.color.noteColorGreen));

        } else if (color.contains(getResources().getString(R.string.pref_noteColor_yellow)))
        {
            noteFooter.setBackgroundColor(getResources().getColor(R.color.noteColorYellow));
            titleEditText.setBackgroundColor(getResources().getColor(R.color.noteColorYellow));
            contentEditText.setBackgroundColor(getResources().getColor(R.color.noteColorYellow));

        } else
        {
            noteFooter.setBackgroundColor(getResources().getColor(R.color.noteColorWhite));
            titleEditText.setBackgroundColor(getResources().getColor(R.color.noteColorWhite));
            contentEditText.setBackgroundColor(getResources().getColor(R.color.noteColorWhite));
        }


    }



    public static void hideKeyboard(Activity activity)
    {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null)
        {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        Log.i("Mobi", "Keyboard Hidden");

    }

    public final void showNotEditable()
    {
        Toast.makeText(this, getResources().getString(R.string.notes_cant_be_edited), Toast.LENGTH_SHORT).show();
    }


    /**
     * Follows the same active/non-active split as onCreate, so read-only notes get
     * menu_notes_readonly.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if(!noteType.equalsIgnoreCase("active"))
        {
            getMenuInflater().inflate(R.menu.menu_notes_readonly,menu);
        }else {
            getMenuInflater().inflate(R.menu.menu_notes,menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home)
        {
            // Goes through this class's onBackPressed, so the unsaved-changes dialog and the blank
            // check also apply to the toolbar arrow.
            hideKeyboard(this);
            onBackPressed();
            return true;

        } else if(id == R.id.menu_send)
        {
            String txtTitle = String.valueOf(titleEditText.getText());
            String txtContent = String.valueOf(contentEditText.getText());
            try {
                // For example, title "Shop" and content "milk" give "Shop: ", a newline, "milk", a
                // newline, then "-", the sent_from text, a space, the app name and a closing "-".
                String title = txtTitle+": ";
                String text = title + "\n" + txtContent + "\n-"+getResources().getString(R.string.sent_from)+" "+ getResources().getString(R.string.app_name)+"-";
                String subject = getResources().getString(R.string.note_from_mobi);

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, subject);
                share.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(share, getResources().getString(R.string.send_note)));

            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(this, getResources().getString(R.string.error_share), Toast.LENGTH_SHORT).show();
            }
            return true;

        } else if( id == R.id.menu_save) // Save Note to DB
        {
            saveNote(note);
            isSaved = true;
            hideKeyboard(this);
            return true;

        } else if(id == R.id.menu_color)
        {
            // Items come from the NoteColors array. NoteColorSelectListener handles the choice and
            // also receives the colour held before the dialog opened.
            final String origColor = noteColor;
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.select_color));
            builder.setItems(getResources().getStringArray(R.array.NoteColors),new NoteColorSelectListener(this, origColor));
            builder.setNegativeButton(getResources().getString(R.string.cancel), null);
            final AlertDialog alert = builder.create();
            alert.show();
            return true;

        } else if ( id == R.id.menu_delete)
        {
            // The lock is read from the shared list entry's tag, which is the last loaded or saved
            // state, not from checkBoxLocked. Toggling the lock without saving does not change
            // this check.
            if (MainActivity.notes.get(position).tag.contains("locked"))
            {
                Toast.makeText(MainActivity.appContext, MainActivity.appContext.getResources().getString(R.string.locked_warning_message), Toast.LENGTH_LONG).show();

            } else
                {
                AlertDialog.Builder builder = new AlertDialog.Builder(this)
                        .setTitle(getResources().getString(R.string.delete_note)).setMessage(getResources().getString(R.string.do_you_want_to) + " " + getResources().getString(R.string.delete_note) + "?");

                // In the trash, the positive button has a whitespace label and a no-op listener,
                // so only permanent delete and cancel have an effect.
                if (noteType.equalsIgnoreCase("trash"))
                {
                    builder.setPositiveButton("                  ", NoOpDialogListener.INSTANCE);

                } else
                    {
                    builder.setPositiveButton(getResources().getString(R.string.move_to_recycle_bin),new NoteDeleteDialogListener(this));
                }

                builder.setNegativeButton(getResources().getString(R.string.delete_permanently),new NoteEditorDeleteListener(this))
                .setNeutralButton(getResources().getString(R.string.cancel), NoOpDialogListener.INSTANCE).show();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

   /**
    * The entry is read before it leaves the list and is passed to AppUtils.deleteNote. Removing by
    * index then shifts every later entry down by one.
    */
   public final void removeNote(int position)
    {
        NoteItem note = MainActivity.notes.get(position);
        AppUtils.deleteNote(note);
        MainActivity.notes.remove(position);
        MainActivity.noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume()
    {
        // Runs on every return to the editor, not only on the first start.
        hideKeyboard(this);
        super.onResume();
    }


}  // End Class
