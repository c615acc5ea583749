package com.bumptech.glide.load;

import unnamed.Resource;

/**
 * Works on Resource values of T; getEncodeStrategy receives the options map.
 */
public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    /**
     * Picks how the resource is written, from the given options.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
