// Replacement for Glide's EncodeStrategy: which form of a resource an encoder writes to the disk cache.
package com.bumptech.glide.load;

public enum EncodeStrategy {
    /** The original data as fetched. */
    SOURCE,
    /** The decoded and transformed resource. */
    TRANSFORMED,
    /** Nothing is written. */
    NONE
}
