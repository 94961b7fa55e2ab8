/*
 * Opens DetailsActivity and SearchActivity under Robolectric after TestSupport.pointAtServer, and
 * checks them against what the same IApiService endpoints return when called directly with
 * blockingFirst. Effects are read back from where they land: downloads as files under
 * veldedex/hdwallpapers in external storage, and favourites as rows of the wallpaper database. The
 * wallpaper is read through the WallpaperManager shadow, and launched screens through the activity
 * shadow's started intents. Work the screens finish later is waited for with
 * TestSupport.waitUntil, or drained with idle, before each assertion.
 */
package com.veldedex.hdwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cherish.nethelper.RetrofitHelper;
import com.vellano.qhbxe.wallpaper.TestSupport;
import com.veldedex.hdwallpapers.api.IApiService;
import com.veldedex.hdwallpapers.entity.Keyword;
import com.veldedex.hdwallpapers.greendao.DaoUtils;
import com.veldedex.hdwallpapers.greendao.WallPaperEntity;
import com.veldedex.hdwallpapers.ui.detail.DetailsActivity;
import com.veldedex.hdwallpapers.ui.search.SearchActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The detail screen's actions and the search screen, over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DetailSearchTest {

    private Application app;
    private IApiService api;

    @Before
    public void setUp() {
        TestSupport.pointAtServer();
        app = RuntimeEnvironment.getApplication();
        // A direct client used only to work out the expected lists with blocking calls.
        api = RetrofitHelper.getInstance().createService(IApiService.class);
    }

    /** The wallpaper database is a process-wide singleton that outlives each test: leave it empty. */
    @After
    public void tearDown() {
        DaoUtils.getWallPaperManager().deleteAll(WallPaperEntity.class);
    }

    @Test
    public void downloadWritesTheFileOnceThenSharesAndSetsIt() {
        // Granted up front so the download goes ahead without a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<WallPaperEntity> list = newest();
        // Item 2 of the five is shown, so the check on item 1 below proves that only the shown
        // wallpaper is written.
        DetailsActivity activity = openDetail(list, 2);
        File file = saved(list.get(2));

        click(activity, R.id.ivDownload);
        // The save finishes after the click returns, so the test waits for its toast before
        // looking at the file.
        TestSupport.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(file.isFile() && file.length() > 0);
        assertFalse(saved(list.get(1)).exists());

        // The second press finds the file on disk and only reports it, without writing again.
        click(activity, R.id.ivDownload);
        assertEquals("壁纸已经存在", ShadowToast.getTextOfLatestToast());

        // the file on disk is shared as it is, through the app's FileProvider
        click(activity, R.id.ivShare);
        // The share goes out as a chooser whose wrapped intent is an ACTION_SEND carrying the
        // file's content URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().endsWith(file.getName()));

        // and set from the file on disk
        click(activity, R.id.ivSetWallpaper);
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(540, wallpaper.getWidth());
        // A successful set is followed by starting an activity in the home category.
        assertEquals(Intent.CATEGORY_HOME, shadowOf(activity).getNextStartedActivity().getCategories().iterator().next());
    }

    @Test
    public void setWallpaperDownloadsFirstAndMakesItTheDeviceWallpaper() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<WallPaperEntity> list = newest();
        DetailsActivity activity = openDetail(list, 0);
        WallpaperManager wm = WallpaperManager.getInstance(app);

        // No file exists yet, so this one press must both download and set; the test waits for the
        // system bitmap.
        click(activity, R.id.ivSetWallpaper);
        TestSupport.waitUntil(() -> shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
        assertEquals(960, shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM).getHeight());
        // The download made on the way stays on disk.
        assertTrue(saved(list.get(0)).isFile());
        assertEquals("桌面壁纸设置成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Native graphics make BitmapFactory really decode, so the three bytes written below fail to
     * decode instead of giving a bitmap.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setWallpaperFromAFileThatDoesNotDecodeReportsFailure() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<WallPaperEntity> list = newest();
        File file = saved(list.get(3));
        file.getParentFile().mkdirs();
        // A file already at the saved path is taken as downloaded, so the set uses these bytes
        // without fetching.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        DetailsActivity activity = openDetail(list, 3);

        click(activity, R.id.ivSetWallpaper);
        assertEquals("桌面壁纸设置失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // After a failed set, no home-category activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void favouriteFollowsThePageAndTogglesTheStoredRow() {
        ArrayList<WallPaperEntity> list = newest();
        // Emptied again so the opened wallpaper does not start as a favourite.
        DaoUtils.getWallPaperManager().deleteAll(WallPaperEntity.class);
        DetailsActivity activity = openDetail(list, 1);
        View fav = activity.findViewById(R.id.ivFav);
        String first = list.get(1).getIdStr();
        String second = list.get(2).getIdStr();
        assertFalse(fav.isSelected());

        click(activity, R.id.ivFav);
        // findByIdStr gives the matching rows, and null once none remain, which the later checks
        // rely on.
        assertEquals(1, DaoUtils.getWallPaperManager().findByIdStr(first).size());
        assertTrue(fav.isSelected());

        // swiping selects the next wallpaper, which is not a favourite yet
        ((ViewPager) activity.findViewById(R.id.vpDetail)).setCurrentItem(2);
        TestSupport.idle();
        assertFalse(fav.isSelected());
        click(activity, R.id.ivFav);
        assertNotNull(DaoUtils.getWallPaperManager().findByIdStr(second));

        // a fresh screen knows the stored favourite, and turning it off removes only that row
        DetailsActivity again = openDetail(newest(), 1);
        assertTrue(again.findViewById(R.id.ivFav).isSelected());
        click(again, R.id.ivFav);
        assertNull(DaoUtils.getWallPaperManager().findByIdStr(first));
        assertFalse(again.findViewById(R.id.ivFav).isSelected());
        assertNotNull(DaoUtils.getWallPaperManager().findByIdStr(second));
    }

    @Test
    public void nothingHappensWithoutASelectedWallpaperOrWithADeniedPermission() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An empty list leaves no wallpaper selected, so each of the four buttons must do nothing
        // at all.
        DetailsActivity empty = openDetail(new ArrayList<>(), 0);
        for (int id : new int[]{R.id.ivDownload, R.id.ivShare, R.id.ivSetWallpaper, R.id.ivFav}) {
            click(empty, id);
        }
        // Sleeping before idle gives any background work time to show a toast or write a file
        // before the negatives are asserted.
        Thread.sleep(300);
        TestSupport.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "veldedex").exists());
        assertFalse(empty.findViewById(R.id.ivFav).isSelected());

        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArrayList<WallPaperEntity> list = newest();
        DetailsActivity activity = openDetail(list, 0);
        File file = saved(list.get(0));
        click(activity, R.id.ivDownload);
        // The denial arrives through the activity's result dispatch and must neither write the
        // file nor show a toast.
        answerPermission(activity, PackageManager.PERMISSION_DENIED);
        Thread.sleep(300);
        TestSupport.idle();
        assertFalse(file.exists());
        assertNull(ShadowToast.getTextOfLatestToast());

        // the same request answered granted does download
        click(activity, R.id.ivDownload);
        answerPermission(activity, PackageManager.PERMISSION_GRANTED);
        TestSupport.waitUntil(file::isFile);
    }

    @Test
    public void searchListsHotKeywordsFindsByKeywordAndOpensTheDetail() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = activity.findViewById(R.id.llHotTag);
        List<String> expected = new ArrayList<>();
        // The expected tags are every item of every hot keyword group, flattened in response
        // order.
        for (Keyword k : api.getHotTag().blockingFirst().getRes().getKeyword()) {
            expected.addAll(k.getItems());
        }
        // Tags appear once the screen's own request answers.
        TestSupport.waitUntil(() -> hot.getChildCount() > 0);
        List<TextView> tags = new ArrayList<>();
        // Tags may sit in nested rows, so every TextView under the container is gathered
        // depth-first, keeping order.
        collectTags(hot, tags);
        List<String> shown = new ArrayList<>();
        for (TextView tag : tags) {
            shown.add(tag.getText().toString());
        }
        assertEquals(expected, shown);

        RecyclerView rv = activity.findViewById(R.id.rvSearch);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        TextView cat = tags.get(shown.indexOf("猫"));
        // A tag click must fill the search box with the tag and show that search's results.
        cat.performClick();
        List<String> catIds = ids(searched("猫"));
        TestSupport.waitUntil(() -> ids(adapter.getData()).equals(catIds));
        assertEquals("猫", ((EditText) activity.findViewById(R.id.etSearch)).getText().toString());

        ((EditText) activity.findViewById(R.id.etSearch)).setText("海");
        click(activity, R.id.btnSearch);
        List<String> seaIds = ids(searched("海"));
        // The two searches must differ, or the next wait could pass on the earlier results.
        assertNotEquals(catIds, seaIds);
        TestSupport.waitUntil(() -> ids(adapter.getData()).equals(seaIds));

        // a blank keyword asks nothing, so it does not cancel the search in flight
        cat.performClick();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("  ");
        click(activity, R.id.btnSearch);
        // The search started by the tag click still completes, since the blank request replaced
        // nothing.
        TestSupport.waitUntil(() -> ids(adapter.getData()).equals(catIds));

        // Measured and laid out at 1080 by 1920 so the RecyclerView creates child views; the fifth
        // child, index 4, must fit in that size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        TestSupport.idle();
        rv.getChildAt(4).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen gets the clicked position and the whole result list.
        assertEquals(4, intent.getIntExtra("wallpaper_pos", -1));
        assertEquals(catIds, ids((List<?>) intent.getSerializableExtra("wallpaper_list")));
    }

    /**
     * Fetches the five newest wallpapers, copied into an ArrayList so the list can go into the
     * intent as a Serializable extra.
     */
    private ArrayList<WallPaperEntity> newest() {
        Map<String, String> q = new HashMap<>();
        q.put("order", "new");
        q.put("limit", "5");
        q.put("skip", "0");
        return new ArrayList<>(api.getWallpapers(q).blockingFirst().getRes().getVertical());
    }

    /**
     * Up to 30 newest matches for the key, the list the search screen is expected to show.
     */
    private List<WallPaperEntity> searched(String key) {
        Map<String, String> q = new HashMap<>();
        q.put("order", "new");
        q.put("limit", "30");
        q.put("skip", "0");
        return api.searchWallpaper(key, q).blockingFirst().getRes().getVertical();
    }

    /**
     * Lists are compared by idStr alone, so entities from separate responses can be matched.
     */
    private static List<String> ids(List<?> list) {
        List<String> ids = new ArrayList<>();
        for (Object o : list) {
            ids.add(((WallPaperEntity) o).getIdStr());
        }
        return ids;
    }

    private static void collectTags(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTags(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are ready when
     * this returns.
     */
    private DetailsActivity openDetail(ArrayList<WallPaperEntity> list, int pos) {
        Intent intent = new Intent(app, DetailsActivity.class)
                .putExtra("wallpaper_list", list).putExtra("wallpaper_pos", pos);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /**
     * Builds the path the detail screen saves this wallpaper to; nothing is created here.
     */
    private static File saved(WallPaperEntity wallpaper) {
        return new File(Environment.getExternalStorageDirectory(),
                "veldedex/hdwallpapers/profile_hd_wallpaper_" + wallpaper.getIdStr() + ".jpg");
    }

    private static void click(Activity activity, int id) {
        // Each click is followed by idle so the assertions see the work the click posted.
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /** Answers the last runtime permission request the way the system does, through the activity's dispatch. */
    private static void answerPermission(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Fails the test when the screen never asked for a permission.
        assertNotNull(request);
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting here too makes the screen's later permission checks pass, as after a real
            // grant.
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        }
        // One result is sent, so this answers a request for a single permission only.
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, request.requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result});
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:",
                request.requestCode, Activity.RESULT_OK, answer);
        TestSupport.idle();
    }
}
