package com.vellano.qhbxe.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cherish.nethelper.RetrofitHelper;
import com.veldedex.hdwallpapers.constant.UrlConst;

import java.util.function.BooleanSupplier;

import stubserver.WallpaperServer;

/**
 * Shared by the tests: the stand-in server, the app's hosts pointed at it, and waiting for work
 * that ends on the paused main looper.
 */
public final class TestSupport {

    /**
     * Kept after the first start, so repeated calls reuse one server.
     */
    private static WallpaperServer server;

    private TestSupport() {
    }

    /** Starts the stand-in server once and points every host of the app at it. */
    public static String pointAtServer() {
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = WallpaperServer.start(0);
        }
        RetrofitHelper helper = RetrofitHelper.getInstance();
        // Domains are set on every call, so a test that redirected one (failedFeedLeavesPageEmpty)
        // is undone by the next setUp.
        helper.putDomain(UrlConst.DefaultKey, server.url());
        helper.putDomain(UrlConst.SearchKey, server.url());
        helper.putDomain("news", server.url());
        return server.url();
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Idles before the check so already-queued work runs; the sleep lets background
            // threads post more.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one met on the last pass still
            // passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
