// Replacement for Glide's ArrayPool: a small pool of byte arrays that streams and parsers borrow buffers from.
package unnamed;

import java.util.ArrayList;

public class ArrayPool {
    /** At most this many arrays are kept; more returned arrays are left to the garbage collector. */
    private static final int MAX_KEPT = 4;
    private final ArrayList<byte[]> arrays = new ArrayList<>();

    /** Gives a pooled array at least size long, or a new one when none fits. */
    public synchronized byte[] get(int size) {
        for (int index = 0; index < arrays.size(); index++) {
            // First fit: any longer array is taken, however large.
            if (arrays.get(index).length >= size) {
                return arrays.remove(index);
            }
        }
        return new byte[size];
    }

    /** Hands an array back for later get calls. */
    public synchronized void put(byte[] array) {
        if (arrays.size() < MAX_KEPT) {
            arrays.add(array);
        }
    }
}
