// Replacement for Glide's RecyclableBufferedInputStream: a buffered stream whose buffer comes from, and goes back to, an ArrayPool.
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * BufferedInputStream does the work: while a mark is set it grows the buffer up to the mark limit,
 * so reset works after reading up to that many bytes.
 */
public class RecyclableStream extends BufferedInputStream {
    private static final int START_SIZE = 64 * 1024;
    private final ArrayPool pool;

    public RecyclableStream(InputStream in, ArrayPool pool) {
        super(in, 1);
        this.pool = pool;
        buf = pool.get(START_SIZE);
    }

    /** Closes the wrapped stream and gives the (possibly grown) buffer back to the pool. */
    @Override
    public void close() throws IOException {
        byte[] buffer = buf;
        super.close();
        if (buffer != null) {
            pool.put(buffer);
        }
    }
}
