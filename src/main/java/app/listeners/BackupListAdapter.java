/*
 * Feeds a ListView of backup files. Each row shows a label numbered from 1, plus a date and time
 * cut from the digits after "mnbk-" in the file's path. getItem and getItemId give the same null
 * and 0 for every row, so row data is reachable only through backupFiles.
 */
package app.listeners;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;

import cylatra.mobinotes.MainActivity;
import cylatra.mobinotes.R;

public class BackupListAdapter extends BaseAdapter {


    /**
     * Array order fixes row order and numbering, and its length is the row count, so it must be
     * non-null.
     */
    public final File[] backupFiles;
    public final LayoutInflater inflater;


    public BackupListAdapter(File[] files) {
        this.backupFiles = files;
        // Built once from MainActivity.appContext, which must already be set when the adapter is
        // created.
        this.inflater = LayoutInflater.from(MainActivity.appContext);
    }

    public int getCount() {
        return backupFiles.length;
    }


    public Object getItem(int position) {
        return null;
    }


    public long getItemId(int position) {
        return (long) 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = this.inflater;
        // A new row is inflated on every call and any recycled view is ignored; with a null root
        // the list's layout params are not applied.
        convertView = inflater.inflate(R.layout.backup_item, null);
        TextView backupName = (TextView) convertView.findViewById(R.id.textViewName);
        TextView backupDate = (TextView) convertView.findViewById(R.id.textViewDate);
        TextView backupTime = (TextView) convertView.findViewById(R.id.textViewTime);

        // The backup timestamp follows the "mnbk-" prefix in the file name
        Log.i("Files",backupFiles[position].toString());
        int idx = backupFiles[position].toString().indexOf("mnbk-");
        // Start of the timestamp is the prefix index plus its 5 characters; if the prefix is
        // absent, indexOf gives -1 and this becomes 4.
        int len = idx + "mnbk-".length();
        Log.i("Files start index",String.valueOf(len));
        // A File's toString is its path, so ".../mnbk-20240131235959.bak" leaves
        // "20240131235959.bak" here.
        String name = backupFiles[position].toString().substring(len);
        Log.i("Files date infile name", name);
        // Expects at least 14 characters after the prefix, e.g. "20240131235959xx" gives date
        // 2024-01-31 and time 23:59:59; shorter names throw StringIndexOutOfBoundsException.
        String date = name.substring(0, 4) + "-" +name.substring(4,6) + "-" + name.substring(6, 8);
        String time = name.substring(8, 10) + ":" +name.substring(10,12) + ":" + name.substring(12, 14);

        // Rows are numbered from 1, so position 0 gets number 1 after the backup label.
        backupName.setText(backupName.getResources().getString(R.string.backup) + " " + (position + 1));
        backupName.setEms(10);
        backupDate.setText(backupDate.getResources().getString(R.string.date) + ": " + date);
        backupTime.setText(backupDate.getResources().getString(R.string.time)+ ": " + time);

        return convertView;
    }
}
