/*
 * Debug-gated logging: outPut writes at error level only while the static isDebug flag is true.
 */
package com.vellano.qhbxe.wallpaper.ad.util;

import android.util.Log;

/**
 * Description:日志工具类
 */
public class Logger {
    private static boolean isDebug = true;

    public static void outPut(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

}
