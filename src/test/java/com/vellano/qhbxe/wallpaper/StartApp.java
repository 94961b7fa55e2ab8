/*
 * Prints the launched main screen as an indented view tree for a person to read, and asserts
 * nothing. It points the hosts at the server and starts MainActivity. It then sleeps and idles the
 * main looper twenty times, about two seconds, so that loads from background threads can post
 * their results. Finally it prints the activity's decor view, followed by the latest dialog if it
 * is showing.
 */
package com.vellano.qhbxe.wallpaper;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellano.qhbxe.wallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part: starts the wallpaper-server stand-in and points the app's hosts at it
 * (TestSupport), starts MainActivity and prints what the screen shows.
 * Runs only by name: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.pointAtServer();
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            TestSupport.idle();
        }
        System.out.println("== MainActivity ==");
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // Skips views that are hidden or have no visible area on screen, together with their whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
                // a generated id has no name
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level is indented two more spaces; a TextView two levels below the decor
                // view prints as four spaces, then TextView, then its #id and quoted text.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
