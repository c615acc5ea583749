// Replacement for Glide's entry point and request manager: fetches a picture over HTTP off the main thread and shows it in an ImageView.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.Options;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    private static final Glide INSTANCE = new Glide();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** Daemon workers, so pending fetches never keep the process alive. */
    private static final ExecutorService WORKERS = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "glide-fetch");
        thread.setDaemon(true);
        return thread;
    });

    private Glide() {
    }

    /** Gives the request manager; the context is taken for the callers' signature. */
    public static Glide with(Context context) {
        return INSTANCE;
    }

    public Request load(String url) {
        return new Request(url);
    }

    /** One picture to load: options are added with apply, into starts the fetch. */
    public static final class Request {
        private final String url;
        private final Options options = new Options();

        Request(String url) {
            this.url = url;
        }

        public Request apply(RequestOptions requestOptions) {
            options.putAll(requestOptions.options);
            return this;
        }

        /** Call on the main thread; the picture, or the placeholder on failure, is set there later. */
        public void into(final ImageView view) {
            if (options.get(RequestOptions.CENTER_CROP)) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // This is shown only after a failed fetch, not while loading as in Glide.
            final int placeholder = options.get(RequestOptions.PLACEHOLDER);
            final Bitmap.Config config = options.get(RequestOptions.FORMAT).config;
            // An earlier request into the same view is not cancelled, so the last fetch to finish
            // wins; Glide clears it.
            WORKERS.execute(() -> {
                final Bitmap bitmap = fetch(url, config);
                MAIN.post(() -> {
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    } else if (placeholder != 0) {
                        view.setImageResource(placeholder);
                    }
                });
            });
        }

        /** Downloads and decodes the picture; null when either fails. */
        private static Bitmap fetch(String url, Bitmap.Config config) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                try (InputStream in = connection.getInputStream()) {
                    BitmapFactory.Options decode = new BitmapFactory.Options();
                    decode.inPreferredConfig = config;
                    return BitmapFactory.decodeStream(in, null, decode);
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                return null;
            }
        }
    }
}
