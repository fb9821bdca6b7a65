/*
 * Routes PreferenceActivity's lifecycle and content calls into one AppCompatDelegate, which
 * getDelegate creates on first use. Each override passes the matching event to the delegate.
 */
package app.listeners;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * A PreferenceActivity that owns an AppCompatDelegate, so the screen gets an AppCompat action bar.
 */
public class PreferenceActivityDelegateHost extends PreferenceActivity {
    public AppCompatDelegate delegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view factory must be installed before super.onCreate inflates anything, so AppCompat
        // widgets replace framework ones.
        getDelegate().installViewFactory();
        getDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super, so the delegate finishes its setup once the activity's own post-create
        // is done.
        getDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Does not call super; the layout goes into the delegate's decor instead of the framework
        // window.
        getDelegate().setContentView(layoutResID);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        getDelegate().onPostResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        getDelegate().onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getDelegate().onDestroy();
    }

    /**
     * Lazy creation means every lifecycle call reaches the same delegate. The null argument leaves
     * the delegate with no callback.
     */
    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = AppCompatDelegate.create(this, null);
        }
        return delegate;
    }
}
