// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.c;

/** A wrapped object. */
public class b<T> {
    public b(T t) {
    }
}
