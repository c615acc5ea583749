// Replacement for Glide's Encoder interface: writes data of type T into a file.
package com.bumptech.glide.load;

import java.io.File;

public interface d<T> {
    /** Returns true when the data was written. */
    boolean a(T data, File file, i options);
}
