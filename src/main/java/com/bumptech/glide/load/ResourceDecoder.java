/*
 * handles reports whether this decoder accepts the source under the options, and decode builds a
 * resource of the requested width and height.
 */
package com.bumptech.glide.load;

import java.io.IOException;

import unnamed.Resource;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height, Options options) throws IOException;
}
