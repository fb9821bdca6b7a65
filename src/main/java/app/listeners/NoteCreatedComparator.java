/*
 * Orders note items newest first by comparing their created values in reverse, using one shared
 * instance built when the class loads.
 */
package app.listeners;

import java.util.ArrayList;
import java.util.Comparator;

import cylatra.mobinotes.MainActivity;

public final class NoteCreatedComparator implements Comparator {
    public static final NoteCreatedComparator INSTANCE;

    static {
        NoteCreatedComparator comparator = new NoteCreatedComparator();
        INSTANCE = comparator;
    }

    public final int compare(Object nt1Obj, Object nt2Obj) {
        NoteItem nt1 = (NoteItem) nt1Obj;
        NoteItem nt2 = (NoteItem) nt2Obj;
        ArrayList<NoteItem> notes = MainActivity.notes;
        // The arguments are swapped, so a later created value sorts earlier.
        return nt2.created.compareTo(nt1.created);
    }
}
