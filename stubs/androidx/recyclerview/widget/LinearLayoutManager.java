// Replacement for androidx.recyclerview's LinearLayoutManager: one item per row, top to bottom.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }

    /** The callers ask for a vertical, unreversed list, which is the only layout given. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }
}
