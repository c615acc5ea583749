/*
 * Serves as the launch screen: it asks for external-storage access, loads remote settings into the
 * static AppConfig fields, and fills a three-column grid of AdItem entries. Both data sets follow
 * the same path: a JSON file in FileCache is used first, a Retrofit call through apiService
 * refreshes it, and PrefsHelper records when the cached copy expires. onCreate must build
 * progressDialog, fileCache, prefs and app before loadAppFlags and loadAds run, because those
 * methods and their callbacks read these fields. The start button opens StartActivity, and back
 * opens an exit dialog instead of closing the screen.
 */
package com.midarex.shayarijodeewanabanade;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.midarex.shayarijodeewanabanade.util.AppConfig;
import com.midarex.shayarijodeewanabanade.util.PrefsHelper;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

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

public class FirstStartActivity extends AppCompatActivity {
    Intent startIntent;
    private final String[] permissions = new String[]{"android.permission.INTERNET", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECEIVE_BOOT_COMPLETED", "android.permission.CALL_PHONE", "android.permission.READ_PHONE_STATE", "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.READ_CONTACTS", "android.permission.CAMERA", "android.permission.ACCESS_NETWORK_STATE", "android.permission.ACCESS_FINE_LOCATION"};
    String appFlagsJson;
    JSONObject appFlags;
    PrefsHelper prefs;
    FileCache fileCache;
    SBApp app;
    ProgressDialog progressDialog;
    RecyclerView recyclerView;
    /**
     * Built once per activity instance, when the field is initialised, and shared by fetchAppFlags
     * and fetchAds.
     */
    ApiService apiService = ApiClient.create(ApiService.class, "https://apps.example/quiz/webservice/");
    AdsAdapter adapter;
    ArrayList<AdItem> ads;
    /**
     * Names both the PrefsHelper expiry entry and the cache file, giving the directory plus
     * "/more_apps.json"; MoreAppsActivity uses the same key string with a different expiry.
     */
    public String cacheKey = "more_apps";
    String cachePath;

    /**
     * Both buttons share the one listener, so the listener has to check the button code it
     * receives; callers differ only in message and listener.
     */
    private void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("OK", onClickListener);
        builder.setNegativeButton("Cancel", onClickListener);
        builder.create().show();
    }


    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    /**
     * Parses a JSON array of AdItem entries and, when at least one entry results, gives a new
     * AdsAdapter to the grid. Passing the text through JSONArray first makes malformed text throw
     * JSONException, which is logged and leaves the current adapter in place. The text "null", an
     * empty string and "[]" are skipped without parsing, and json must not be null since
     * json.equals is called on it.
     */
    public void populateAds(String json) {
        try {
            if (!json.equals(null) && !json.equals("null") && !json.equals("") && json.length() >= 1 && !json.equals("[]")) {
                Gson gsonWrapper = new Gson();
                JSONArray jsonArray = new JSONArray(json);
                // Gson builds an ArrayList for a List type, which is what lets the raw cast to
                // ArrayList hold.
                ads = (ArrayList) gsonWrapper.fromJson(jsonArray.toString(), new TypeToken<List<AdItem>>() {
                }.getType());
                // The order is random on every call, so each load shows the entries in a different
                // arrangement.
                Collections.shuffle(ads);
                Collections.shuffle(ads);
                if (ads != null && ads.size() > 0) {
                    adapter = new AdsAdapter(this, ads, 1, app);
                    recyclerView.setAdapter(adapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * super is not called, so back never closes the screen directly; only the dialog's exit button
     * finishes it.
     */
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Reached through FirstStartActivity_ViewBinding for clicks on R.id.startapp; this activity is
     * not finished, so it stays on the back stack behind StartActivity.
     */
    public void onCli(View view) {
        if (view.getId() == R.id.startapp) {
            startIntent = new Intent(this, StartActivity.class);
            startActivity(startIntent);
            app.onAdClosed(1);
        }
    }

    /**
     * Initialisation order matters: progressDialog, fileCache, prefs and app are read by
     * loadAppFlags, and recyclerView must have its layout manager before loadAds, which can fill
     * it at once from the cache.
     */
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // It has to be requested before setContentView or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_first_start);
        ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        fileCache = new FileCache(getApplicationContext());
        prefs = new PrefsHelper(this);
        app = (SBApp) getApplication();
        // The result is not waited on; loading continues while the permission prompt is shown, and
        // the answer arrives in onRequestPermissionsResult with code 2000.
        checkStoragePermissions();
        loadAppFlags();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView = (RecyclerView) findViewById(R.id.rvAds);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        loadAds();
    }

    /**
     * Code 2000 is the request from checkStoragePermissions. The map starts with both storage
     * permissions at 0, which equals PERMISSION_GRANTED, and the actual results overwrite only
     * those that were asked for. Example: write was already granted so only READ was requested; if
     * READ is denied the map holds write 0 and read -1, and the denial branch runs. Code 4
     * re-requests READ under code 1, which lands in default.
     */
    public void onRequestPermissionsResult(int requestCode, String[] requestedPermissions, int[] grantResults) {
      Integer granted = Integer.valueOf(0);
      switch (requestCode) {
          case 4:
              if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                  requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 1);
                  return;
              }
              return;
          case 2000:
              HashMap<String, Integer> hashMap = new HashMap<>();
              hashMap.put("android.permission.WRITE_EXTERNAL_STORAGE", granted);
              hashMap.put("android.permission.READ_EXTERNAL_STORAGE", granted);
              // An empty result array means the prompt was cancelled; nothing is shown then.
              if (grantResults.length > 0) {
                  for (int index = 0; index < requestedPermissions.length; index++) {
                      hashMap.put(requestedPermissions[index], grantResults[index]);
                  }
                  if (hashMap.get("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || hashMap.get("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                      // True when the user denied without choosing not to be asked again; then a
                      // dialog offers to ask once more, otherwise only a toast points to system
                      // settings.
                      if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")) {
                          showConfirmDialog("Permission required for this app", new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialogInterface, int which) {
                                  // Only OK asks again; Cancel just closes the dialog.
                                  if (which == DialogInterface.BUTTON_POSITIVE) {
                                      checkStoragePermissions();
                                  }
                              }
                          });
                          return;
                      } else {
                          Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                          return;
                      }
                  } else {
                      return;
                  }
              } else {
                  return;
              }
          default:
              return;
      }
    }

    /**
     * Requests the flags for this package name asynchronously. On success the body text is stored
     * as appflags.json with a 12-hour expiry, and applyAppFlags then re-reads that file rather
     * than using the string. An unsuccessful status only logs the error body, so flags already
     * applied from the cache stay in effect.
     */
    public void fetchAppFlags() {
        Call<ResponseBody> appFlags = apiService.getAppFlags(getPackageName());

        appFlags.enqueue(new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is closed on every outcome, so the non-cancelable dialog from
                // loadAppFlags does not block the screen.
                if (progressDialog.isShowing()) {
                    ProgressDialog dialog = progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                if (response.isSuccessful()) {
                    try {
                        appFlagsJson = response.body().string();

                        String path = fileCache.getDirectory() + "/appflags.json";
                        Log.e("Success", response.body().string());
                        fileCache.write(path, appFlagsJson);
                        prefs.saveExpiryAfterHours("appflags", 12.0f);
                        applyAppFlags();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("unSuccess", new Gson().toJson(response.errorBody()));
                }
            }

            // A network failure only closes the spinner; values applied from the cached file
            // remain.
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    ProgressDialog dialog = progressDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Checks both storage permissions and requests only the missing ones under code 2000. Returns
     * true when both are already granted; false means a prompt was started and the answer comes
     * later. Example: write granted and read not gives a request for READ alone.
     */
    public boolean checkStoragePermissions() {
        int writePermission = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        ArrayList arrayList = new ArrayList();
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readPermission != PackageManager.PERMISSION_GRANTED) {
            arrayList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (arrayList.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(this, (String[]) arrayList.toArray(new String[arrayList.size()]), 2000);
        return false;
    }

    /**
     * Shows a spinner dialog the user cannot dismiss; only the callbacks in fetchAppFlags close
     * it. The fetch is started every time, even when a cached file exists and has not expired.
     */
    public void loadAppFlags() {
        progressDialog.setTitle(getResources().getString(R.string.app_name));
        progressDialog.setMessage("Please Wait.....");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
        String path = fileCache.getDirectory() + "/appflags.json";
        prefs.isExpired("appflags");
        // Apply the cached flags first, then refresh them from the server
        if (fileCache.exists(path)) {
            applyAppFlags();
        }
        fetchAppFlags();
    }

    /**
     * Reuses the cached list unless its expiry entry has passed or the file is missing; a null,
     * empty or "[]" cache also falls back to the network.
     */
    void loadAds() {
        cachePath = fileCache.getDirectory() + "/" + cacheKey + ".json";
        // Use the cached list while it has not expired
        if (prefs.isExpired(cacheKey) || !fileCache.exists(cachePath)) {
            fetchAds();
            return;
        }
        String cached = fileCache.read(cachePath);
        if (cached == null || cached.equals("") || !(cached.length() > 0) || cached.equals("[]")) {
            fetchAds();
        } else {
            populateAds(cached);
        }
    }

    /**
     * On success the list is cached for half an hour and re-serialised with Gson, so the network
     * path feeds populateAds the same JSON text a later cache read gives. An error status is only
     * logged and a failure is ignored, leaving the grid empty when there was no usable cache.
     */
    public void fetchAds() {
        apiService.getAds(getPackageName()).enqueue(new Callback<AdListResponse>() {
            public void onResponse(Call<AdListResponse> call, Response<AdListResponse> response) {
                if (response.isSuccessful()) {
                    // ads is set here and then set again inside populateAds when it parses the
                    // JSON.
                    ads = response.body().getData();
                    cachePath = fileCache.getDirectory() + "/" + cacheKey + ".json";
                    Log.e("===", "onResponse: " + ads);
                    // 0.5f hours is 30 minutes before loadAds fetches again.
                    prefs.saveExpiryAfterHours(cacheKey, 0.5f);
                    fileCache.write(cachePath, new Gson().toJson(response.body().getData()));
                    populateAds(new Gson().toJson(response.body().getData()));
                    return;
                }
                Log.e("unSuccess", new Gson().toJson(response.errorBody()));
            }

            public void onFailure(Call<AdListResponse> call, Throwable throwable) {
            }
        });
    }

    /**
     * Reads appflags.json and copies each known key into a static AppConfig field; absent keys
     * leave the field as it was. If the file is empty, appFlags keeps the object parsed on an
     * earlier call, so those values are applied again. Keys are handled in order and a value of
     * the wrong type throws JSONException, which stops the rest: a non-numeric
     * interstitiald_ad_time_out means the later loading, enable, timer and package keys keep their
     * old values.
     */
    public void applyAppFlags() {
        String path = fileCache.getDirectory() + "/appflags.json";
        try {
            if (fileCache.exists(path)) {
                String json = fileCache.read(path);

                if (json != null && !json.isEmpty()) {
                    appFlags = new JSONObject(json);
                }
                if (appFlags != null) {

                    if (appFlags.has("facebook_banner_id")) {
                        appFlags.getString("facebook_banner_id");
                    }

                    if (appFlags.has("facebook_interstitial_id")) {
                        AppConfig.facebookInterstitialId = appFlags.getString("facebook_interstitial_id");
                    }

                    if (appFlags.has("facebook_native_id")) {
                        AppConfig.facebookNativeId = appFlags.getString("facebook_native_id");
                    }

                    if (appFlags.has("facebook_native_banner_id")) {
                        appFlags.getString("facebook_native_banner_id");
                    }

                    if (appFlags.has("privacy_link")) {
                        AppConfig.privacyLink = appFlags.getString("privacy_link");
                    }

                    if (appFlags.has("isVideoStatusEnabled")) {
                        appFlags.getInt("isVideoStatusEnabled");
                    }

                    if (appFlags.has("is_viewpager_touch_disabled")) {
                        appFlags.getInt("is_viewpager_touch_disabled");
                    }

                    if (appFlags.has("isDualPhotoFrameEnabled")) {
                        appFlags.getInt("isDualPhotoFrameEnabled");
                    }

                    if (appFlags.has("isPhotoFramesEnabled")) {
                        appFlags.getInt("isPhotoFramesEnabled");
                    }

                    if (appFlags.has("isPortraitFramesEnabled")) {
                        appFlags.getInt("isPortraitFramesEnabled");
                    }


                    if (appFlags.has("interstitiald_ad_time_out")) {
                        AppConfig.loadingDelayMs = appFlags.getInt("interstitiald_ad_time_out");

                    }

                    if (appFlags.has("is_show_loading_for_facebook_ad")) {
                        AppConfig.facebookLoadingMode = appFlags.getInt("is_show_loading_for_facebook_ad");
                    }
                    if (appFlags.has("is_show_loading_for_admob")) {
                        AppConfig.admobLoadingMode = appFlags.getInt("is_show_loading_for_admob");
                    }
                    if (appFlags.has("is_facebook_interstitial_enabled")) {
                        AppConfig.facebookEnabled = appFlags.getInt("is_facebook_interstitial_enabled");
                    }
                    if (appFlags.has("is_admob_interstitial_enabled")) {
                        AppConfig.admobEnabled = appFlags.getInt("is_admob_interstitial_enabled");
                    }

                    if (appFlags.has("interstitial_ad_timer")) {
                        AppConfig.adSessionIntervalMs = appFlags.getInt("interstitial_ad_timer");
                    }

                    if (appFlags.has("home_ad_package_name")) {
                        AppConfig.homeAdPackageName = appFlags.getString("home_ad_package_name");
                    }

                } else {
                    Log.e("===", "setAppFeature: Data Null");
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a full-screen custom dialog with a rate button and an exit button; only exit finishes
     * the activity, rate leaves it open behind the store.
     */
    public void showExitDialog() {

        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.love_custom_dialog);
        Button buttonRate = dialog.findViewById(R.id.rl_rate);
        Button buttonExit = dialog.findViewById(R.id.tv_exit);
        CardView cardView = dialog.findViewById(R.id.dialog_card);

        TextView txtMsg = dialog.findViewById(R.id.txtDialogMsg);

        // The rate button is shaken in 700 ms runs, repeated, to draw attention to it.
        YoYo.with(Techniques.Shake).duration(700).repeat(3).playOn(buttonRate);
        String msg = "Do you really want to exit ?";
        txtMsg.setText(msg);


        buttonRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                dialog.dismiss();
                // The market: scheme opens the store app; if no app can handle it,
                // ActivityNotFoundException sends the same package id to the store's web page
                // instead.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent gotoPlayStore = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(gotoPlayStore);
                } catch (ActivityNotFoundException e1) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }


            }
        });

        buttonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before finish so it does not stay attached to a window
                // that is closing.
                dialog.dismiss();
                finish();
            }
        });

        dialog.show();
    }
}
