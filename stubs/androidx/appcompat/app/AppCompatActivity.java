// Replacement for androidx.appcompat's AppCompatActivity: a platform Activity whose Toolbar becomes the platform action bar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

import unnamed.FragmentManager;

public class AppCompatActivity extends Activity {

    /** Makes the toolbar this screen's action bar (the theme must have no window action bar). */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar set by setSupportActionBar, or null when there is none. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // A new wrapper on every call; appcompat returns the same ActionBar instance each time.
        return bar == null ? null : new ActionBar(bar);
    }

    /** Fragment manager of this activity (platform fragments underneath). */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }
}
