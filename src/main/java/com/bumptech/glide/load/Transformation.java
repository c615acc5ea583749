/*
 * A Key that maps a resource of type T to a new resource for a given width and height.
 */
package com.bumptech.glide.load;

import android.content.Context;

import unnamed.Resource;

public interface Transformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource, int width, int height);
}
