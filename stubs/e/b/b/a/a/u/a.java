// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.a.u;

import android.util.Log;

/** The SDK log. */
public class a {
    public static void J2(String msg) {
        Log.i("Ads", msg);
    }

    public static void c3(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
