/*
 * Application subclass that sets up push notifications, a default font and two ad networks at
 * startup, then serves interstitial ads through showAdIfReady. onCreate creates the cooldown timer
 * and both interstitial objects that showAdIfReady and onAdClosed dereference, so it must run
 * before either of them. The static flag canShowAd decides which network may show: while it is
 * true a Facebook ad is preferred over AdMob, and showing either clears the flag and starts the
 * timer, which sets it back after AppConfig.adSessionIntervalMs. While the flag is false, only an
 * already loaded AdMob ad can show. The class also saves a view as a PNG in external storage and
 * routes notification taps by the payload's customKey field.
 */
package com.midarex.shayarijodeewanabanade.util;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdsManager;
import com.midarex.shayarijodeewanabanade.HomeActivity;
import com.midarex.shayarijodeewanabanade.R;
import com.midarex.shayarijodeewanabanade.adlib.AdLoadingActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SBApp extends Application {

    public static final String TAG = SBApp.class.getSimpleName();
    /**
     * Set by createNativeAdsManager, which getAdSettings calls on first use; loadNativeAds expects
     * it to be set already.
     */
    NativeAdsManager nativeAdsManager;
    InterstitialAd admobInterstitial;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Holds the file written by the most recent saveViewAsImage call.
     */
    File lastSavedFile;

    /**
     * Static and shared by all callers; it is cleared when an ad is shown under it and set back by
     * the onFinish of adCooldownTimer.
     */
    public static boolean canShowAd = true;
    /**
     * Built in onCreate from AppConfig.adSessionIntervalMs; with the default 10*1000 the flag
     * returns ten seconds after the last start.
     */
    CountDownTimer adCooldownTimer;

    static {
        // Creates a Handler when the class loads and keeps no reference to it.
        new Handler();
    }

    /**
     * Renders the view's drawing cache to a PNG in a folder named after the app under external
     * storage, then asks the media scanner to index it. It returns the file's absolute path, or
     * null if any step throws.
     */
    public String saveViewAsImage(View view) {
        String file_path;
        try {
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            // Names have one-second resolution, so two saves in the same second use the same name;
            // createNewFile then does nothing and the stream overwrites the existing file.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            String dateTimeString = dateFormat.format(new Date());

            String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                            + getResources().getString(R.string.app_name);
            try {
                File folder = new File(baseDir);
                // mkdirs also creates missing parent folders; its result is not checked, so a
                // failure surfaces later when the file is created or opened.
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                lastSavedFile = new File(baseDir, "IMG_" + dateTimeString + ".png");
                lastSavedFile.createNewFile();
                OutputStream outputStream = new FileOutputStream(lastSavedFile);

                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

                outputStream.flush();
                outputStream.close();
                view.setDrawingCacheEnabled(false);
                // Registers the new file with the media store so it appears in gallery apps; the
                // completion callback does nothing.
                MediaScannerConnection.scanFile(this, new String[]{lastSavedFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String s, Uri uri) {
                    }
                });
            } catch (Exception ex) {
                // Any failure while creating, writing or scanning the file makes the method return
                // null.
                Log.e("saveToExternalStorage()", ex.getMessage());
                return null;
            }
            file_path = lastSavedFile.getAbsolutePath();

            return file_path;
        } catch (Exception ex) {
            Log.e("saveToExternalStorage()", ex.getMessage());
            return null;
        }
    }

    /**
     * Replaces interstitialAd with a new Facebook interstitial for
     * AppConfig.facebookInterstitialId and starts loading it. The listener only logs, except on
     * dismissal, where it reloads so that a later showAdIfReady call finds an ad ready.
     */
    public void loadFacebookInterstitial(){
        interstitialAd = new com.facebook.ads.InterstitialAd(this, AppConfig.facebookInterstitialId);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                Log.e(TAG,"Facebook: onInterstitialDisplayed ");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                interstitialAd.loadAd();
                Log.e(TAG,"Facebook: onInterstitialDismissed ");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG,"Facebook: onError " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.e(TAG,"Facebook: onAdLoaded " + ad.getPlacementId());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.e(TAG,"Facebook: onAdClicked ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.e(TAG,"Facebook: onLoggingImpression ");
            }
        };
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }


    /**
     * Starts a new AdMob request, then shows the current AdMob ad if it has already loaded. It
     * relies on admobInterstitial, which onCreate creates.
     */
    public void onAdClosed(int position){
        requestAdmobAd();
        if (admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        }
    }


    /**
     * Creates a manager that asks Facebook for up to five native ads with all media cached, and
     * stores it in nativeAdsManager. loadAds works in the background, so the logged count reflects
     * only what has loaded at that moment.
     */
    public NativeAdsManager createNativeAdsManager(){
        nativeAdsManager = new NativeAdsManager(this, AppConfig.facebookNativeId, 5);
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        Log.e(TAG, "getAdManger: "+nativeAdsManager.getUniqueNativeAdCount() );
        return nativeAdsManager;
    }

    /**
     * Replaces admobInterstitial with a new AdMob interstitial for the configured unit id and
     * starts its first load; the listener only logs.
     */
    public void loadAdmobInterstitial() {
        admobInterstitial = new InterstitialAd(this);
        admobInterstitial.setAdUnitId(AppConfig.admobInterstitialUnitId);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                Log.e(TAG,"Admob: onAdFailedToLoad "+i);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Log.e(TAG,"Admob: onAdImpression");
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e(TAG,"Admob: onAdLoaded");

            }
        });

        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Creates the native ads manager on the first call and returns that same instance on later
     * calls.
     */
    public NativeAdsManager getAdSettings() {
        if (nativeAdsManager == null) {
            createNativeAdsManager();
        }
        return nativeAdsManager;
    }

    /**
     * Reloads ads into the existing manager; getAdSettings or createNativeAdsManager must have run
     * first.
     */
    public void loadNativeAds() {
        nativeAdsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
    }

    /**
     * Starts a new load on the interstitial that loadAdmobInterstitial created.
     */
    public void requestAdmobAd() {
        admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Decides whether to show an ad and which one. While canShowAd is true, a loaded and valid
     * Facebook ad decides the outcome; otherwise a loaded AdMob ad does; otherwise a new Facebook
     * load starts. A network whose enabled flag is not 1 makes the method return without trying
     * the other network. Loading mode 1 first opens AdLoadingActivity and shows the ad after
     * AppConfig.loadingDelayMs.
     */
    public void showAdIfReady() {
        // An AdMob load is requested on every call, before any check.
        requestAdmobAd();
        if (canShowAd) {
            // If the Facebook ad is ready, AdMob is never considered on this call, even when
            // Facebook is disabled.
            if (interstitialAd.isAdLoaded() && (!interstitialAd.isAdInvalidated()) && interstitialAd != null) {
                if (AppConfig.facebookEnabled != 1) {
                    return;
                }
                // Any mode other than 1 shows the ad at once. The flag is cleared and the cooldown
                // starts, so calls within the interval take the final else branch.
                if (AppConfig.facebookLoadingMode != 1) {
                    interstitialAd.show();
                    canShowAd = false;
                    adCooldownTimer.start();
                } else {
                    // FLAG_ACTIVITY_NEW_TASK is required because this starts an activity from the
                    // application context rather than from an activity.
                    startActivity(new Intent(this, AdLoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    // new Handler() binds to the calling thread's Looper, so this must be called
                    // on a thread that has one, such as the main thread. With the default 2*1000
                    // the ad shows two seconds later, and canShowAd is cleared only when that task
                    // runs.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            interstitialAd.show();
                            canShowAd = false;
                            adCooldownTimer.start();
                        }
                    }, AppConfig.loadingDelayMs);
                }
            } else if (admobInterstitial.isLoaded()) {
                // As with Facebook, AdMob being disabled returns without showing anything.
                if (AppConfig.admobEnabled != 1) {
                    return;
                }
                if (AppConfig.admobLoadingMode != 1) {
                    admobInterstitial.show();
                    canShowAd = false;
                    adCooldownTimer.start();
                } else {
                    startActivity(new Intent(this, AdLoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            admobInterstitial.show();
                            canShowAd = false;
                            adCooldownTimer.start();
                        }
                    }, AppConfig.loadingDelayMs);
                }
            } else {
                // Neither network has an ad ready, so a fresh Facebook interstitial is created and
                // loaded for a later call.
                loadFacebookInterstitial();
            }
        } else {
            // During the cooldown a loaded AdMob ad may still show, but the flag and timer are
            // left untouched, so this does not extend the cooldown.
            if (admobInterstitial.isLoaded() && AppConfig.admobEnabled == 1) {
                if (AppConfig.admobLoadingMode != 1) {
                    admobInterstitial.show();
                } else {
                    startActivity(new Intent(this, AdLoadingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            admobInterstitial.show();
                        }
                    }, AppConfig.loadingDelayMs);
                }
            }
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();

        //One signal Integration
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        // Taps on notifications are routed by NotificationOpenHandler below.
        oneSignalBuilder.setNotificationOpenedHandler(new NotificationOpenHandler());
        // Keeps the device subscribed to push messages even when the user turns notifications off.
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(false);

        oneSignalBuilder.init();


        // Makes Kanit-Regular.ttf the default font, with R.attr.fontPath as the attribute that
        // overrides it per view.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("Kanit-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );

        AudienceNetworkAds.initialize(this);
        if (Build.VERSION.SDK_INT >= 18) {
            // Installs a VM policy built from an empty builder, which replaces the current one;
            // detectFileUriExposure is called after build(), so it does not change the installed
            // policy.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
        com.google.android.gms.analytics.GoogleAnalytics.getInstance(this);


        // MobileAds is initialised with the configured app id before loadAdmobInterstitial runs at
        // the end of this method.
        MobileAds.initialize(this, AppConfig.admobAppId);
        new AdRequest.Builder().build();

        // Counts down AppConfig.adSessionIntervalMs with one-second ticks that do nothing, and
        // re-enables ads when it finishes. Each start restarts the countdown from the full
        // interval, even if the timer is already running.
        adCooldownTimer = new CountDownTimer(AppConfig.adSessionIntervalMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                canShowAd = true;
            }
        };
        // Starting the timer at launch sets the flag after one interval; the flag is already true,
        // so this does not delay the first ad.
        adCooldownTimer.start();
        loadFacebookInterstitial();
        loadAdmobInterstitial();
    }


    /**
     * Handles taps on OneSignal notifications using customKey from the additional data. A key
     * starting with url or Url opens the Play Store page for the text after its last hyphen, web
     * or Web opens the text after the first four characters, and anything else opens HomeActivity.
     * A missing customKey does nothing.
     */
    private class NotificationOpenHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(OSNotificationOpenResult result) {
            OSNotificationAction.ActionType actionResult = result.action.type;
            JSONObject data = result.notification.payload.additionalData;
            Log.e("OneSignalExample", "OneSignal App Notification in JSON Format: " + data);

            if (data != null) {
                String customKey = null;
                String isVideo = null;
                // getString throws on an absent key, so a missing customKey leaves both values
                // null, and a missing isVideo leaves only isVideo null. The three later reads are
                // discarded, and if one of them throws, customKey and isVideo are already set.
                try {
                    customKey = data.getString("customKey");
                    Log.e(TAG, "notificationOpened:customKey " + data.getString("customKey"));
                    isVideo = data.getString("isVideo");
                    data.getString("videoId");
                    data.getString("videoTitle");
                    data.getString("offlineVideoData");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Both branches below do the same routing, so isVideo only affects which branch is
                // taken.
                if (isVideo != null) {
                    if (customKey != null) {
                        Log.e(TAG, "notificationOpened: Inside");
                        try {
                            if (customKey.startsWith("url") || customKey.startsWith("Url")) {
                                // Everything after the last hyphen becomes the package id, so
                                // url-com.example.app gives com.example.app; with no hyphen
                                // lastIndexOf returns -1 and the whole key is used.
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + customKey.substring(customKey.lastIndexOf("-") + 1, customKey.length()));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // no Google Play Store installed
                                    Toast.makeText(getApplicationContext(), "Please Install Google Play Store!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (customKey.startsWith("Web") || customKey.startsWith("web")) {
                                try {
                                    // Drops the four-character prefix, for example "web " before
                                    // the link; a bare "web" throws here and the tap is silently
                                    // ignored.
                                    String link = customKey.substring(4, customKey.length()).trim();
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                } catch (Exception ignored) {
                                    // links that cannot be opened are ignored
                                }
                            } else {
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                } else {
                    // Same routing as the isVideo branch above.
                    if (customKey != null) {
                        Log.e(TAG, "notificationOpened: Inside");
                        try {
                            if (customKey.startsWith("url") || customKey.startsWith("Url")) {
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + customKey.substring(customKey.lastIndexOf("-") + 1, customKey.length()));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // no Google Play Store installed
                                    Toast.makeText(getApplicationContext(), "Please Install Google Play Store!", Toast.LENGTH_SHORT).show();
                                }
                            } else if (customKey.startsWith("Web") || customKey.startsWith("web")) {
                                try {
                                    String link = customKey.substring(4, customKey.length()).trim();
                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                                    i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                } catch (Exception ignored) {
                                    // links that cannot be opened are ignored
                                }
                            } else {
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }

            }
        }
    }
}
