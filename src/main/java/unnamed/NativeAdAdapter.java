/*
 * Wraps another adapter and inserts ad rows into its positions. isAd and wrappedPosition map each
 * outer position either to an ad row or to a position in the wrapped adapter, and getItemCount
 * adds one ad row for every interval wrapped rows. Ad rows use their own view type, so creation
 * and binding can route each holder either to the wrapped adapter or to the ad code. reloadOnBind
 * decides whether NativeAdLoader runs once when an ad holder is created or again on every bind.
 * Builder collects the settings before build.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.midarex.shayarijodeewanabanade.adlib.NativeAdLoader;
import com.midarex.shayarijodeewanabanade.util.SBApp;

/**
 * Wraps another adapter and, while enabled, puts a native ad row after every {@code interval}
 * of its rows. Each ad row is a NativeAdLayout that NativeAdLoader fills.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This value must differ from every view type the wrapped adapter returns, because any other
     * type is passed to that adapter for creation.
     */
    private static final int AD_TYPE = 0x0AD0;

    private final Context context;
    private final RecyclerView.Adapter adapter;
    private final boolean enabled;
    private final int interval;
    private final boolean reloadOnBind;

    private NativeAdAdapter(Builder b) {
        context = b.context;
        adapter = b.adapter;
        enabled = b.enabled;
        interval = b.interval;
        reloadOnBind = b.reloadOnBind;
    }

    static class AdHolder extends RecyclerView.ViewHolder {
        AdHolder(NativeAdLayout layout) {
            super(layout);
        }
    }

    private boolean isAd(int position) {
        // With interval 3, (p + 1) % 4 == 0 makes positions 3, 7, 11, … ad rows. interval must be
        // positive, since getItemCount divides by it.
        return enabled && (position + 1) % (interval + 1) == 0;
    }

    /** The wrapped adapter's position for a non-ad row: less the ads placed before it. */
    private int wrappedPosition(int position) {
        // Example with interval 3: position 4 gives 4 - 1 = 3, and position 5 gives 5 - 1 = 4, so
        // the ad row at 3 is skipped in the wrapped numbering.
        return enabled ? position - position / (interval + 1) : position;
    }

    @Override
    public int getItemCount() {
        int count = adapter.getItemCount();
        // With 7 wrapped rows and interval 3 this gives 7 + 2 = 9 rows, with ads at 3 and 7 and
        // position 8 mapped to wrapped row 6. With 6 wrapped rows it gives 8 rows, and the last
        // row, at position 7, is an ad.
        return enabled ? count + count / interval : count;
    }

    @Override
    public int getItemViewType(int position) {
        return isAd(position) ? AD_TYPE : adapter.getItemViewType(wrappedPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != AD_TYPE) {
            return adapter.onCreateViewHolder(parent, viewType);
        }
        NativeAdLayout layout = new NativeAdLayout(context);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Without reloadOnBind, each ad holder is filled once when it is created and keeps that ad
        // across rebinds.
        if (!reloadOnBind) {
            new NativeAdLoader(context, layout);
        }
        return new AdHolder(layout);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is routed by the holder's class, so any holder the wrapped adapter created goes
        // back to it with the mapped position.
        if (!(holder instanceof AdHolder)) {
            adapter.onBindViewHolder(holder, wrappedPosition(position));
        } else if (reloadOnBind) {
            NativeAdLayout layout = (NativeAdLayout) holder.itemView;
            // The previous ad's views are cleared before a new loader fills the same layout.
            layout.removeAllViews();
            new NativeAdLoader(context, layout);
        }
    }

    /** Collects the options; ads are on by default. */
    public static class Builder {
        private final Context context;
        private final RecyclerView.Adapter adapter;
        private boolean enabled = true;
        /**
         * The default interval of 1 places an ad after every wrapped row.
         */
        private int interval = 1;
        private boolean reloadOnBind;

        private Builder(Context context, RecyclerView.Adapter adapter) {
            this.context = context;
            this.adapter = adapter;
        }

        /**
         * placementId, adSettings and app are taken for the callers' sake: NativeAdLoader reads
         * its own placement id and loads each ad itself.
         */
        public static Builder with(Context context, String placementId, RecyclerView.Adapter adapter,
                                   NativeAdsManager adSettings, SBApp app) {
            // Returns a builder with the defaults: ads enabled, an interval of 1 and no reload on
            // bind.
            return new Builder(context, adapter);
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setAdInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public Builder setReloadOnBind(boolean reloadOnBind) {
            this.reloadOnBind = reloadOnBind;
            return this;
        }

        public NativeAdAdapter build() {
            return new NativeAdAdapter(this);
        }
    }
}
