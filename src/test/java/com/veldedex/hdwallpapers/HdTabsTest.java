/*
 * Robolectric tests that drive the real MainActivity through its three home tabs and its
 * favourites screen, against the HTTP server whose base URL TestSupport.pointAtServer returns.
 * Each test first calls openScreen, which stores the activity in a field that the later intent
 * checks read. It then picks a home tab with tab or tabList, forces a layout so that scrolling
 * triggers page loads, and waits on adapter counts with TestSupport.waitUntil. Expected ids come
 * from server(), which queries the same endpoint the app uses, so the assertions compare the app's
 * list with what the endpoint returns. Failures are caused by pointing RetrofitHelper's default
 * domain at closedUrl(), and request outcomes are counted from "basekit" log lines.
 */
package com.veldedex.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cherish.nethelper.RetrofitHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veldedex.hdwallpapers.constant.UrlConst;
import com.veldedex.hdwallpapers.greendao.DaoUtils;
import com.veldedex.hdwallpapers.greendao.WallPaperEntity;
import com.veldedex.hdwallpapers.ui.detail.DetailsActivity;
import com.veldedex.hdwallpapers.ui.navigation.home.NavHomeFragment;
import com.veldedex.hdwallpapers.ui.navigation.profile.NavProfileFragment;
import com.veldedex.hdwallpapers.ui.tab.hot.TabFragmentHot;
import com.veldedex.hdwallpapers.ui.tab.newest.TabFragmentNewest;
import com.veldedex.hdwallpapers.ui.tab.recommend.TabFragmentRecommend;
import com.vellano.qhbxe.wallpaper.TestSupport;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.SharedPreUtils;
import com.vellano.qhbxe.wallpaper.ui.activity.MainActivity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** The HD home tabs over the stand-in server, and the favourites tab. */
@RunWith(RobolectricTestRunner.class)
public class HdTabsTest {

    /**
     * ORDERS, LOGS, TABS and LISTS are parallel arrays indexed by home tab position 0 to 2: the
     * order query value, the log prefix, the fragment class and the list view id. A change to one
     * needs the same index changed in the others.
     */
    private static final String[] ORDERS = {"mixin", "new", "hot"};
    private static final String[] LOGS = {"Recommend", "Newest", "Hot"};
    private static final Class<?>[] TABS = {TabFragmentRecommend.class, TabFragmentNewest.class, TabFragmentHot.class};
    private static final int[] LISTS = {R.id.rvRcmd, R.id.rvNew, R.id.rvHot};

    /**
     * Paths such as "v1/..." and "img/..." are appended to it directly.
     */
    private String url;
    private MainActivity activity;

    @Before
    public void setUp() {
        // Kept so that tests can point the default domain back at the server after using
        // closedUrl, and so that server() can query it.
        url = TestSupport.pointAtServer();
        // Set before every test, so each test starts MainActivity with the same first-start flag.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
    }

    @Test
    public void homeTabsShowPagesWithAdAndTapOpensDetail() throws Exception {
        Fragment home = openScreen(1, NavHomeFragment.class);
        RecyclerView rv = tabList(home, 0);
        // 31 items are the first page of 30 wallpapers (limit=30) plus one ad entry at index 30.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 31);
        List<WallPaperEntity> data = data(rv);
        assertEquals(server("mixin", 0), ids(data.subList(0, 30)));
        GridLayoutManager grid = (GridLayoutManager) rv.getLayoutManager();
        // The ad at position 30 has view type 333 and span size 3, while a wallpaper such as
        // position 29 has span size 1.
        assertEquals(333, rv.getAdapter().getItemViewType(30));
        assertEquals(3, grid.getSpanSizeLookup().getSpanSize(30));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(29));

        // The second page adds 30 wallpapers at 31 to 60 and another ad at 61, so 31 + 31 = 62.
        loadMore(rv, 62);
        assertEquals(server("mixin", 30), ids(data.subList(31, 61)));
        assertTrue(data.get(61).getIsAdFlag());

        // layout() makes the adapter bind position 33, so findViewHolderForAdapterPosition can
        // return its holder.
        rv.scrollToPosition(33);
        layout(rv);
        rv.findViewHolderForAdapterPosition(33).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets only the 60 wallpapers, with both ads removed.
        List<?> list = (List<?>) detail.getSerializableExtra("wallpaper_list");
        assertEquals(60, list.size());
        for (Object o : list) {
            assertFalse(((WallPaperEntity) o).getIsAdFlag());
        }
        // Position 33 has one ad before it (index 30), so its index among wallpapers is 33 - 1 =
        // 32.
        assertEquals(32, detail.getIntExtra("wallpaper_pos", -1));
        assertEquals(data.get(33).getIdStr(), ((WallPaperEntity) list.get(32)).getIdStr());

        // The other tabs only load once they are selected, so each one is selected and its first
        // page is checked against its own order.
        for (int i = 1; i < 3; i++) {
            RecyclerView other = tabList(home, i);
            TestSupport.waitUntil(() -> other.getAdapter().getItemCount() == 31);
            assertEquals(ORDERS[i], server(ORDERS[i], 0), ids(data(other).subList(0, 30)));
        }
    }

    @Test
    public void shortPageGetsNoAdAndEmptyPageEndsLoadMore() throws Exception {
        Fragment home = openScreen(1, NavHomeFragment.class);
        for (int i = 0; i < 3; i++) {
            RecyclerView rv = tabList(home, i);
            TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 31);
            // After two more pages the count reaches 74: 62 + 12. The third page holds only 12
            // wallpapers, and no ad follows it.
            loadMore(rv, 62);
            loadMore(rv, 74);
            List<WallPaperEntity> data = data(rv);
            assertTrue(data.get(30).getIsAdFlag() && data.get(61).getIsAdFlag());
            assertFalse(data.get(73).getIsAdFlag());
            // every wallpaper of the order, from the first page to the end, exactly once
            List<String> all = server(ORDERS[i], 0);
            all.addAll(server(ORDERS[i], 30));
            all.addAll(server(ORDERS[i], 60));
            List<WallPaperEntity> wallpapers = new ArrayList<>(data);
            wallpapers.removeIf(WallPaperEntity::getIsAdFlag);
            assertEquals(ORDERS[i], all, ids(wallpapers));
            // 30 + 30 + 12 = 72 distinct ids, so no page was loaded twice.
            assertEquals(72, new HashSet<>(all).size());

            // Counting is per tab, because the prefix holds the tab's log name.
            String asked = LOGS[i] + " loadMoreData onNext";
            rv.scrollToPosition(73);
            layout(rv);
            // The third onNext is the request past the last page. Scrolling away and back to the
            // end afterwards must not send another request.
            TestSupport.waitUntil(() -> logs(asked) == 3);
            rv.scrollToPosition(0);
            layout(rv);
            rv.scrollToPosition(73);
            layout(rv);
            // The sleep gives a stray request time to finish before idle() and the final count
            // checks.
            Thread.sleep(300);
            TestSupport.idle();
            assertEquals(ORDERS[i], 3, logs(asked));
            assertEquals(74, rv.getAdapter().getItemCount());
        }
    }

    @Test
    public void failedFirstLoadIsRetriedWhenTabShowsAgain() throws Exception {
        // The domain is closed before the screen opens, so the tab's very first load fails.
        RetrofitHelper.getInstance().putDomain(UrlConst.DefaultKey, closedUrl());
        Fragment home = openScreen(1, NavHomeFragment.class);
        RecyclerView rv = tabList(home, 0);
        TestSupport.waitUntil(() -> logs("Recommend loadData onError") == 1);
        // A failed first load leaves the list empty, with no ad entry.
        assertEquals(0, rv.getAdapter().getItemCount());

        RetrofitHelper.getInstance().putDomain(UrlConst.DefaultKey, url);
        TabLayout main = activity.findViewById(R.id.main_tab_layout);
        // Selecting bottom tab 0 and then tab 1 again shows the home screen again, which is what
        // retries the load.
        main.getTabAt(0).select();
        TestSupport.idle();
        main.getTabAt(1).select();
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 31);
        assertEquals(server("mixin", 0), ids(data(rv).subList(0, 30)));
    }

    @Test
    public void failedLoadsEndTheirSpinnersAndLoadAgain() throws Exception {
        // One closed URL is reused for all three tabs.
        String closed = closedUrl();
        Fragment home = openScreen(1, NavHomeFragment.class);
        for (int i = 0; i < 3; i++) {
            Fragment tab = tab(home, i);
            RecyclerView rv = tab.getView().findViewById(LISTS[i]);
            TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 31);
            // The domain is closed only after the first page has loaded, so only the next-page
            // request and the pull fail.
            RetrofitHelper.getInstance().putDomain(UrlConst.DefaultKey, closed);

            // Position 30 is the ad, which is the last item, so scrolling there asks for the next
            // page.
            rv.scrollToPosition(30);
            layout(rv);
            String failedMore = LOGS[i] + " loadMoreData onError";
            TestSupport.waitUntil(() -> logs(failedMore) == 1);
            SwipeRefreshLayout swipe = pull(tab);
            String failed = LOGS[i] + " loadData onError";
            TestSupport.waitUntil(() -> logs(failed) == 1);
            // Both failures must end the spinner and keep the 31 items already shown.
            assertFalse(ORDERS[i], swipe.isRefreshing());
            assertEquals(31, rv.getAdapter().getItemCount());

            // once the server answers, both the next page and a pull load
            RetrofitHelper.getInstance().putDomain(UrlConst.DefaultKey, url);
            // Scrolling back to the top first makes loadMore's scroll to the last item a fresh
            // move to the end.
            rv.scrollToPosition(0);
            layout(rv);
            loadMore(rv, 62);
            assertEquals(ORDERS[i], server(ORDERS[i], 30), ids(data(rv).subList(31, 61)));
            rv.scrollToPosition(0);
            layout(rv);
            pull(tab);
            // A pull replaces the two loaded pages with the first page again (31 items) and turns
            // the spinner off.
            TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 31 && !swipe.isRefreshing());
        }
    }

    @Test
    public void favouritesListStoredNewestFirstAndOpenDetailForResult() throws Exception {
        List<String> stored = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            WallPaperEntity w = new WallPaperEntity();
            w.setIdStr("fav" + i);
            w.setThumb(url + "img/fav" + i + ".png");
            DaoUtils.getWallPaperManager().insertObject(w);
            // Inserting at index 0 builds the expected newest-first order: fav3, fav2, fav1.
            stored.add(0, w.getIdStr());
        }
        Fragment profile = openScreen(3, NavProfileFragment.class);
        RecyclerView rv = profile.getView().findViewById(R.id.rvProfile);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(stored, ids(data(rv)));

        // a pull on the refresh layout reads the database again
        WallPaperEntity newest = new WallPaperEntity();
        newest.setIdStr("fav4");
        DaoUtils.getWallPaperManager().insertObject(newest);
        stored.add(0, "fav4");
        // The pull reads the database again without any network call, so fav4 shows up first.
        SwipeRefreshLayout swipe = pull(profile);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals(stored, ids(data(rv)));
        assertFalse(swipe.isRefreshing());

        layout(rv);
        // Tapping position 1 must open the detail screen for a result, with request code 233 and
        // the whole favourites list in stored order.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(233, started.requestCode);
        assertEquals(DetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.intent.getIntExtra("wallpaper_pos", -1));
        assertEquals(stored, ids((List<?>) started.intent.getSerializableExtra("wallpaper_list")));
    }

    /** Starts the app and taps a bottom tab; returns that screen. */
    private Fragment openScreen(int tab, Class<?> screen) {
        // setupActivity runs the activity through creation to resume. Bottom tab 1 is the home
        // screen and tab 3 is the profile screen, as the tests use them.
        activity = Robolectric.setupActivity(MainActivity.class);
        ((TabLayout) activity.findViewById(R.id.main_tab_layout)).getTabAt(tab).select();
        TestSupport.idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (screen.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + screen);
    }

    /** A loopback address that nothing listens on, so every request to it fails. */
    private static String closedUrl() throws IOException {
        // Port 0 makes the system pick a free port. The socket is closed when the try block ends,
        // so requests to that port find no listener.
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort() + "/";
        }
    }

    /** Pulls the screen's refresh layout as a finger does; returns its spinner. */
    private static SwipeRefreshLayout pull(Fragment screen) throws ReflectiveOperationException {
        // The refreshLayout view's first child is the SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout)
                ((ViewGroup) screen.getView().findViewById(R.id.refreshLayout)).getChildAt(0);
        // setRefreshing(true) shows the spinner but does not notify the listener, so onRefresh is
        // called through the private mListener field, as a drag would call it.
        swipe.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }

    /** Selects one of the home screen's tabs; returns its list. */
    private static RecyclerView tabList(Fragment home, int tab) {
        return tab(home, tab).getView().findViewById(LISTS[tab]);
    }

    /** Selects one of the home screen's tabs; returns it. */
    private static Fragment tab(Fragment home, int tab) {
        ((TabLayout) home.getView().findViewById(R.id.tabLayout)).getTabAt(tab).select();
        TestSupport.idle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (TABS[tab].isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + TABS[tab]);
    }

    /** Scrolls to the end of the list and waits for the next page. */
    private static void loadMore(RecyclerView rv, int count) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // layout() binds the last items, which is what triggers the load of the next page, and
        // then the test waits for the exact count.
        layout(rv);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == count);
    }

    private static void layout(RecyclerView rv) {
        TestSupport.idle();
        // 1 << 30 is MeasureSpec.EXACTLY, so each spec asks for exactly the view's current size.
        // This forces a measure and layout pass so that scrolled-to positions get view holders.
        rv.measure(rv.getWidth() | (1 << 30), rv.getHeight() | (1 << 30));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
    }

    @SuppressWarnings("unchecked")
    private static List<WallPaperEntity> data(RecyclerView rv) {
        // Callers keep this list across later page loads and read new indexes from it, as at 84,
        // so they rely on it being the adapter's live list.
        return ((BaseQuickAdapter<WallPaperEntity, ?>) rv.getAdapter()).getData();
    }

    private static List<String> ids(List<?> list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list) {
            // Every element must be a WallPaperEntity; anything else fails the cast.
            ids.add(((WallPaperEntity) o).getIdStr());
        }
        return ids;
    }

    private static long logs(String prefix) {
        // Only messages that start with the prefix count, so "Hot loadMoreData onNext" and "Hot
        // loadData onError" are counted apart.
        return ShadowLog.getLogsForTag("basekit").stream().filter(l -> l.msg.startsWith(prefix)).count();
    }

    /** The stand-in's ids for one page, asked for directly. */
    private List<String> server(String order, int skip) throws Exception {
        List<String> ids = new ArrayList<>();
        // The request has the same shape as the app's page request: limit 30, the given order, and
        // a skip of 0, 30 or 60 for the first three pages.
        URL page = new URL(url + "v1/lightwp/vertical?limit=30&order=" + order + "&skip=" + skip);
        try (InputStreamReader in = new InputStreamReader(page.openStream(), StandardCharsets.UTF_8)) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject()
                    .getAsJsonObject("res").getAsJsonArray("vertical")) {
                ids.add(e.getAsJsonObject().get("id").getAsString());
            }
        }
        // A new list is returned on each call, so callers may addAll to it, as at 120.
        return ids;
    }
}
