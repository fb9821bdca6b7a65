// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.e.a;

/** Reads flags: every flag has its default value. */
public class ln {
    public static final ln d = new ln();
    public final Flags c = new Flags();

    public static class Flags {
        public <T> T a(ar<T> flag) {
            return flag.value;
        }
    }
}
