/*
 * Lists the app's backup files, which are read from a "bkup" folder under internal file storage
 * into a static array. The resume step turns that array into an adapter with click and long-click
 * handlers. Creation loads the files first, so the list is filled the first time the screen
 * appears.
 */
package cylatra.mobinotes;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import app.listeners.BackupItemClickListener;
import app.listeners.BackupItemLongClickListener;
import app.listeners.BackupListAdapter;
import app.text.MessageBuilder;

import java.io.File;

public class BackupActivity extends BaseActivity {
    public static File[] backupFiles;
    public BackupListAdapter adapter;

    @Override
    public void onResume() {
        // A null array means the folder could not be listed, for example because it does not
        // exist. An existing empty folder still builds an empty list instead of showing the toast.
        if(backupFiles != null){
            ListView backupListView = (ListView) findViewById(R.id.backupListView);
            adapter = new BackupListAdapter(backupFiles);
            backupListView.setAdapter(adapter);
            backupListView.setOnItemClickListener(BackupItemClickListener.INSTANCE);
            backupListView.setOnItemLongClickListener(new BackupItemLongClickListener(this));
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_backup_available), Toast.LENGTH_LONG).show();
        }
        super.onResume();
    }

    public static int loadBackupFiles(Context context){
        
        String myPath = MessageBuilder.concat(new StringBuilder().append(context.getFilesDir()), File.separator, "bkup");
        Log.i("Files", "Backup Path: "+myPath);
        File f = new File(myPath);
        backupFiles = f.listFiles();
        // Returns 0 when listing failed, otherwise the entry count, which also includes any
        // subfolders.
        return backupFiles != null ? backupFiles.length : 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backups);
        this.setupToolbar(this.getResources().getString(R.string.note_backups));
        loadBackupFiles(this.getApplicationContext());
    }
}
