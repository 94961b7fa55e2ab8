// Stand-in for the unavailable com.cherish.basekit library: the intent builder that starts screens.
package com.cherish.basekit.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/** Router.newIntent(context).to(Screen.class).putInt(...).requestCode(...).launch() */
public class Router {
    private final Context context;
    private final Intent intent = new Intent();
    private int requestCode = -1;

    private Router(Context context) {
        this.context = context;
    }

    public static Router newIntent(Context context) {
        return new Router(context);
    }

    public Router to(Class<?> clazz) {
        intent.setClass(context, clazz);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    /** With a request code the screen is started for a result, when the context is an activity. */
    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public void launch() {
        if (context instanceof Activity) {
            if (requestCode >= 0) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
