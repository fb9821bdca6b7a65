/*
 * Renders a list of notes in a ListView, inflating a new card or list row on each getView call.
 * Each row shows title, content, a saved/opened time line, a background from the note's color
 * name, and gold icons for flags equal to 1 and for "completed" or "locked" tags. The list is held
 * by reference, so its current size drives getCount.
 */
package app.listeners;

import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;

public class NoteListAdapter extends BaseAdapter {

    /**
     * Shared with the caller, not copied; edits to it show once the list view redraws.
     */
    public final ArrayList<NoteItem> notes;
    public final LayoutInflater inflater;

    @Override
    public int getCount() { return notes.size(); }

    /**
     * Rows expose no item object, and every row reports id 0.
     */
    @Override
    public Object getItem(int position) { return null; }

    @Override
    public long getItemId(int position) { return 0; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The card layout is used when MainActivity.noteView contains the card preference string,
        // otherwise the list layout. Because a row is never reused, no icon, strike-through or
        // color from another note carries over, which the set-only conditionals below rely on.
        if (MainActivity.noteView.contains(MainActivity.appContext.getResources().getString(R.string.pref_noteView_card)))
            convertView = this.inflater.inflate(R.layout.note_item_card, (ViewGroup)null);
        else
            convertView = this.inflater.inflate(R.layout.note_item_list, (ViewGroup)null);

        TextView noteTitle = (TextView)convertView.findViewById(R.id.textViewTitle);
        TextView noteContent = (TextView)convertView.findViewById(R.id.textView);

        ImageView noteFav = (ImageView)convertView.findViewById(R.id.imageViewFav);
        ImageView noteImp = (ImageView)convertView.findViewById(R.id.imageViewImp);
        ImageView noteUgnt = (ImageView)convertView.findViewById(R.id.imageViewUrgent);
        ImageView noteCheched = (ImageView)convertView.findViewById(R.id.imageViewChecked);
        ImageView noteLock = (ImageView)convertView.findViewById(R.id.imageViewLock);
        TextView noteDateTime = (TextView)convertView.findViewById(R.id.textViewDate);

        noteTitle.setText(notes.get(position).title);
        noteContent.setText(notes.get(position).content);

        // A note tagged "completed" is drawn with struck-through title and content.
        if (notes.get(position).tag.contains("completed")) {
            noteTitle.setPaintFlags(noteTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            noteContent.setPaintFlags(noteContent.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        Log.i("Mobi", "ID: " + notes.get(position).getNoteId() + " | Title: " + notes.get(position).title + " | Tag: " + notes.get(position).tag);
        // Filled only when modified is set. Both timestamps are then formatted in the default
        // locale's date-time style; otherwise the layout's own text stays.
        if (notes.get(position).modified != null) {
            String modifiedTime = DateFormat.getDateTimeInstance().format(notes.get(position).modified);
            String createdTime = DateFormat.getDateTimeInstance().format(notes.get(position).created);
            noteDateTime.setText(noteDateTime.getResources().getString(R.string.saved) + ":" + modifiedTime + " | " + noteDateTime.getResources().getString(R.string.opened) + ":" + createdTime);
        }

        int colorRes;
        // Color names are compared case-insensitively with the three string resources; any value
        // matching none of them takes the white branch.
        if (notes.get(position).color.equalsIgnoreCase(noteTitle.getResources().getString(R.string.pref_noteColor_blue))) {
            colorRes = R.color.noteColorBlue;
            noteTitle.setBackgroundColor(noteTitle.getContext().getResources().getColor(colorRes));
            noteContent.setBackgroundColor(noteContent.getContext().getResources().getColor(colorRes));
            noteDateTime.setBackgroundColor(noteDateTime.getContext().getResources().getColor(colorRes));
        } else if (notes.get(position).color.equalsIgnoreCase(noteTitle.getResources().getString(R.string.pref_noteColor_green))) {
            colorRes = R.color.noteColorGreen;
            noteTitle.setBackgroundColor(noteTitle.getContext().getResources().getColor(colorRes));
            noteContent.setBackgroundColor(noteContent.getContext().getResources().getColor(colorRes));
            noteDateTime.setBackgroundColor(noteDateTime.getContext().getResources().getColor(colorRes));
        } else if (notes.get(position).color.equalsIgnoreCase(noteTitle.getResources().getString(R.string.pref_noteColor_yellow))) {
            colorRes = R.color.noteColorYellow;
            noteContent.setBackgroundColor(noteContent.getContext().getResources().getColor(colorRes));
            noteTitle.setBackgroundColor(noteTitle.getContext().getResources().getColor(colorRes));
            noteDateTime.setBackgroundColor(noteDateTime.getContext().getResources().getColor(colorRes));
        } else {
            colorRes = R.color.noteColorWhite;
            noteContent.setBackgroundColor(noteContent.getContext().getResources().getColor(colorRes));
            noteTitle.setBackgroundColor(noteTitle.getContext().getResources().getColor(colorRes));
            noteDateTime.setBackgroundColor(noteDateTime.getContext().getResources().getColor(colorRes));
        }

        // Icons are only set, never cleared: a flag of 0 or any number but 1 leaves the layout's
        // default image.
        if (notes.get(position).favorite == 1)
            noteFav.setBackgroundResource(R.drawable.ic_star_gold_24dp);

        if (notes.get(position).important == 1)
            noteImp.setBackgroundResource(R.drawable.ic_info_gold_24dp);

        if (notes.get(position).urgent == 1)
            noteUgnt.setBackgroundResource(R.drawable.ic_directions_run_gold_24dp);

        if (notes.get(position).tag.contains("completed"))
            noteCheched.setBackgroundResource(R.drawable.ic_check_box_gold_24dp);

        // Locked notes show a placeholder instead of their content
        if (notes.get(position).tag.contains("locked")) {
            noteLock.setBackgroundResource(R.drawable.ic_lock_gold_24dp);
            // The title gets the locked header text in parentheses, with " !" before the closing
            // one, and the content becomes two lines of dots so the note text is not shown.
            noteTitle.setText(noteTitle.getText() + " (" + noteTitle.getResources().getString(R.string.header_locked) + " !)");
            noteContent.setText("....................\n....................");
        }

        return convertView;
    }

    public NoteListAdapter(ArrayList<NoteItem> notes) {
        super();
        this.notes = notes;
        // Inflater comes from MainActivity.appContext, which must be set before the adapter is
        // built.
        this.inflater = LayoutInflater.from(MainActivity.appContext);
    }
}
