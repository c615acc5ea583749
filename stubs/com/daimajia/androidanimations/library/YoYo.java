// Replacement for daimajia AndroidViewAnimations' YoYo: plays a Techniques animation on a view with an ObjectAnimator.
package com.daimajia.androidanimations.library;

import android.animation.ObjectAnimator;
import android.view.View;

public class YoYo {
    private final Techniques technique;
    private long duration = 1000;
    private int repeat;

    private YoYo(Techniques technique) {
        this.technique = technique;
    }

    public static YoYo with(Techniques technique) {
        return new YoYo(technique);
    }

    /** Length of one run in milliseconds. */
    public YoYo duration(long ms) {
        duration = ms;
        return this;
    }

    /** How many times the animation runs again after the first run. */
    public YoYo repeat(int times) {
        repeat = times;
        return this;
    }

    /** Starts the animation on the view and returns it. */
    public ObjectAnimator playOn(View view) {
        // The library's playOn returns a YoYoString handle, not the animator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, technique.property, technique.values);
        animator.setDuration(duration);
        animator.setRepeatCount(repeat);
        animator.start();
        return animator;
    }
}
