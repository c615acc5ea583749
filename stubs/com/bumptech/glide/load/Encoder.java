// Replacement for Glide's Encoder interface: writes data of type T into a file.
package com.bumptech.glide.load;

import java.io.File;

public interface Encoder<T> {
    /** Returns true when the data was written. */
    boolean encode(T data, File file, Options options);
}
