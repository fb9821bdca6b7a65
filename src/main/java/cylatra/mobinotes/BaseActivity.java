/*
 * Base for the app's screens. On creation it empties the cache directory, then reads the saved
 * color preference and applies the matching theme before the platform setup runs. It also provides
 * a toolbar setup that subclasses call after setting their layout. Its ads routine initializes a
 * shared settings object under that object's lock, guarded by its flags, and then loads a request
 * into the layout's ad view.
 */
package cylatra.mobinotes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import e.b.b.a.a.e_2;
import e.b.b.a.a.i;
import e.b.b.a.e.a.ar;
import e.b.b.a.e.a.c10;
import e.b.b.a.e.a.h10;
import e.b.b.a.e.a.ir;
import e.b.b.a.e.a.ln;
import e.b.b.a.e.a.xp;
import e.b.b.a.e.a.yp;

import java.io.File;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static and shared by all screens; it holds the style resource applied last.
     */
    public static int themeResId;
    public static boolean settingsChanged=false;
    /**
     * The toolbar is used only when the layout contains one, but the up button is enabled on any
     * existing action bar, even without a toolbar.
     */
    public void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
            toolbar.setTitle(title);
            setSupportActionBar(toolbar);
        }
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
    }

    
    public void initializeAds(){
        // Mobile Ads SDK initialization, runs only once per process
        yp settingManager = yp.a();
        synchronized (settingManager.b) {
            // Setting d inside the lock means later calls, from this or any other screen, skip the
            // whole block.
            if (!settingManager.d && !settingManager.e_4) {
                settingManager.d = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (c10.b == null) {
                        c10.b = new c10();
                    }
                    c10.b.a(this, null);
                    settingManager.c(this);
                    settingManager.c.o0(new h10());
                    settingManager.c.b();
                    settingManager.c.j0(null, new e.b.b.a.c.b<>(null));
                    ir.a(this);
                    ar<Boolean> initEnabledFlag = ir.c3;
                    if (!ln.d.c.a(initEnabledFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        e.b.b.a.a.u.a.J2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new xp(settingManager);
                    }
                } catch (RemoteException ex) {
                    e.b.b.a.a.u.a.c3("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }

        
        // This must run after setContentView, because findViewById needs a layout that holds
        // ad_view; otherwise mAdView is null and the next call throws.
        i mAdView = findViewById(R.id.ad_view);
        e_2.a adRequestBuilder = new e_2.a();
        mAdView.a(new e_2(adRequestBuilder));
    }

    /**
     * Exceptions from deletion are ignored, so a failed cleanup does not stop creation. The cache
     * directory itself is deleted too, not just its contents.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                BaseActivity.deleteRecursive(dir);
                Log.i("Mobi", "Cache cleared");
            }
        } catch (Exception e) {
        }
    }

    /**
     * The walk is depth-first, deleting children before their parent. The first failure stops it
     * and returns false, leaving the remaining entries in place.
     */
    public static boolean deleteRecursive(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = BaseActivity.deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // This removes plain files and the directories emptied above, and it returns File.delete's
        // success.
        return dir.delete();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs on every creation of any subclass screen, before the theme is chosen.
        clearCache(this);
        
        // Blue is only an initial value; applyTheme replaces it from preferences immediately.
        themeResId = R.style.ThemeBlue;
        // The theme is applied before super.onCreate and before the subclass inflates its layout,
        // so views pick it up.
        applyTheme();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.i("ANN-BaseActivity", "On Resume");
        super.onResume();
    }
    public void applyTheme() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // A missing preference yields "Orange", and any unrecognised value also falls back to
        // Orange through the default case.
        String theme = preferences.getString("pref_appTheme", "Orange");

        switch (theme) {
            case "Orange":
                themeResId = R.style.ThemeOrange;
                break;
            case "Blue":
                themeResId = R.style.ThemeBlue;
                break;
            case "Gray":
                themeResId = R.style.ThemeGray;
                break;
            case "Green":
                themeResId = R.style.ThemeGreen;
                break;
            default:
                themeResId = R.style.ThemeOrange;
        }
        setTheme(themeResId);
    }
}
