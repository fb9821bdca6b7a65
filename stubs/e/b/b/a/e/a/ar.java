// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.e.a;

/** A flag with its default value. */
public class ar<T> {
    final T value;

    public ar(T value) {
        this.value = value;
    }
}
