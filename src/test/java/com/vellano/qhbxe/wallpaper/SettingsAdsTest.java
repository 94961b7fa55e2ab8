/*
 * Drives the settings tab and the ad helpers through Robolectric. It checks the settings page's
 * version text, its single ad view, and its entries, which start WebActivity with flg 2 or 1, or
 * IssueHelpActivity. Alternation is read from stored values: INFO reads 2 after the settings ad,
 * which is not a Tencent view, and 1 after the exit dialog's Tencent NativeExpressADView.
 * RewardVideoHelper likewise switches platforms, moving VIDEO between 2 and 1, and posts
 * UnlockEvent for pos 1 and LookMoreEvent for pos 0. The test records these events by subscribing
 * itself on the default EventBus.
 */
package com.vellano.qhbxe.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vellano.qhbxe.wallpaper.ad.helper.RewardVideoHelper;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.SharedPreUtils;
import com.vellano.qhbxe.wallpaper.ad.util.Tool;
import com.vellano.qhbxe.wallpaper.ui.activity.IssueHelpActivity;
import com.vellano.qhbxe.wallpaper.ui.activity.MainActivity;
import com.vellano.qhbxe.wallpaper.ui.activity.WebActivity;
import com.vellano.qhbxe.wallpaper.ui.event.LookMoreEvent;
import com.vellano.qhbxe.wallpaper.ui.event.UnlockEvent;
import com.vellano.qhbxe.wallpaper.view.fragement.SettingFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The settings tab with its ad and pages, and the rewarded video and feed ads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAdsTest {

    /**
     * Events received, in arrival order; each test compares this against an exact list.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onUnlock(UnlockEvent e) {
        events.add("unlock");
    }

    @Subscribe
    public void onLookMore(LookMoreEvent e) {
        events.add("lookMore");
    }

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        // Registered on the process-wide default bus; tearDown unregisters it so that a later test
        // instance is the only one receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private MainActivity startOnSettingsTab() {
        // Selects the fifth tab, settings, then idles so work posted to the main looper runs,
        // including the ad load that the Pangolin stub answers through a main-thread handler.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        TestSupport.idle();
        return main;
    }

    private static View settingsView(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no settings tab");
    }

    /** Clicks an entry and returns the page it starts, built from that intent. */
    private static <T extends Activity> T open(MainActivity main, View settings, int entryId, Class<T> expected) {
        // Idles after the click so any posted start runs. The target activity is then built from
        // that same intent, so its extras reach it.
        settings.findViewById(entryId).performClick();
        TestSupport.idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String loadedUrl(Activity web) {
        // The URL last passed to loadUrl on the page's web_view, as recorded by Robolectric's
        // WebView shadow.
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void settingsTabShowsVersionAndAdAndOpensAgreementPrivacyAndHelp() {
        MainActivity main = startOnSettingsTab();
        View settings = settingsView(main);
        assertEquals("1.0.0", ((TextView) settings.findViewById(R.id.tv_version_code)).getText().toString());
        FrameLayout ad = settings.findViewById(R.id.frame_ad);
        // Exactly one ad view must have been added to frame_ad.
        assertEquals(1, ad.getChildCount());

        Activity user = open(main, settings, R.id.ll_user, WebActivity.class);
        // flg 2 gives the user agreement page, with its title and Url_User_XieYi; below, flg 1
        // gives Url_YinSi. These are the same codes the policy dialog sends.
        assertEquals(2, user.getIntent().getIntExtra("flg", 0));
        assertEquals("用户协议", ((TextView) user.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(Constants.Url_User_XieYi, loadedUrl(user));

        Activity privacy = open(main, settings, R.id.ll_yinsi, WebActivity.class);
        assertEquals(1, privacy.getIntent().getIntExtra("flg", 0));
        assertEquals(Constants.Url_YinSi, loadedUrl(privacy));

        Activity help = open(main, settings, R.id.ll_issue, IssueHelpActivity.class);
        help.findViewById(R.id.toolbar_onBack).performClick();
        assertTrue(help.isFinishing());
    }

    /** The feed ad alternates platforms by the stored "Info": settings gets Pangolin, then the exit dialog Tencent. */
    @Test
    public void feedAdAlternatesPlatformsBetweenSettingsAndExitDialog() {
        MainActivity main = startOnSettingsTab();
        ViewGroup settingsAd = settingsView(main).findViewById(R.id.frame_ad);
        assertFalse(settingsAd.getChildAt(0) instanceof NativeExpressADView);
        assertEquals(2, Tool.getShareValue(Constants.INFO));

        main.onBackPressed();
        // Idles so the exit dialog's ad load can add its view before the children are counted.
        TestSupport.idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        ViewGroup exitAd = exit.findViewById(R.id.fl_ad);
        assertEquals(1, exitAd.getChildCount());
        assertTrue(exitAd.getChildAt(0) instanceof NativeExpressADView);
        assertEquals(1, Tool.getShareValue(Constants.INFO));
    }

    /** The platform whose video last played, from the helper's own log lines. */
    private static String lastPlatform() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RewardVideoHelper");
        // Scans from newest to oldest and maps the first matching prefix to a platform; gives null
        // if neither prefix was logged.
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith("JRTT on")) {
                return "pangolin";
            }
            if (logs.get(i).msg.startsWith("tencent on")) {
                return "tencent";
            }
        }
        return null;
    }

    @Test
    public void rewardVideoAlternatesPlatformsAndPostsEventForPos() {
        Activity host = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        RewardVideoHelper helper = RewardVideoHelper.create(host);

        // pos 1: the first play goes to Pangolin, leaves VIDEO at 2, and posts UnlockEvent.
        helper.showVideo(host, 1);
        TestSupport.idle();
        assertEquals("pangolin", lastPlatform());
        assertEquals(2, Tool.getShareValue(Constants.VIDEO));
        assertEquals(List.of("unlock"), events);

        // pos 0: the next play switches to Tencent, sets VIDEO to 1, and appends LookMoreEvent
        // after the earlier unlock.
        helper.showVideo(host, 0);
        TestSupport.idle();
        assertEquals("tencent", lastPlatform());
        assertEquals(1, Tool.getShareValue(Constants.VIDEO));
        assertEquals(List.of("unlock", "lookMore"), events);
    }

    @Test
    public void showVideoIgnoresSecondCallWhileLoading() {
        Activity host = Robolectric.buildActivity(IssueHelpActivity.class).setup().get();
        RewardVideoHelper helper = RewardVideoHelper.create(host);
        helper.showVideo(host, 1);
        // Made before any idling, while the first load is still pending; it must be dropped, so
        // only one unlock arrives and VIDEO shows a single switch, to 2.
        helper.showVideo(host, 0);
        TestSupport.idle();
        assertEquals(List.of("unlock"), events);
        assertEquals(2, Tool.getShareValue(Constants.VIDEO));
    }
}
