// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.e.a;

import android.content.Context;

public class c10 {
    public static c10 b;

    public void a(Context context, Object listener) {
    }
}
