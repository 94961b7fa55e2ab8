/*
 * Robolectric tests for the wallpapers bundled with the app: the recommend, choiceness and special
 * pages inside MainActivity's StickFragment, the category grid in MoreWallpaperActivity with its
 * lock rows kept through DbController, the viewer activities, and setting the device wallpaper.
 * start() builds every activity and records its controller so that tearDown can destroy it. next()
 * takes intents, in order, from the application shadow's queue of started activities. setFrom()
 * taps set, confirms the SetWallpaperDialog and returns the bitmap the shadow WallpaperManager
 * received. Before each test, setUp clears DbController's static instance through reflection.
 */
package com.vellano.qhbxe.wallpaper;

import static com.vellano.qhbxe.wallpaper.TestSupport.idle;
import static com.vellano.qhbxe.wallpaper.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.vellano.qhbxe.wallpaper.ad.activity.TuiaActivity;
import com.vellano.qhbxe.wallpaper.ad.util.Constants;
import com.vellano.qhbxe.wallpaper.ad.util.SharedPreUtils;
import com.vellano.qhbxe.wallpaper.db.DbController;
import com.vellano.qhbxe.wallpaper.news.entity.FengJing;
import com.vellano.qhbxe.wallpaper.ui.activity.MainActivity;
import com.vellano.qhbxe.wallpaper.ui.dialog.LockDialog;
import com.vellano.qhbxe.wallpaper.ui.dialog.LookMoreDialog;
import com.vellano.qhbxe.wallpaper.ui.dialog.SetWallpaperDialog;
import com.vellano.qhbxe.wallpaper.ui.util.Util;
import com.vellano.qhbxe.wallpaper.view.activity.FengJingWallpaperActivity;
import com.vellano.qhbxe.wallpaper.view.activity.JianZhuWallpaperActivity;
import com.vellano.qhbxe.wallpaper.view.activity.MoreWallpaperActivity;
import com.vellano.qhbxe.wallpaper.view.activity.RenWuWallpaperActivity;
import com.vellano.qhbxe.wallpaper.view.activity.WallpaperActivity;
import com.vellano.qhbxe.wallpaper.view.fragement.ChoicenessFragment;
import com.vellano.qhbxe.wallpaper.view.fragement.RecommendFragment;
import com.vellano.qhbxe.wallpaper.view.fragement.SpecialFragment;
import com.vellano.qhbxe.wallpaper.view.fragement.StickFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The local wallpapers, from the stick tab to the device wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class LocalWallpaperTest {

    /**
     * This holds every controller start() built, in start order. A test that destroys a screen
     * early removes it here so tearDown does not destroy it again.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The application is the context for DbController and intents, and its shadow is where the
        // started activities are read.
        app = RuntimeEnvironment.getApplication();
        // DbController keeps the first test's database for good; each test has a fresh one.
        Field controller = DbController.class.getDeclaredField("dbController");
        controller.setAccessible(true);
        // The field is static, so null is passed as the target object.
        controller.set(null, null);
        // Set before every test, so each started screen sees the same first-start flag.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
    }

    @After
    public void tearDown() {
        // Destroying unregisters the screens from EventBus, which outlives a test.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void recommendTabOpensCategoriesHotWallpapersMoreAndPromotion() {
        // A null intent is passed to MainActivity. RecommendFragment is found inside
        // StickFragment's child fragments.
        View root = child(start(MainActivity.class, null), RecommendFragment.class).getView();

        // The banner view's first child is the ViewPager. Banner pages 0 to 2 open
        // MoreWallpaperActivity with flg 1 to 3.
        ViewPager pager = (ViewPager) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        int[] banners = {R.drawable.icon_banner_one, R.drawable.icon_banner_two, R.drawable.icon_banner_three};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page, false);
            idle();
            // The page is found by its drawable rather than by child index.
            pageShowing(pager, banners[page]).performClick();
            assertEquals(page + 1, next(MoreWallpaperActivity.class).getIntExtra("flg", -1));
        }

        RecyclerView hot = root.findViewById(R.id.recyclerView);
        assertEquals(6, hot.getAdapter().getItemCount());
        // Names count from 1 while child indexes count from 0, so child 1 opens "hot2". The hot
        // list opens the viewer with flg 0.
        hot.getChildAt(1).findViewById(R.id.iv_wallpaper).performClick();
        Intent viewer = next(WallpaperActivity.class);
        assertEquals("hot2", viewer.getStringExtra("icon"));
        assertEquals(0, viewer.getIntExtra("flg", -1));

        root.findViewById(R.id.tv_more).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LookMoreDialog);
        // Confirming the LookMoreDialog must dismiss it and open the category screen with flg 0.
        dialog.findViewById(R.id.btn_yes).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, next(MoreWallpaperActivity.class).getIntExtra("flg", -1));

        View floating = root.findViewById(R.id.iv_xuanfu);
        assertEquals(View.VISIBLE, floating.getVisibility());
        floating.performClick();
        next(TuiaActivity.class);
    }

    @Test
    public void choicenessAndSpecialTabsOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, null);
        RecyclerView grid = child(main, ChoicenessFragment.class).getView().findViewById(R.id.recycler_view);
        // The choiceness grid has 12 items. Child 1 opens "jingxuan2" with flg 4.
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.getChildAt(1).findViewById(R.id.iv_wallpaper).performClick();
        Intent viewer = next(WallpaperActivity.class);
        assertEquals("jingxuan2", viewer.getStringExtra("icon"));
        assertEquals(4, viewer.getIntExtra("flg", -1));

        View special = child(main, SpecialFragment.class).getView();
        // The three special entries open categories 1, 2 and 3 in this order: fengjing, jianzhu,
        // renwu.
        int[] entries = {R.id.rl_fengjing, R.id.rl_jianzhu, R.id.renwu};
        for (int i = 0; i < entries.length; i++) {
            special.findViewById(entries[i]).performClick();
            idle();
            assertEquals(i + 1, next(MoreWallpaperActivity.class).getIntExtra("flg", -1));
        }
    }

    @Test
    public void categoryGridIsSeededWithLocksAndUnlocksThroughTheVideo() {
        MoreWallpaperActivity more = start(MoreWallpaperActivity.class, category(1));
        // Opening category 1 seeds eight rows, fengjing1 to fengjing8. The first two rows are
        // unlocked and the rest are locked.
        List<FengJing> rows = DbController.getInstance(app).searchAllFengJing();
        assertEquals(8, rows.size());
        for (int i = 0; i < 8; i++) {
            assertEquals("fengjing" + (i + 1), rows.get(i).getIcon());
            assertEquals(i >= 2, rows.get(i).getLock());
        }
        RecyclerView grid = more.findViewById(R.id.recycler_view);
        assertEquals(View.INVISIBLE, badge(grid, 1));
        assertEquals(View.VISIBLE, badge(grid, 2));

        grid.getChildAt(1).findViewById(R.id.iv_wallpaper).performClick();
        Intent viewer = next(FengJingWallpaperActivity.class);
        assertEquals("fengjing2", viewer.getStringExtra("icon"));
        assertEquals(1, viewer.getIntExtra("flg", -1));

        // A locked item starts nothing and shows a LockDialog instead. The earlier intent was
        // already taken by next(), so the queue must be empty.
        grid.getChildAt(2).findViewById(R.id.iv_wallpaper).performClick();
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LockDialog);
        dialog.findViewById(R.id.btn_yes).performClick();
        idle();
        // Confirming unlocks only the tapped row, fengjing3; fengjing4 stays locked, and the grid
        // badges refresh.
        assertFalse(DbController.getInstance(app).searchFengJing("fengjing3").getLock());
        assertTrue(DbController.getInstance(app).searchFengJing("fengjing4").getLock());
        assertEquals(View.INVISIBLE, badge(grid, 2));
        assertEquals(View.VISIBLE, badge(grid, 3));
    }

    @Test
    public void viewerSetsTheChosenImageAsDeviceWallpaper() {
        Intent intent = new Intent(app, WallpaperActivity.class)
                .putExtra("icon", "hot1").putExtra("flg", 0).putExtra("lock", false);
        WallpaperActivity viewer = start(WallpaperActivity.class, intent);
        // The thumbnails are the children of the first child of the hl view. Child 2 stands for
        // hot3, and it must replace hot1 as the image to set.
        ViewGroup strip = (ViewGroup) ((ViewGroup) viewer.findViewById(R.id.hl)).getChildAt(0);
        assertEquals(12, strip.getChildCount());
        strip.getChildAt(2).performClick();

        Bitmap wallpaper = setFrom(viewer);
        assertNotNull(wallpaper);
        // sameAs compares pixels, so the device wallpaper must be hot3's bitmap exactly.
        assertTrue(decode(R.drawable.hot3).sameAs(wallpaper));
        assertFalse(decode(R.drawable.hot1).sameAs(wallpaper));
    }

    @Test
    public void lockedStripEntryIsSetOnlyOnceUnlocked() {
        Class<?>[] viewers = {FengJingWallpaperActivity.class, JianZhuWallpaperActivity.class, RenWuWallpaperActivity.class};
        String[] names = {"fengjing", "jianzhu", "renwu"};
        // Child 2 is fengjing3, and child 6 is jianzhu7 or renwu7. The names count from 1, which
        // is why lockedName adds one.
        int[] locked = {2, 6, 6};
        for (int i = 0; i < 3; i++) {
            // The category screen is opened first so the category's rows are seeded before its
            // viewer opens, as the grid test shows for category 1.
            start(MoreWallpaperActivity.class, category(i + 1));
            Intent intent = new Intent(app, viewers[i]).putExtra("icon", names[i] + "1").putExtra("flg", i + 1);
            Activity viewer = start(viewers[i].asSubclass(Activity.class), intent);
            View entry = ((ViewGroup) ((ViewGroup) viewer.findViewById(R.id.hl)).getChildAt(0)).getChildAt(locked[i]);
            String lockedName = names[i] + (locked[i] + 1);

            // turning the unlock down keeps the shown image as the one to set
            entry.performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
            // Declining sets the shown image (the "1" entry) again.
            assertTrue(decode(Util.getResourceId(app, names[i] + "1")).sameAs(setFrom(viewer)));

            entry.performClick();
            idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
            idle();
            assertTrue(decode(Util.getResourceId(app, lockedName)).sameAs(setFrom(viewer)));
        }
        // The unlock made in the fengjing viewer stays stored in the database after the loop.
        assertFalse(DbController.getInstance(app).searchFengJing("fengjing3").getLock());
    }

    @Test
    public void closingTheViewerWhileTheImageLoadsOpensNoDialog() throws InterruptedException {
        Class<?>[] viewers = {WallpaperActivity.class, FengJingWallpaperActivity.class, JianZhuWallpaperActivity.class, RenWuWallpaperActivity.class};
        String[] icons = {"hot1", "fengjing1", "jianzhu1", "renwu1"};
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions thrown on background threads are collected instead of ending the run. The old
        // handler is restored in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            for (int i = 0; i < viewers.length; i++) {
                // i runs from 0 to 3, so the four viewers get flg 0 to 3 along with their category
                // screens.
                start(MoreWallpaperActivity.class, category(i));
                Activity viewer = start(viewers[i].asSubclass(Activity.class),
                        new Intent(app, viewers[i]).putExtra("icon", icons[i]).putExtra("flg", i));
                viewer.findViewById(R.id.iv_set).performClick();
                viewer.findViewById(R.id.iv_close).performClick();
                // The viewer is destroyed right after set is tapped, and it is removed from
                // started so that tearDown does not destroy it a second time.
                started.remove(started.size() - 1).pause().stop().destroy();
                // The wait gives the image load time to finish after the screen is gone, so a late
                // dialog or crash would show up before the checks.
                Thread.sleep(500);
                idle();
                assertFalse(icons[i], ShadowDialog.getLatestDialog() instanceof SetWallpaperDialog);
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing with an empty list makes a failure print the collected exceptions.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void seedingOnlyFillsAnEmptyTableAndUnknownNamesHaveNoImage() {
        start(MoreWallpaperActivity.class, category(1));
        // The first start seeded the table. This update leaves fengjing5 (row 4) unlocked, as the
        // checks below show.
        DbController.getInstance(app).updateFengJing("fengjing5");

        MoreWallpaperActivity again = start(MoreWallpaperActivity.class, category(1));
        List<FengJing> rows = DbController.getInstance(app).searchAllFengJing();
        // A second start keeps the same 8 rows, with the unlock intact and no reseeding.
        assertEquals(8, rows.size());
        assertTrue(rows.get(2).getLock());
        assertFalse(rows.get(4).getLock());
        assertEquals(View.INVISIBLE, badge(again.findViewById(R.id.recycler_view), 4));

        assertEquals(0, Util.getResourceId(app, "fengjing99"));
        assertEquals("", Util.loadImage(app, "fengjing99"));
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs the activity through creation to resume and visible. idle() then runs the
        // work it posted.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle();
        return controller.get();
    }

    private static <T extends Fragment> T child(MainActivity main, Class<T> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof StickFragment) {
                // The pages are children of StickFragment, so only its child fragment manager is
                // searched.
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return type.cast(page);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private Intent next(Class<? extends Activity> type) {
        // This takes the next intent from the application's queue of started activities. It fails
        // if there is none or if the intent is for another class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private Intent category(int flg) {
        // flg selects the category: 1 is fengjing, 2 is jianzhu and 3 is renwu, as the tests use
        // them.
        return new Intent(app, MoreWallpaperActivity.class).putExtra("flg", flg);
    }

    private static int badge(RecyclerView grid, int position) {
        // The child index stands for the adapter position, which holds while the grid is scrolled
        // to the top.
        return grid.getChildAt(position).findViewById(R.id.iv_lock).getVisibility();
    }

    /** Taps set on the viewer, confirms the dialog and returns the device wallpaper. */
    private Bitmap setFrom(Activity viewer) {
        // The earlier dialog is recorded so the wait needs a new SetWallpaperDialog. This lets
        // setFrom run more than once in one test.
        Dialog before = ShadowDialog.getLatestDialog();
        viewer.findViewById(R.id.iv_set).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SetWallpaperDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        idle();
        // The bitmap is the one the shadow WallpaperManager received for the home screen
        // wallpaper.
        return shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private Bitmap decode(int drawable) {
        return BitmapFactory.decodeResource(app.getResources(), drawable);
    }

    /** The banner page whose picture is the given drawable. */
    private static View pageShowing(ViewPager pager, int drawable) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = (ImageView) pager.getChildAt(i);
            // The shadow of a drawable keeps the resource id it was created from, so each page is
            // matched by its picture.
            if (shadowOf(page.getDrawable()).getCreatedFromResId() == drawable) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + drawable);
    }
}
