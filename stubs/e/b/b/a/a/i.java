// Plain stand-in for the ad SDK (not rebuilt, shows no ads): only what BaseActivity.initializeAds uses.
package e.b.b.a.a;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The ad view: an empty frame. */
public class i extends FrameLayout {
    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad: loads nothing. */
    public void a(e_2 request) {
    }
}
