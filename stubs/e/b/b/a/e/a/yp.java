// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.e.a;

import android.content.Context;

/** The settings manager, one per process. */
public class yp {
    private static final yp INSTANCE = new yp();
    public final Object b = new Object();
    public boolean d;
    public boolean e_4;
    public final Settings c = new Settings();
    public xp g;

    public static yp a() {
        return INSTANCE;
    }

    public void c(Context context) {
    }

    public String b() {
        return "";
    }

    public static class Settings {
        public void o0(h10 listener) {
        }

        public void b() {
        }

        public void j0(String appId, e.b.b.a.c.b<?> context) {
        }
    }
}
