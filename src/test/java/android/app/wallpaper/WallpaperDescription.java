package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which
 * the Android 15 jar lacks; an empty class lets WallpaperManager load on SDK 35.
 */
public final class WallpaperDescription {
}
