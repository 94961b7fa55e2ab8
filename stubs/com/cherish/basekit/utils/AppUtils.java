// Stand-in for the unavailable com.cherish.basekit library: a content uri for a file to hand to other apps.
package com.cherish.basekit.utils;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

public final class AppUtils {
    private AppUtils() {
    }

    /** Through the app's FileProvider, authority "<packageName>.fileprovider". */
    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
