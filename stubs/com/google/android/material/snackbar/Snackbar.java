// Replacement for material's Snackbar: a text bar added at the bottom of the screen's content FrameLayout for a while.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Snackbar {
    private final FrameLayout parent;
    private final CharSequence text;
    private final int duration;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.text = text;
        this.duration = duration;
    }

    /**
     * Finds the content FrameLayout above view (else the nearest FrameLayout). Duration: milliseconds when
     * positive, -1 short, 0 long (as in the library).
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout fallback = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) return new Snackbar((FrameLayout) v, text, duration);
                if (fallback == null) fallback = (FrameLayout) v;
            }
        }
        if (fallback == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new Snackbar(fallback, text, duration);
    }

    /** Shows the text, then removes it after the duration. */
    public void show() {
        final TextView bar = new TextView(parent.getContext());
        bar.setText(text);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xFF323232);
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // LENGTH_INDEFINITE (-2) is removed after 2750 ms here; the library keeps such a bar until
        // dismissed.
        parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                parent.removeView(bar);
            }
        }, duration > 0 ? duration : duration == -1 ? 1500 : 2750);
    }
}
