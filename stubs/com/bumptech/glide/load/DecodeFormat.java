// Replacement for Glide's DecodeFormat: the pixel format a picture is decoded into.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

public enum DecodeFormat {
    /**
     * Glide also has PREFER_RGB_565 and DEFAULT, which this stub lacks.
     */
    PREFER_ARGB_8888(Bitmap.Config.ARGB_8888);

    /** Bitmap config handed to BitmapFactory when decoding. */
    public final Bitmap.Config config;

    DecodeFormat(Bitmap.Config config) {
        this.config = config;
    }
}
