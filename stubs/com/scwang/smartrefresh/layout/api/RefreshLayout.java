// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served here:
// the refresh layout's interface, with the members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends the refresh indicator. */
    RefreshLayout finishRefresh();
}
