package com.bumptech.glide.load;

import android.content.Context;

import unnamed.Resource;

/**
 * Returns a Resource of the same type T, given the target width and height.
 */
public interface l<T> extends g {
    Resource<T> a(Context context, Resource<T> resource, int width, int height);
}
