/*
 * Wraps one private SharedPreferences file behind a static instance. init must run before
 * getInstance, which returns null until then, and each call to init replaces the instance. Writes
 * use apply, so they reach memory at once and disk later.
 */
package com.vellano.qhbxe.wallpaper.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings (first start, chosen ad platforms), in one preferences file.
 */
public class SharedPreUtils {

    private static SharedPreUtils sInstance;
    private final SharedPreferences mPreferences;

    private SharedPreUtils(Context context) {
        mPreferences = context.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // Keeps the application context, so an Activity passed in is not held.
        sInstance = new SharedPreUtils(context.getApplicationContext());
    }

    public static SharedPreUtils getInstance() {
        return sInstance;
    }

    public int getInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
