package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Endpoints of the apps web service, relative to its base URL. */
public interface ApiService {

    /** The app's remote flags (ad ids, privacy link, ...) as raw JSON. */
    @GET("app_flags")
    Call<ResponseBody> getAppFlags(@Query("package_name") String packageName);

    /** The apps promoted inside this app. */
    @GET("ads")
    Call<AdListResponse> getAds(@Query("package_name") String packageName);
}
