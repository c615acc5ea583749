package com.bumptech.glide.load;

import java.io.IOException;

import unnamed.Resource;

/**
 * Decodes a source T into a Resource of Z at the given width and height.
 */
public interface j<T, Z> {
    boolean a(T source, i options) throws IOException;

    Resource<Z> a(T source, int width, int height, i options) throws IOException;
}
