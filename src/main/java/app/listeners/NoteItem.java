/*
 * Holds one note row in memory. Flags are ints where 1 means set, and fields default to an empty,
 * white, "main"-tagged, visible, unarchived note. loadFromDb fills an existing instance from the
 * notes table by rowid; it logs any failure instead of throwing it.
 */
package app.listeners;

import android.database.Cursor;
import android.util.Log;

import java.sql.Timestamp;

import app.material.AppUtils;

public class NoteItem {
    public int noteId;
    public String title = "";
    public String content = "";
    public String tag = "main";
    public String color = "white";
    public int favorite = 0;
    public int important = 0;
    public int urgent = 0;
    public int visible = 1;
    public int archived = 0;
    public Timestamp created;
    public Timestamp modified;

    /**
     * Looks up columns by name, moves to the first row and copies each column across. Any
     * exception is caught, the cursor closed and the error logged: no matching row, an absent
     * column (index -1), or a timestamp not in Timestamp.valueOf's yyyy-mm-dd hh:mm:ss[.f] form.
     * Fields copied before the failure keep their new values.
     */
    public static void loadFromDb(NoteItem noteItem, int id) {
        Cursor it = null;
        try {
            it = AppUtils.sqLiteDatabase.rawQuery("SELECT * FROM notes WHERE rowid=" + id, null);
            int titleIndex = it.getColumnIndex("title");
            int contentIndex = it.getColumnIndex("content");
            int colorIndex = it.getColumnIndex("color");
            int tagIndex = it.getColumnIndex("tag");
            int typeIndex = it.getColumnIndex("type");
            int favIndex = it.getColumnIndex("fav");
            int impIndex = it.getColumnIndex("imp");
            int urgentIndex = it.getColumnIndex("urgent");
            int visibleIndex = it.getColumnIndex("visible");
            int archiveIndex = it.getColumnIndex("archive");
            int createdIndex = it.getColumnIndex("created");
            int modifiedIndex = it.getColumnIndex("modified");
            it.moveToFirst();
            Integer noteId = id;
            // Set before any column is read, so even a missing row leaves noteId updated.
            noteItem.noteId = noteId;
            noteItem.title = it.getString(titleIndex);
            noteItem.content = it.getString(contentIndex);
            noteItem.color = it.getString(colorIndex);
            noteItem.tag = it.getString(tagIndex);
            it.getString(typeIndex);
            noteItem.favorite = it.getInt(favIndex);
            noteItem.important = it.getInt(impIndex);
            noteItem.urgent = it.getInt(urgentIndex);
            noteItem.visible = it.getInt(visibleIndex);
            noteItem.archived = it.getInt(archiveIndex);
            noteItem.created= Timestamp.valueOf(it.getString(createdIndex));
            noteItem.modified=Timestamp.valueOf(it.getString(modifiedIndex));
            it.close();
            Log.i("Mobi", "Note values loaded from DB for Note ID: "+id);
        } catch (Exception e) {
            if (it != null) it.close();
            Log.i("Mobi", "Error in getNoteValuesFromDb. Note ID: "+id +" Exception: "+ e);
        }
    }

    /**
     * Creates a note with default values, and with created and modified both stamped with the
     * current time.
     */
    public NoteItem(int note_id) {
        this.noteId = note_id;
        this.title = "";
        this.content = "";
        this.tag = "main";
        this.color = "white";
        this.visible = 1;
        this.archived = 0;
        this.created = new Timestamp(System.currentTimeMillis());
        this.modified = new Timestamp(System.currentTimeMillis());
    }

    /**
     * Leaves noteId at 0, the field initializer defaults, and created and modified null.
     */
    public NoteItem() {
    }

    public Integer getNoteId() {return this.noteId;}
}
