// Stand-in for the unavailable com.cherish.basekit library: the answer to a permission request.
package com.cherish.basekit.permisson;

import java.util.List;

public interface RequestListener {
    /** Every requested permission is granted. */
    void onGranted();

    /** The permissions the user refused. */
    void onDenied(List<String> permissions);
}
