/*
 * Stores expiry times in a private shared-preferences file and checks them. saveExpiryAfterHours
 * writes the current time plus a number of hours under a key, and isExpired compares the current
 * time with that stored value. The preferences handle is static, so the context of the first
 * instance opens it for every later instance.
 */
package com.midarex.shayarijodeewanabanade.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

public class PrefsHelper {

    private static SharedPreferences sharedPrefs;
    private SharedPreferences.Editor editor;


    public PrefsHelper(Context context) {
        if (sharedPrefs == null) {
            sharedPrefs = context.getSharedPreferences("app_vbuzz", Context.MODE_PRIVATE);
        }
    }

    public boolean isExpired(String prefName) {
        // A key that was never saved reads as 0, so it counts as expired.
        Long expiryTime = sharedPrefs.getLong(prefName, 0);
        return (Calendar.getInstance().getTimeInMillis() > expiryTime);
    }

    public boolean saveExpiryAfterHours(String prefName, float hours) {
        final Calendar calendar = Calendar.getInstance();
        // For example, 1.5 hours gives 5,400,000 ms; the product is computed in float and any
        // fraction of a millisecond is dropped by the long cast.
        long milliSecs = (long) (hours * 60 * 60 * 1000); // hours into millis
        calendar.setTimeInMillis(calendar.getTimeInMillis() + milliSecs);
        editor = sharedPrefs.edit();
        editor.putLong(prefName, calendar.getTimeInMillis());
        // commit writes synchronously, so a following isExpired call sees the new value.
        editor.commit();
        return true;
    }
}
