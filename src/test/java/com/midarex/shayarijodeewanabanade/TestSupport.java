package com.midarex.shayarijodeewanabanade;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import appsservice.AppsService;

import com.midarex.shayarijodeewanabanade.util.AppConfig;
import com.midarex.shayarijodeewanabanade.util.PrefsHelper;
import com.midarex.shayarijodeewanabanade.util.SBApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in web service, the app's statics put back, waiting and view lookups. */
public final class TestSupport {
    private static AppsService service;
    private static final Map<Field, Object> DEFAULTS = new HashMap<>();

    private TestSupport() {
    }

    /**
     * Starts the stand-in service once, points the app's api.base.url setting at it, and puts back
     * the statics that outlive a test (AppConfig, the cached preferences, the ad cool-down, the
     * detail screen's picture indexes).
     */
    public static String reset() throws Exception {
        // Started once and kept in a static, so every test in the run shares one service.
        if (service == null) {
            service = AppsService.start();
        }
        System.setProperty("api.base.url", service.getBaseUrl());
        // A public field is recorded the first time it is seen. So the values in force at the
        // first reset count as defaults, and every public AppConfig field must be static for
        // get(null).
        for (Field field : AppConfig.class.getFields()) {
            if (!DEFAULTS.containsKey(field)) {
                DEFAULTS.put(field, field.get(null));
            }
            field.set(null, DEFAULTS.get(field));
        }
        // Drops the cached preferences so the next access loads them again.
        Field prefs = PrefsHelper.class.getDeclaredField("sharedPrefs");
        prefs.setAccessible(true);
        prefs.set(null, null);
        SBApp.canShowAd = true;
        StatusDetail.bgColorIndex = 0;
        StatusDetail.imageIndex = 0;
        return service.getBaseUrl();
    }

    /** Runs the main looper, letting background threads (HTTP, pictures) post to it, until done. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 s. It then returns without failing, so the caller
        // must assert done itself.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Runs what the last background step posted after done turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every view of the given type under root, in drawing order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // INVISIBLE and GONE views are skipped together with everything under them. A parent comes
        // before its children.
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The visible TextView under root whose text is exactly text, or null. */
    public static TextView text(View root, String text) {
        // With several equal texts, the first in drawing order is returned.
        for (TextView view : find(root, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }
}
