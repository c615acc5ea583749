/*
 * Asks an ordered list of header parsers, one at a time, for an image's orientation or type, and
 * returns the first answer that is not "unknown" (-1 for orientation, UNKNOWN for type). The two
 * stream methods wrap a stream that cannot mark in a RecyclableStream backed by the array pool.
 * They mark it once and reset it after each parser, so every parser starts reading at the same
 * point. The ByteBuffer method hands the same buffer to each parser and does not reset it between
 * calls.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.ArrayPool;
import unnamed.RecyclableStream;

public final class ImageHeaderParserUtils {
    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is,
                        ArrayPool byteArrayPool)
            throws IOException {
        // A null stream gives -1 without asking any parser.
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new RecyclableStream(is, byteArrayPool);
        }

        // Mark the start so every parser can read the header from the beginning.
        is.mark(5242880);
        int result = -1;
        int size = parsers.size();

        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);

            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // The reset is in a finally block, so the stream goes back to the mark even when a
                // parser throws, and the exception still propagates. Per the InputStream contract,
                // the reset is only guaranteed if the parser read no more than the 5242880-byte
                // mark limit.
                is.reset();
            }

            // The first parser that gives a value other than -1 wins, and later parsers are not
            // asked. For example, parsers [A gives -1, B gives 6, C gives 3] return 6.
            if (result != -1) {
                break;
            }
        }

        return result;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                ByteBuffer buffer) throws IOException {
        // A null buffer gives UNKNOWN without asking any parser.
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        int size = parsers.size();

        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            // Unlike the stream variant, nothing here restores the buffer between parsers.
            ImageHeaderParser.ImageType type = parser.getType(buffer);

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers,
                                                InputStream is, ArrayPool byteArrayPool)
            throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableStream(is, byteArrayPool);
        }

        // Mark the start so every parser can read the header from the beginning.
        is.mark(5242880);
        int size = parsers.size();

        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            ImageHeaderParser.ImageType type;

            try {
                type = parser.getType(is);
            } finally {
                // Same as the orientation loop: the reset runs even if getType throws.
                is.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
