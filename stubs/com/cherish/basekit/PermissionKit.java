// Stand-in for the unavailable com.cherish.basekit library: asks Android for runtime permissions.
package com.cherish.basekit;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.cherish.basekit.permisson.RequestListener;
import com.cherish.basekit.permisson.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Permissions already held are reported granted at once; the others are asked for through a
 * headless fragment added to the activity, which receives the answer itself, so the activity
 * forwards nothing. The activity must be a support FragmentActivity.
 */
public class PermissionKit {
    private static final String TAG = "com.cherish.basekit.PermissionKit";
    private final Activity activity;

    private PermissionKit(Activity activity) {
        this.activity = activity;
    }

    public static PermissionKit getInstance(Activity activity) {
        return new PermissionKit(activity);
    }

    public void request(RequestOptions options, RequestListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        fragment.ask(missing.toArray(new String[0]), listener);
    }

    /** Headless fragment that requests the permissions and hands the result to the listener. */
    public static class RequestFragment extends Fragment {
        private final SparseArray<RequestListener> listeners = new SparseArray<>();
        private int nextCode = 1;

        void ask(String[] permissions, RequestListener listener) {
            int code = nextCode++;
            listeners.put(code, listener);
            requestPermissions(permissions, code);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            RequestListener listener = listeners.get(requestCode);
            listeners.remove(requestCode);
            if (listener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            if (permissions.length > 0 && denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
