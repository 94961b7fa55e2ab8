/*
 * Checks the news screen reached through the main third tab. Each of its ten channel tabs must
 * show its title, move the inner pager, and list exactly the headlines the server returns for that
 * channel's type. The expected titles are fetched directly over HTTP from the same server, and
 * TestSupport's looper helpers wait for the asynchronous loads to land. A second test points the
 * news host at a port with nothing listening, and expects the first page to stay empty once the
 * fragment logs its failure.
 */
package com.vellano.qhbxe.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cherish.nethelper.RetrofitHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.SharedPreUtils;
import com.vellano.qhbxe.wallpaper.ui.activity.MainActivity;
import com.vellano.qhbxe.wallpaper.view.fragement.NewsFragment;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The news tab's ten channel pages over the stand-in feed. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    /**
     * TITLES and TYPES are parallel: TITLES[i] is the tab text and TYPES[i] the type query value
     * for the same channel, so reordering one means reordering the other.
     */
    private static final String[] TITLES = {"头条", "军事", "财经", "国际", "国内", "科技", "社会", "时尚", "体育", "娱乐"};
    private static final String[] TYPES = {"top", "junshi", "caijing", "guoji", "guonei", "keji", "shehui", "shishang", "tiyu", "yule"};

    /**
     * headlines appends a path straight onto this, so it relies on the URL ending with a slash.
     */
    private String url;

    @Before
    public void setUp() {
        url = TestSupport.pointAtServer();
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
    }

    @Test
    public void eachChannelTabListsItsOwnHeadlines() throws Exception {
        View news = openNewsTab();
        TabLayout tabs = news.findViewById(R.id.tab_tl_indicator);
        ViewPager pager = news.findViewById(R.id.viewPager);
        assertEquals(TITLES.length, tabs.getTabCount());
        for (int i = 0; i < TITLES.length; i++) {
            TabLayout.Tab tab = tabs.getTabAt(i);
            assertEquals(TITLES[i], ((TextView) tab.getCustomView().findViewById(R.id.text1)).getText().toString());
            ((View) tab.getCustomView().getParent()).performClick();
            TestSupport.idle();
            assertEquals(i, pager.getCurrentItem());
            List<String> expected = headlines(TYPES[i]);
            assertTrue(expected.size() > 0);
            RecyclerView list = page(pager, i);
            // Idles the main looper for up to five seconds, until the page's list has laid out at
            // least one row.
            TestSupport.waitUntil(() -> list.getChildCount() > 0);
            // The adapter must hold the whole server list. Only the rows laid out are compared, as
            // a prefix of the expected titles, because those are the only child views. TYPES[i] in
            // the message names the failing channel.
            assertEquals(TYPES[i], expected.size(), list.getAdapter().getItemCount());
            List<String> shown = shownTitles(list);
            assertEquals(TYPES[i], expected.subList(0, shown.size()), shown);
        }
    }

    @Test
    public void failedFeedLeavesPageEmpty() throws Exception {
        int port;
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so connections to it are refused.
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // Overrides only the news host that setUp pointed at the server.
        RetrofitHelper.getInstance().putDomain("news", "http://127.0.0.1:" + port + "/");
        View news = openNewsTab();
        // Waits for the list fragment's error log for the top channel, page 0, rather than
        // sleeping a fixed time.
        TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("NewsListFragment").stream()
                .anyMatch(l -> l.msg.startsWith("top failed")));
        RecyclerView list = page(news.findViewById(R.id.viewPager), 0);
        // Both the adapter count and the laid-out rows must be zero.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
    }

    /** Starts the app and taps its third tab; returns the news screen's view. */
    private View openNewsTab() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TabLayout mainTabs = activity.findViewById(R.id.main_tab_layout);
        ((ViewGroup) mainTabs.getChildAt(0)).getChildAt(2).performClick();
        TestSupport.idle();
        ViewPager mainPager = activity.findViewById(R.id.main_view_pager);
        assertEquals(2, mainPager.getCurrentItem());
        // Returns the view of the first NewsFragment held by the activity's fragment manager, and
        // fails if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no news tab");
    }

    private static RecyclerView page(ViewPager pager, int i) {
        // Expects getItem(i) to give the fragment already shown; a fragment whose view was never
        // created would return a null view here.
        Fragment f = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        return f.getView().findViewById(R.id.rv_news);
    }

    private static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads only the child views currently laid out, in their on-screen order.
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString());
        }
        return titles;
    }

    /** The stand-in's titles for one channel, asked for directly. */
    private List<String> headlines(String type) throws Exception {
        // For example, the second tab asks for url + "toutiao/index?type=junshi".
        HttpURLConnection c = (HttpURLConnection) new URL(url + "toutiao/index?type=" + type).openConnection();
        List<String> titles = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Expects JSON shaped as result.data, an array of objects that each have a string
            // title; any other shape throws and fails the test.
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject()
                    .getAsJsonObject("result").getAsJsonArray("data")) {
                titles.add(e.getAsJsonObject().get("title").getAsString());
            }
        }
        return titles;
    }
}
