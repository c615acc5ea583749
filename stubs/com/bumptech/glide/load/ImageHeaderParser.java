// Replacement for Glide's ImageHeaderParser: reads a picture's kind and EXIF orientation from the first bytes of its data.
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import unnamed.ArrayPool;

public interface ImageHeaderParser {
    ImageType getType(InputStream is) throws IOException;

    /**
     * Glide also has getOrientation(ByteBuffer, ArrayPool), which this stub lacks.
     */
    ImageType getType(ByteBuffer buffer) throws IOException;

    /** Gives the EXIF orientation, or -1 when the header names none; buffers come from the pool. */
    int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException;

    /** The kinds of picture a parser can name; _A marks the kinds with an alpha channel. */
    enum ImageType {
        GIF, JPEG, RAW, PNG_A, PNG, WEBP_A, WEBP, UNKNOWN
    }
}
