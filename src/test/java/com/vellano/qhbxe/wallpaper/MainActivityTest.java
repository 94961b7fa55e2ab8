/*
 * Checks through Robolectric that MainActivity builds a five-page pager whose tabs carry matching
 * titles, and that the first launch shows UserPolicyDialog. That dialog's two links start
 * WebActivity with a flg extra, and its agree button stores IS_FIRST_START. The back key goes
 * through ExitDialog before the activity finishes. The second test presets IS_FIRST_START to true
 * so that the first dialog it sees is the exit dialog.
 */
package com.vellano.qhbxe.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.veldedex.hdwallpapers.ui.navigation.home.NavHomeFragment;
import com.veldedex.hdwallpapers.ui.navigation.profile.NavProfileFragment;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.SharedPreUtils;
import com.vellano.qhbxe.wallpaper.ui.activity.MainActivity;
import com.vellano.qhbxe.wallpaper.ui.activity.WebActivity;
import com.vellano.qhbxe.wallpaper.ui.dialog.ExitDialog;
import com.vellano.qhbxe.wallpaper.ui.dialog.UserPolicyDialog;
import com.vellano.qhbxe.wallpaper.view.adapter.FragmentAdapter;
import com.vellano.qhbxe.wallpaper.view.fragement.NewsFragment;
import com.vellano.qhbxe.wallpaper.view.fragement.SettingFragment;
import com.vellano.qhbxe.wallpaper.view.fragement.StickFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start, its five screens, the first-start policy dialog and the exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, so requests made while the activity is being set up go to the
        // server that TestSupport starts.
        TestSupport.pointAtServer();
    }

    @Test
    public void startShowsFiveScreensAndPolicyDialogOnce() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        FragmentAdapter adapter = (FragmentAdapter) pager.getAdapter();
        // Expected fragment class and tab title for each position 0 to 4, indexed in parallel with
        // the adapter and the tabs.
        Class<?>[] screens = {StickFragment.class, NavHomeFragment.class, NewsFragment.class,
                NavProfileFragment.class, SettingFragment.class};
        String[] titles = {"壁纸", "高清", "资讯", "收藏", "设置"};
        TabLayout tabs = activity.findViewById(R.id.main_tab_layout);
        assertEquals(5, adapter.getCount());
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(screens[i], adapter.getItem(i).getClass());
            assertEquals(titles[i], tabs.getTabAt(i).getText());
        }
        // Selecting the last tab must move the pager to page 4, which shows that the tabs and the
        // pager are linked.
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());

        // The launch alone must have shown the policy dialog; getLatestDialog returns the most
        // recently created dialog.
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof UserPolicyDialog);
        policy.findViewById(R.id.tv_yinsi).performClick();
        // getNextStartedActivity takes each start off the shadow's queue, so the next call sees
        // only the start made by the following click. The extra is flg 1 for privacy and 2 for the
        // user agreement; a missing extra reads as 0.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(1, privacy.getIntExtra("flg", 0));
        policy.findViewById(R.id.tv_yonghu).performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("flg", 0));

        policy.findViewById(R.id.tv_dialog_agree).performClick();
        assertFalse(policy.isShowing());
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        // Once the flag is stored, a second launch must create no dialog, so the latest dialog is
        // still the same instance; the check compares references, not equality.
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() == policy);
    }

    @Test
    public void backKeyAsksBeforeExit() {
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog);
        // btn_no only dismisses the dialog and does not finish the activity.
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // A second back press must build a new ExitDialog instead of re-showing the dismissed one;
        // its btn_yes then finishes the activity.
        assertNotSame(exit, again);
        again.findViewById(R.id.btn_yes).performClick();
        assertTrue(activity.isFinishing());
    }
}
