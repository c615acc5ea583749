/*
 * Tests two areas. First, ImageHeaderParserUtils asks parsers in order, stops at the first
 * definite answer and rewinds the input between parsers. Second, Option equality, how Options
 * falls back to defaults and merges, and the order in which it digests. The fake parsers and the
 * recording updater all append to one shared log, and assertLog compares and then clears it, so
 * each check sees only the entries made since the previous one.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.*;
import static org.junit.Assert.*;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import unnamed.ArrayPool;

public class GlideLoadTest {
    /**
     * Shared by every fake; each assertLog call empties it.
     */
    private final List<String> log = new ArrayList<>();

    private ImageHeaderParser parser(String name, int orientation, ImageType type) {
        return new ImageHeaderParser() {
            public ImageType getType(InputStream is) throws IOException {
                // Records the parser's name plus the first byte it reads, so "a7" shows that
                // parser a read from the start of the stream.
                log.add(name + is.read());
                return type;
            }

            public ImageType getType(ByteBuffer buffer) {
                log.add(name + buffer.get(0));
                return type;
            }

            public int getOrientation(InputStream is, ArrayPool pool) throws IOException {
                log.add(name + is.read() + is.read());
                return orientation;
            }
        };
    }

    private static InputStream unmarkable() {
        return new InputStream() {
            int p;

            public int read() {
                // Yields 7, 8, 9 and then -1. markSupported is not overridden, so it stays false
                // and the utilities have to wrap the stream to rewind it.
                return p < 3 ? 7 + p++ : -1;
            }
        };
    }

    private void assertLog(String... entries) {
        assertEquals(Arrays.asList(entries), log);
        log.clear();
    }

    /** ImageHeaderParserUtils tries parsers in order, stops at the first answer, rewinds (wrapping unmarkable streams). */
    @Test
    public void parsersInOrderUntilFirstAnswer() throws Exception {
        List<ImageHeaderParser> parsers = Arrays.asList(parser("a", -1, UNKNOWN), parser("b", 6, PNG), parser("c", 3, JPEG));
        assertEquals(6, ImageHeaderParserUtils.getOrientation(parsers, unmarkable(), new ArrayPool()));
        // Parser a answers -1 and b answers 6, so c is never asked. Both logged "78", meaning each
        // one read from the first byte.
        assertLog("a78", "b78");
        assertEquals(PNG, ImageHeaderParserUtils.getType(parsers, unmarkable(), new ArrayPool()));
        assertLog("a7", "b7");
        assertEquals(PNG, ImageHeaderParserUtils.getType(parsers, ByteBuffer.wrap(new byte[]{7})));
        assertLog("a7", "b7");
        // With parser a alone, its -1 becomes the result.
        assertEquals(-1, ImageHeaderParserUtils.getOrientation(parsers.subList(0, 1), unmarkable(), new ArrayPool()));
    }

    /** Option is equal by key alone; Options prefers a stored null, merges, and digests in index order. */
    @Test
    public void optionsAndDigest() throws Exception {
        // Equal despite the different defaults, because only the key is compared.
        assertEquals(Option.memory("k", 1), Option.memory("k", 2));
        assertEquals(Option.memory("k", 1).hashCode(), Option.memory("k").hashCode());
        assertNotEquals(Option.memory("k", 1), Option.memory("j", 1));
        Option.CacheKeyUpdater<Integer> rec = (key, value, md) -> log.add(new String(key, StandardCharsets.UTF_8) + value);
        Option<Integer> a = Option.disk("a", 5, rec);
        Option<Integer> b = Option.disk("b", 5, rec);
        Options options = new Options();
        assertEquals(Integer.valueOf(5), options.get(a));
        // set returns the same Options, so calls can be chained; storing null for a hides its
        // default of 5.
        options.set(b, 2).set(a, null);
        assertNull(options.get(a));
        options.putAll(new Options().set(b, 3));
        assertEquals(Integer.valueOf(3), options.get(b));
        options.updateDiskCacheKey(MessageDigest.getInstance("SHA-256"));
        // a is digested before b even though b was set first; the null value prints as "null"
        // through string concatenation.
        assertLog("anull", "b3");
    }
}
