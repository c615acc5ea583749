// Replacement for androidx.recyclerview's RecyclerView: a vertical ScrollView that builds every item of its adapter, in rows of the layout manager's span count.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    /** Makes and fills the views for a data set. */
    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView owner;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /** Rebuilds every item of the RecyclerView showing this adapter. */
        public final void notifyDataSetChanged() {
            // Rebuilds at once; the real adapter only asks for a new layout pass.
            if (owner != null) owner.rebuild();
        }
    }

    /** Holds the view of one item. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
    }

    /** Decides how many columns the items are laid out in. */
    public abstract static class LayoutManager {
        int spanCount() {
            return 1;
        }
    }

    /** Kept for callers; items appear without animation. */
    public abstract static class ItemAnimator {
    }

    private final LinearLayout rows;
    private LayoutManager layoutManager;
    private Adapter adapter;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        rebuild();
    }

    /** Items are not animated, so the animator is not used. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null && this.adapter.owner == this) this.adapter.owner = null;
        this.adapter = adapter;
        if (adapter != null) adapter.owner = this;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Drops all item views and makes and binds one per adapter position, span columns per row. */
    @SuppressWarnings("unchecked")
    void rebuild() {
        rows.removeAllViews();
        if (adapter == null) return;
        // Without a layout manager the items still show, one per row. The real RecyclerView lays
        // out nothing.
        int spans = layoutManager != null ? Math.max(1, layoutManager.spanCount()) : 1;
        LinearLayout row = null;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (i % spans == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(spans);
                rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            View item = holder.itemView;
            // Each item takes an equal share of the row width, keeping its own height and margins.
            ViewGroup.LayoutParams p = item.getLayoutParams();
            LinearLayout.LayoutParams lp = p instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) p)
                    : new LinearLayout.LayoutParams(0, p != null ? p.height : LayoutParams.WRAP_CONTENT);
            lp.width = 0;
            lp.weight = 1;
            if (item.getParent() != null) ((ViewGroup) item.getParent()).removeView(item);
            row.addView(item, lp);
        }
    }
}
