package app.listeners;

import java.util.Comparator;

/**
 * Orders notes by content using String.compareTo, which is case-sensitive.
 */
public final class NoteContentComparator implements Comparator<NoteItem> {
    public static final NoteContentComparator INSTANCE = new NoteContentComparator();

    @Override
    public final int compare(NoteItem first, NoteItem second) {
        // A null content on either side throws NullPointerException.
        return first.content.compareTo(second.content);
    }
}
