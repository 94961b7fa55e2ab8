/*
 * Holds the application context and lazily creates one shared WallPaperManager from it. init must
 * run before the first getWallPaperManager call; otherwise the manager is built with a null
 * context.
 */
package com.veldedex.hdwallpapers.greendao;

import android.content.Context;

public class DaoUtils {
    public static Context context;
    private static WallPaperManager wallPaperManager;
    public static void init(Context context) {
        // Keeps only the application context, so the static field never holds on to an Activity.
        DaoUtils.context = context.getApplicationContext();
    }
    public static WallPaperManager getWallPaperManager(){
        if (wallPaperManager == null) {
            wallPaperManager = new WallPaperManager(context);
        }
        return wallPaperManager;
    }

}
