// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.e.a;

import android.content.Context;

/** The flags. */
public class ir {
    public static final ar<Boolean> c3 = new ar<>(true);

    public static void a(Context context) {
    }
}
