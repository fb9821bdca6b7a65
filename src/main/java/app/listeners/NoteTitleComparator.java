package app.listeners;

import java.util.Comparator;

/**
 * Orders notes by content using String.compareTo, which is case-sensitive.
 */
public final class NoteTitleComparator implements Comparator<NoteItem> {
    public static final NoteTitleComparator INSTANCE = new NoteTitleComparator();

    @Override
    public final int compare(NoteItem first, NoteItem second) {
        return first.content.compareTo(second.content);
    }
}
