// Replacement for Glide's RequestOptions: how a picture is decoded and shown, kept as h options in an i map.
package unnamed;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.i;

public class RequestOptions {
    static final h<Boolean> CENTER_CROP = h.a("unnamed.RequestOptions.CenterCrop", false);
    static final h<DecodeFormat> FORMAT = h.a("unnamed.RequestOptions.Format", DecodeFormat.PREFER_ARGB_8888);
    static final h<DiskCacheStrategy> DISK_CACHE = h.a("unnamed.RequestOptions.DiskCacheStrategy");
    /** Drawable resource shown when loading fails; 0 is none. */
    static final h<Integer> PLACEHOLDER = h.a("unnamed.RequestOptions.Placeholder", 0);
    static final h<Priority> PRIORITY = h.a("unnamed.RequestOptions.Priority");

    final i options = new i();

    /** Centre crop: the picture fills the view and is cut to its shape. */
    public RequestOptions centerCrop() {
        options.a(CENTER_CROP, true);
        return this;
    }

    public RequestOptions format(DecodeFormat format) {
        options.a(FORMAT, format);
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        options.a(DISK_CACHE, strategy);
        return this;
    }

    public RequestOptions placeholder(int resId) {
        options.a(PLACEHOLDER, resId);
        return this;
    }

    /** Copies every value set in other over this one's. */
    public RequestOptions apply(RequestOptions other) {
        options.a(other.options);
        return this;
    }

    public RequestOptions priority(Priority priority) {
        options.a(PRIORITY, priority);
        return this;
    }
}
