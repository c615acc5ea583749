package com.bumptech.glide.load;

import unnamed.Resource;

/**
 * Works on Resource values of T; a receives the options map i.
 */
public interface k<T> extends d<Resource<T>> {
    c a(i options);
}
