package com.midarex.shayarijodeewanabanade.util;

/**
 * Settings read by SBApp. The int flags are compared with 1, so any value other than 1 turns the
 * ad or its loading screen off.
 */
public class AppConfig {
    /**
     * The default values are empty strings.
     */
    public static String homeAdPackageName = "";

    public static String privacyLink = "";


    // Facebook Ads
    public static int facebookEnabled = 1;              //1 = Load facebook interstitial, 0 = Don't load Facebook interstitial
    public static int facebookLoadingMode = 1;          //1 = Loading screen will appear, 0 = Loading screen will not appear
    public static String facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String facebookNativeId = "YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";

    // Admob
    public static int admobEnabled = 0;                 //1 = Load Admob interstitial, 0 = Don't load Admob interstitial
    public static int admobLoadingMode = 0;             //1 = Loading screen will appear, 0 = Loading screen will not appear
    public static String admobAppId = "YOUR_ADMOB_APP_ID";
    public static String admobInterstitialUnitId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String admobBannerUnitId = "YOUR_ADMOB_BANNER_UNIT_ID";

    // Cooldown after an interstitial is shown; until it ends only Admob interstitials are shown
    public static int adSessionIntervalMs = 10*1000;   //Milliseconds, 1000 means 1 second

    // Time the loading screen is shown before the interstitial
    public static int loadingDelayMs = 2*1000;        //Milliseconds, 1000 means 1 second

}
