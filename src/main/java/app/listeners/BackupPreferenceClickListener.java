/*
 * Runs when the backup setting is clicked and copies the whole notes table into a new file. Each
 * cursor row becomes a JSONObject with one string per name in COLUMNS. The rows are gathered into
 * one JSONArray, and its text is written in a single call once every row has been read. An I/O or
 * JSON failure is only logged and shows no toast. The click is always reported as handled.
 */
package app.listeners;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.Preference;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import cylatra.mobinotes.R;

/**
 * Writes every row of the notes table, as the JSON array BackupRestoreListener reads, into
 * files/bkup/mnbk-yyyyMMddHHmmssSSS.
 */
public final class BackupPreferenceClickListener implements Preference.OnPreferenceClickListener {
    /**
     * Key order of each backed-up object. Every name must be a column of notes, because lookup
     * uses getColumnIndexOrThrow.
     */
    public static final String[] COLUMNS = {"title", "content", "tag", "color", "imp", "urgent", "fav",
            "visible", "archive", "created", "modified"};
    /**
     * Supplies the Context through getActivity for the files directory, the database and the
     * toast.
     */
    public final SettingsFragment fragment;

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = fragment.getActivity();
        File folder = new File(context.getFilesDir(), "bkup");
        // FileWriter does not create parent folders, so the folder must exist first. The boolean
        // result is ignored, and it is false when the folder is already there.
        folder.mkdirs();
        // Seventeen digits running from year to millisecond, so names sort in time order. A second
        // backup in the same millisecond reopens the same name, and FileWriter truncates it.
        String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
        // Mode 0 is Context.MODE_PRIVATE.
        SQLiteDatabase database = context.openOrCreateDatabase("Notes", 0, null);
        // The output file is created empty here, before any row is read. If a query or JSON step
        // then fails, the empty file stays behind. Both resources close at the end of the block.
        try (Cursor cursor = database.rawQuery("SELECT * FROM notes", null);
             FileWriter writer = new FileWriter(new File(folder, "mnbk-" + stamp))) {
            JSONArray notes = new JSONArray();
            // The cursor starts before the first row, so an empty table writes "[]".
            while (cursor.moveToNext()) {
                JSONObject note = new JSONObject();
                for (String column : COLUMNS) {
                    // A NULL column is written as "" so every key the restore reads is present.
                    String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
                    note.put(column, value == null ? "" : value);
                }
                notes.put(note);
            }
            writer.write(notes.toString());
            // Shown before the try block closes the writer. An IOException from that close is
            // still caught and logged below.
            Toast.makeText(context, context.getString(R.string.backup) + " " + context.getString(R.string.saved), Toast.LENGTH_LONG).show();
        } catch (IOException | JSONException e) {
            Log.i("Mobi", "Backup failed: " + e);
        }
        return true;
    }

    public BackupPreferenceClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }
}
