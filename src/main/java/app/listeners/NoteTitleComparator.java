/*
 * Orders NoteItem objects by title with case-sensitive String.compareTo. For example, "Zoo" sorts
 * before "apple", since uppercase code points are lower.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.Comparator;

import cylatra.mobinotes.MainActivity;

public final class NoteTitleComparator implements Comparator {
    public static final NoteTitleComparator INSTANCE = new NoteTitleComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        // The comparator is raw, so an element that is not a NoteItem throws ClassCastException
        // here.
        NoteItem first = (NoteItem) o1;
        NoteItem second = (NoteItem) o2;
        ArrayList<NoteItem> notes = MainActivity.notes;
        return first.title.compareTo(second.title);
    }
}
