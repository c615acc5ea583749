// Replacement for daimajia AndroidViewAnimations' Techniques: the animations YoYo can play (only Shake is used).
package com.daimajia.androidanimations.library;

public enum Techniques {
    /** Sideways shake that dies down and ends where it started. */
    Shake("translationX", 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);

    final String property;
    final float[] values;

    Techniques(String property, float... values) {
        this.property = property;
        this.values = values;
    }
}
