package app.listeners;

import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

import cylatra.mobinotes.MainActivity;

/**
 * Keeps entry 0 and every other entry mutually exclusive in a multi-choice dialog, mirroring the
 * picks into MainActivity.filterSelections, where an empty string means unselected.
 */
final public class ChoiceSelectListener implements DialogInterface.OnMultiChoiceClickListener
{
    final public boolean[] checked;
    final public String[] items;

    @Override
    final public void onClick(DialogInterface dialog, int index, boolean b)
    {
        ArrayList<NoteItem> notes = MainActivity.notes;
        ListView listView = ((AlertDialog) dialog).getListView();
        if (b)
        {
            if (index == 0)
            {
                //The first entry excludes all others
                for (int i = 1; i < MainActivity.filterSelections.length; i++)
                {
                    // getChildAt counts visible rows only, so this assumes every entry of the list
                    // is on screen.
                    listView.getChildAt(i).setEnabled(false);
                    MainActivity.filterSelections[i] = "";
                    checked[i] = false;
                    listView.setItemChecked(i, false);
                }
            }
            else
            {
                MainActivity.filterSelections[0] = "";
                checked[0] = false;
                listView.getChildAt(0).setEnabled(false);
            }
            // Stores the item's label, so filterSelections and items must have the same length and
            // order.
            MainActivity.filterSelections[index] = Arrays.asList(items).get(index);
        }
        else
        {
            if (index != 0)
            {
                // Unchecking any other entry turns entry 0 back on unless the loop below finds
                // another entry still checked.
                MainActivity.filterSelections[0] = "None";
                checked[0] = true;
                listView.getChildAt(0).setEnabled(true);
                //Keep the first entry off while any other entry is still checked
                for (int i = 1; i < MainActivity.filterSelections.length; i++)
                {
                    if (checked[i])
                    {
                        MainActivity.filterSelections[0] = "";
                        checked[0] = false;
                        listView.getChildAt(0).setEnabled(false);
                    }
                }
            }
            else
            {
                // Unchecking entry 0 re-enables all other entries without selecting any of them.
                for (int i = 1; i < MainActivity.filterSelections.length; i++)
                {
                    listView.getChildAt(i).setEnabled(true);
                }
            }
            MainActivity.filterSelections[index] = "";
        }
    }

    public ChoiceSelectListener(boolean[] checked, String[] items)
    {
        this.checked = checked;
        this.items = items;
    }
}
