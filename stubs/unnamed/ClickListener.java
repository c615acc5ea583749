// Replacement for butterknife's DebouncingOnClickListener: hands one click per frame to doClick.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class ClickListener implements View.OnClickListener {
    /** Shared by all listeners: after a click, the others are ignored until the main thread runs again. */
    static boolean enabled = true;

    private static final Runnable ENABLE_AGAIN = new Runnable() {
        @Override
        public void run() {
            enabled = true;
        }
    };

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            new Handler(Looper.getMainLooper()).post(ENABLE_AGAIN);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
