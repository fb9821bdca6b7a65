/*
 * Replaces all notes with those stored in a backup file once the user confirms. The file at the
 * chosen position is read line by line into one string, parsed as a JSON array, and each element
 * is turned into a row of eleven text columns. Only after every element has parsed is the notes
 * table dropped, AppUtils.createNotesTable called and the rows inserted; rows that fail to insert
 * are logged and skipped. Finally MainActivity is marked initialised and active notes are searched
 * with empty text, so the main list shows the restored notes.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import app.material.AppUtils;
import app.text.MessageBuilder;
import cylatra.mobinotes.BackupActivity;
import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final public class BackupRestoreListener implements DialogInterface.OnClickListener
{
    final public BackupActivity activity;
    final public int position;

    @Override
    final public void onClick(DialogInterface dialog, int which) {
        Context context = activity.getApplicationContext();
        String fileToRead = MessageBuilder.concat(new StringBuilder().append(context.getFilesDir()), File.separator, "bkup");
        // position indexes the static backupFiles array held by BackupActivity.
        File file = BackupActivity.backupFiles[position];
        String data = "", filePath = file.toString();
        Log.i("Files", "Backup file to Restore : " + fileToRead);

        // The three readers are closed automatically in reverse order; on any read error data
        // stays empty, which the JSON step below turns into the failure toast.
        try (FileInputStream inputStream = new FileInputStream(new File(filePath));
             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
             BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
            String receiveString = "";
            StringBuilder stringBuilder = new StringBuilder();
            // Lines are joined with no separator, which leaves JSON intact because any newline
            // inside a string value is stored escaped.
            while ((receiveString = bufferedReader.readLine()) != null) {
                stringBuilder.append(receiveString);
            }
            data = stringBuilder.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i("Mobi", "Data: " + data);
        ArrayList<ContentValues> rows = new ArrayList<>();
        try {
            // An empty string from a failed read throws JSONException here.
            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Every value, including flags such as imp and fav and the two times, is stored as
                // a string.
                ContentValues values = new ContentValues();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws if a key is missing.
                values.put("title", jsonObject.getString("title"));
                values.put("content", jsonObject.getString("content"));
                values.put("tag", jsonObject.getString("tag"));
                values.put("color", jsonObject.getString("color"));
                values.put("imp", jsonObject.getString("imp"));
                values.put("urgent", jsonObject.getString("urgent"));
                values.put("fav", jsonObject.getString("fav"));
                values.put("visible", jsonObject.getString("visible"));
                values.put("archive", jsonObject.getString("archive"));
                values.put("created", jsonObject.getString("created"));
                values.put("modified", jsonObject.getString("modified"));
                rows.add(values);
            }
        } catch (JSONException e) {
            // A file that cannot be read or parsed leaves the notes table as it was.
            e.printStackTrace();
            Toast.makeText(context, activity.getResources().getString(R.string.restore_failed), Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The notes table is dropped only once every note of the file has been parsed.
            AppUtils.sqLiteDatabase.execSQL("DROP TABLE IF EXISTS notes");
        } catch (Exception e) {
            // A failed drop is only logged; the restore goes on with table creation and inserts
            // regardless.
            Log.i("Mobi", "Unable to clear Table. Exception: " + e);
        }
        // Called before the inserts, which all target the notes table dropped above.
        AppUtils.createNotesTable();
        for (int i = 0; i < rows.size(); i++) {
            try {
                // Each insert is tried on its own, so one bad row does not stop the rest; the
                // logged row number counts from 1.
                AppUtils.sqLiteDatabase.insert("notes", null, rows.get(i));
            } catch (Exception e) {
                Log.i("Mobi", "Update Failed for Row: " + (i + 1));
            }
        }
        // The backup is numbered from 1 here, as in the delete toast.
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.restored_notes_from) + " " + (position + 1) + " !", Toast.LENGTH_LONG).show();
        AppUtils.createNotesTable();
        // Reloads the view to show active notes with no search text, re-seeding the next note id.
        MainActivity.initialised = true;
        AppUtils.searchNotes("active", "");
    }

    public BackupRestoreListener(BackupActivity activity, int position) {
            this.activity = activity;
        this.position = position;
    }
}
