// Stand-in for the unavailable com.cherish.basekit library: log lines through android.util.Log.
package com.cherish.basekit.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "basekit";

    private LogUtils() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
