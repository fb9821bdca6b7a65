// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.a;

/** An ad request. */
public class e_2 {
    /** Its builder. */
    public static class a {
    }

    public e_2(a builder) {
    }
}
