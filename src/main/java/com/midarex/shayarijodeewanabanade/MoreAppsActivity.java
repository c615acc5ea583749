/*
 * Shows a three-column grid of AdItem entries under a toolbar, using the same cache-then-network
 * path as FirstStartActivity.loadAds but with a 24-hour expiry and a progress bar. loadApps
 * chooses between the cached more_apps.json and fetchApps; both end in populateApps, which hides
 * the progress bar and installs the adapter. progress comes from MoreAppsActivity_ViewBinding and
 * must be set before populateApps or the fetch callbacks run.
 */
package com.midarex.shayarijodeewanabanade;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.midarex.shayarijodeewanabanade.util.PrefsHelper;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import unnamed.AdItem;
import unnamed.AdListResponse;
import unnamed.AdsAdapter;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.FileCache;

public class MoreAppsActivity extends AppCompatActivity {
    ProgressBar progress;
    ArrayList<AdItem> apps;
    RecyclerView recyclerView;
    SBApp app;
    AdsAdapter adapter;
    ApiService apiService;
    FileCache fileCache;
    PrefsHelper prefs;
    /**
     * Same key string as FirstStartActivity.cacheKey; here the expiry is written as 24 hours
     * instead of half an hour.
     */
    public String cacheKey = "more_apps";
    String cachePath;

    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    /**
     * Hides the progress bar first, so it disappears even when the text is skipped or fails to
     * parse. The guards match FirstStartActivity.populateAds: the literal "null", empty text and
     * "[]" are not parsed, and json must not be null.
     */
    public void populateApps(String json) {
        progress.setVisibility(View.GONE);
        try {
            if (!json.equals(null) && !json.equals("null") && !json.equals("") && json.length() >= 1 && !json.equals("[]")) {
                Gson gsonWrapper = new Gson();
                JSONArray jsonArray = new JSONArray(json);
                apps = (ArrayList) gsonWrapper.fromJson(jsonArray.toString(), new TypeToken<List<AdItem>>() {
                }.getType());
                // An empty result leaves any earlier adapter in place.
                if (apps == null || apps.size() <= 0) {
                    progress.setVisibility(View.GONE);
                } else {
                    Collections.shuffle(apps);
                    Collections.shuffle(apps);
                    adapter = new AdsAdapter(this, apps, 1, app);
                    recyclerView.setAdapter(adapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes normally, then reports code 1 to app.onAdClosed.
     */
    public void onBackPressed() {
        super.onBackPressed();
        app.onAdClosed(1);
    }

    /**
     * recyclerView gets its layout manager before loadApps, which may fill it at once from the
     * cache.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_more_apps);
        ButterKnife.bind(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        prefs = new PrefsHelper(this);
        fileCache = new FileCache(this);
        setSupportActionBar(toolbar);
        textView.setText("More App By Developer");
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        app = (SBApp) getApplication();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadApps();
    }

    /**
     * Falls back to fetchApps when the expiry has passed, the file is missing, or its text is
     * null, empty or "[]"; otherwise the cached text goes straight to populateApps.
     */
    void loadApps() {
        cachePath = fileCache.getDirectory() + "/" + cacheKey + ".json";
        // Use the cached list while it has not expired
        if (prefs.isExpired(cacheKey) || !fileCache.exists(cachePath)) {
            fetchApps();
            return;
        }
        String cached = fileCache.read(cachePath);
        if (cached == null || cached.equals("") || !(cached.length() > 0) || cached.equals("[]")) {
            fetchApps();
        } else {
            populateApps(cached);
        }
    }

    public void fetchApps() {
        // A new ApiService is built on every fetch rather than kept from construction.
        apiService = ApiClient.create(ApiService.class, "https://apps.example/quiz/webservice/");
        apiService.getAds(getPackageName()).enqueue(new Callback<AdListResponse>() {
            public void onResponse(Call<AdListResponse> call, Response<AdListResponse> response) {
                if (response.isSuccessful()) {
                    progress.setVisibility(View.GONE);
                    apps = response.body().getData();
                    Log.e("Success", new Gson().toJson(response.body()));
                    cachePath = fileCache.getDirectory() + "/" + cacheKey + ".json";
                    // The cached list is then reused for 24 hours before loadApps fetches again.
                    prefs.saveExpiryAfterHours(cacheKey, 24.0f);
                    fileCache.write(cachePath, new Gson().toJson(response.body().getData()));
                    populateApps(new Gson().toJson(response.body().getData()));
                    return;
                }
                // Progress is hidden on an error status and on failure too, leaving an empty grid
                // rather than a spinner.
                progress.setVisibility(View.GONE);
                Log.e("unSuccess", new Gson().toJson(response.errorBody()));
            }

            public void onFailure(Call<AdListResponse> call, Throwable throwable) {
                progress.setVisibility(View.GONE);
            }
        });
    }
}
