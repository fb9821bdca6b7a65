/*
 * Compares NoteItem objects by their modified values with the arguments swapped, which reverses
 * the natural order of that field; one shared INSTANCE serves every sort.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.Comparator;

import cylatra.mobinotes.MainActivity;

/**
 * Orders notes by modified time, latest first.
 */
final public class NoteModifiedComparator implements Comparator
{
    final public static NoteModifiedComparator INSTANCE = new NoteModifiedComparator();

    @Override
    final public int compare(Object item1, Object item2)
    {
        // Both arguments must be NoteItem, or the cast throws ClassCastException.
        NoteItem note1 = (NoteItem) item1;
        NoteItem note2 = (NoteItem) item2;
        ArrayList<NoteItem> notes = MainActivity.notes;
        //Descending order
        return note2.modified.compareTo(note1.modified);
    }
}
