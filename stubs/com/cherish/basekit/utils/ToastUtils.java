// Stand-in for the unavailable com.cherish.basekit library: short toasts without a context argument.
package com.cherish.basekit.utils;

import android.content.Context;
import android.widget.Toast;

/** Shows toasts with the running application's context (ActivityThread.currentApplication()). */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        Toast.makeText(application(), text, Toast.LENGTH_SHORT).show();
    }

    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
