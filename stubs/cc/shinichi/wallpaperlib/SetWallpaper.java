// Stand-in for the wallpaper library cc.shinichi.wallpaperlib, not served here:
// makes an image file the device wallpaper through android.app.WallpaperManager.
package cc.shinichi.wallpaperlib;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SetWallpaper {

    private static final String TAG = "SetWallpaper";

    /**
     * Sets the image file at path as the wallpaper. The authority names the app's FileProvider,
     * which the library uses to hand the file to a system screen; the stand-in sets the file
     * directly and needs no content uri.
     */
    public static void setWallpaper(Context context, String path, String authority) {
        try (InputStream in = new FileInputStream(path)) {
            WallpaperManager.getInstance(context).setStream(in);
        } catch (IOException e) {
            Log.e(TAG, "setWallpaper failed: " + path, e);
        }
    }
}
