package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Builds Retrofit services whose callbacks run on the main thread. */
public class ApiClient {

    /**
     * Creates serviceClass on baseUrl; the system property "api.base.url", when set, replaces
     * baseUrl (this is how runs and tests reach the local stand-in).
     */
    public static <T> T create(Class<T> serviceClass, String baseUrl) {
        String url = System.getProperty("api.base.url");
        if (url == null || url.isEmpty()) {
            url = baseUrl;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL whose path doesn't end in "/", whichever source it came
        // from.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    public void execute(Runnable command) {
                        // Retrofit hands callbacks to this executor; posting them makes them run
                        // on the main thread in order.
                        mainHandler.post(command);
                    }
                })
                .build();
        return retrofit.create(serviceClass);
    }
}
