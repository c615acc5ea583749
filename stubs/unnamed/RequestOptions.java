// Replacement for Glide's RequestOptions: how a picture is decoded and shown, kept in an Options map.
package unnamed;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

public class RequestOptions {
    static final Option<Boolean> CENTER_CROP = Option.memory("unnamed.RequestOptions.CenterCrop", false);
    static final Option<DecodeFormat> FORMAT = Option.memory("unnamed.RequestOptions.Format", DecodeFormat.PREFER_ARGB_8888);
    static final Option<DiskCacheStrategy> DISK_CACHE = Option.memory("unnamed.RequestOptions.DiskCacheStrategy");
    /** Drawable resource shown when loading fails; 0 is none. */
    static final Option<Integer> PLACEHOLDER = Option.memory("unnamed.RequestOptions.Placeholder", 0);
    static final Option<Priority> PRIORITY = Option.memory("unnamed.RequestOptions.Priority");

    final Options options = new Options();

    /** Centre crop: the picture fills the view and is cut to its shape. */
    public RequestOptions centerCrop() {
        // This only sets the view's scale type in into; Glide also crops the bitmap.
        options.set(CENTER_CROP, true);
        return this;
    }

    public RequestOptions format(DecodeFormat format) {
        options.set(FORMAT, format);
        return this;
    }

    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        options.set(DISK_CACHE, strategy);
        return this;
    }

    public RequestOptions placeholder(int resId) {
        options.set(PLACEHOLDER, resId);
        return this;
    }

    /** Copies every value set in other over this one's. */
    public RequestOptions apply(RequestOptions other) {
        options.putAll(other.options);
        return this;
    }

    public RequestOptions priority(Priority priority) {
        options.set(PRIORITY, priority);
        return this;
    }
}
