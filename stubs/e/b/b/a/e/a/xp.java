// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.e.a;

public class xp {
    public xp(yp manager) {
    }
}
