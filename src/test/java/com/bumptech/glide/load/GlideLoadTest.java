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
    private final List<String> log = new ArrayList<>();

    private ImageHeaderParser parser(String name, int orientation, ImageType type) {
        return new ImageHeaderParser() {
            public ImageType a(InputStream is) throws IOException {
                log.add(name + is.read());
                return type;
            }

            public ImageType a(ByteBuffer buffer) {
                log.add(name + buffer.get(0));
                return type;
            }

            public int a(InputStream is, ArrayPool pool) throws IOException {
                log.add(name + is.read() + is.read());
                return orientation;
            }
        };
    }

    private static InputStream unmarkable() {
        return new InputStream() {
            int p;

            public int read() {
                return p < 3 ? 7 + p++ : -1;
            }
        };
    }

    private void assertLog(String... entries) {
        assertEquals(Arrays.asList(entries), log);
        log.clear();
    }

    /** Job 20: f tries parsers in order, stops at the first answer, rewinds (wrapping unmarkable streams). */
    @Test
    public void parsersInOrderUntilFirstAnswer() throws Exception {
        List<ImageHeaderParser> parsers = Arrays.asList(parser("a", -1, UNKNOWN), parser("b", 6, PNG), parser("c", 3, JPEG));
        assertEquals(6, f.a(parsers, unmarkable(), new ArrayPool()));
        assertLog("a78", "b78");
        assertEquals(PNG, f.b(parsers, unmarkable(), new ArrayPool()));
        assertLog("a7", "b7");
        assertEquals(PNG, f.a(parsers, ByteBuffer.wrap(new byte[]{7})));
        assertLog("a7", "b7");
        assertEquals(-1, f.a(parsers.subList(0, 1), unmarkable(), new ArrayPool()));
    }

    /** Job 20: h is equal by key alone; i prefers a stored null, merges, and digests in index order. */
    @Test
    public void optionsAndDigest() throws Exception {
        assertEquals(h.a("k", 1), h.a("k", 2));
        assertEquals(h.a("k", 1).hashCode(), h.a("k").hashCode());
        assertNotEquals(h.a("k", 1), h.a("j", 1));
        h.b<Integer> rec = (key, value, md) -> log.add(new String(key, StandardCharsets.UTF_8) + value);
        h<Integer> a = h.a("a", 5, rec);
        h<Integer> b = h.a("b", 5, rec);
        i options = new i();
        assertEquals(Integer.valueOf(5), options.a(a));
        options.a(b, 2).a(a, null);
        assertNull(options.a(a));
        options.a(new i().a(b, 3));
        assertEquals(Integer.valueOf(3), options.a(b));
        options.a(MessageDigest.getInstance("SHA-256"));
        assertLog("anull", "b3");
    }
}
