package com.vellano.qhbxe.wallpaper.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Looks up the local wallpapers, which are drawables named like "fengjing3".
 */
public class Util {

    /**
     * Drawable id of the given name, or 0 when there is no such drawable.
     */
    public static int getResourceId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // getIdentifier also returns 0 for an unknown name, so callers test only for 0.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Writes the named drawable to an image file in the app's external pictures folder (the cache
     * folder when there is none) and returns its path, or "" on failure. Runs off the main thread.
     */
    public static String loadImage(Context context, String icon) {
        int id = getResourceId(context, icon);
        if (id == 0) {
            return "";
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        if (bitmap == null) {
            return "";
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable. The cache folder
        // keeps the write possible.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        // The file is named after the icon, so saving the same icon again overwrites it. For
        // example, "fengjing3" becomes fengjing3.png.
        File file = new File(dir, icon + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality argument; 100 matters only for lossy
            // formats.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            return "";
        }
    }
}
