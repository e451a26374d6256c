/*
 * Robolectric tests that drive the app's activities against a BackendServer, which setUp starts on
 * RetrofitClient's port before each test. The tests cover category and sketch lists, the pager,
 * favourites, sharing, ad pacing and server failures. Retrofit answers arrive on other threads and
 * are posted to the paused main looper, so idleUntil polls and idles that looper until a condition
 * holds. Static ad state in Constants is reset in setUp so no pending ad or count leaks between
 * tests.
 */
package com.evlerix.sketchdrawing.sketch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import backend.BackendServer;
import com.evlerix.sketchdrawing.sketch.activities.DesignActivity;
import com.evlerix.sketchdrawing.sketch.activities.FavouriteActivity;
import com.evlerix.sketchdrawing.sketch.activities.ListActivity;
import com.evlerix.sketchdrawing.sketch.activities.MainActivity;
import com.evlerix.sketchdrawing.sketch.ads.InterstitialAdsLoader;
import com.evlerix.sketchdrawing.sketch.room.AppDatabase;
import com.evlerix.sketchdrawing.sketch.room.FavouriteDesign;
import com.evlerix.sketchdrawing.sketch.room.RoomDao;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The app's jobs, driven through its activities against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Image URLs in the form BackendServer builds them. For example, IMAGES + "cat.png" is the URL
     * a saved favourite stores.
     */
    static final String IMAGES = "http://localhost:" + BackendServer.PORT + "/images/";
    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = new BackendServer(BackendServer.PORT);
        server.start();
        // These static fields live outside any activity, so each test clears them before it
        // starts.
        Constants.adsRequestPermission = false;
        Constants.orignalInterstitialAd = null;
        Constants.adsCount = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, as the server answers on other threads. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 400 rounds of a 10 ms sleep, about 4 seconds, are allowed. Each round idles the
        // main looper so posted Retrofit callbacks run.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so it still passes if it became true on the last
        // idle.
        assertTrue("timed out", condition.getAsBoolean());
    }

    static RecyclerView loaded(Activity activity, int id) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        // Rows exist only after an adapter is set and laid out, so a count above zero means the
        // answer arrived and was bound.
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    static Intent started(Activity activity, Class<?> type) {
        // The intent is consumed, so each start can be checked once. If nothing was started,
        // getComponent throws on null and the test fails.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static ListActivity openCategory(String id, String name) {
        // setup runs the activity through create, start and resume, so its request is already sent
        // when this returns.
        return Robolectric.buildActivity(ListActivity.class, new Intent()
                .putExtra("categoryId", id).putExtra("categoryName", name)).setup().get();
    }

    static DesignActivity openSketch(int position) throws InterruptedException {
        // Category "1" is Animals, which the tests expect to hold two sketches. The DesignActivity
        // is built from the intent that the tap produced.
        ListActivity list = openCategory("1", "Animals");
        loaded(list, R.id.rcy).getChildAt(position).performClick();
        return Robolectric.buildActivity(DesignActivity.class, started(list, DesignActivity.class)).setup().get();
    }

    static RoomDao dao() {
        // Each call builds a new Room instance on the "db_sketch_app" file. The heart and
        // favourites checks rely on this being the file the app writes. Main-thread queries are
        // allowed because tests run there.
        return Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "db_sketch_app")
                .allowMainThreadQueries().build().roomDao();
    }

    static int heart(Activity activity) {
        // The drawable's source resource id tells the filled heart (ic_heart_red) from the empty
        // one (ic_heart).
        return shadowOf(((ImageView) activity.findViewById(R.id.img_favourite)).getDrawable()).getCreatedFromResId();
    }

    static String[] names(RecyclerView list) {
        String[] names = new String[list.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            // The names are read from the visible rows in layout order.
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.tv_name_category_rcy)).getText().toString();
        }
        return names;
    }

    @Test
    public void mainListsCategoriesRefreshesAndOpensFavourites() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = loaded(main, R.id.rcy_category_main);
        // The order must match the order in which the server lists its categories.
        assertArrayEquals(new String[]{"Animals", "Flowers", "Cars"}, names(list));

        RecyclerView.Adapter<?> before = list.getAdapter();
        SwipeRefreshLayout refresh = main.findViewById(R.id.refresh_main);
        // A swipe gesture cannot be performed here, so the private listener is fetched by
        // reflection and called. A different adapter object proves that a fresh answer was bound.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        idleUntil(() -> list.getAdapter() != before && list.getChildCount() == 3);

        // clickMenuItem routes through onOptionsItemSelected, which should start
        // FavouriteActivity.
        shadowOf(main).clickMenuItem(R.id.favorite_menu);
        started(main, FavouriteActivity.class);
    }

    @Test
    public void categoryTapOpensItsSketches() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 is the second category, which must send id "2" and name "Flowers".
        loaded(main, R.id.rcy_category_main).getChildAt(1).performClick();
        Intent intent = started(main, ListActivity.class);
        assertEquals("2", intent.getStringExtra("categoryId"));
        assertEquals("Flowers", intent.getStringExtra("categoryName"));

        ListActivity list = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        RecyclerView grid = loaded(list, R.id.rcy);
        // The sketch grid has two columns, and Flowers holds a single sketch.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getAdapter().getItemCount());
        // The tap must publish the category's list, whose one entry points to rose.png.
        grid.getChildAt(0).performClick();
        assertEquals(IMAGES + "rose.png", Constants.finalList.get(0).getImage());
    }

    @Test
    public void sketchTapOpensItsPageWithTheImage() throws Exception {
        // Opening position 1 of Animals' two sketches must leave the pager on item 1.
        DesignActivity design = openSketch(1);
        assertEquals(2, Constants.finalList.size());
        ViewPager pager = design.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // The child at index 1 is taken as the page being shown.
        View page = pager.getChildAt(1);
        // A progress bar set to GONE marks the image load as finished, after which the image view
        // must hold a drawable.
        idleUntil(() -> page.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) page.findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void heartSavesAndRemovesTheShownSketch() throws Exception {
        DesignActivity design = openSketch(0);
        // Sketch 0 has id "11" and starts unsaved. One tap must fill the heart and store the
        // sketch.
        assertEquals(R.drawable.ic_heart, heart(design));
        design.findViewById(R.id.img_favourite).performClick();
        assertEquals(R.drawable.ic_heart_red, heart(design));
        assertTrue(dao().is_design_exist("11"));

        ViewPager pager = design.findViewById(R.id.viewpager);
        // The heart follows the current page: page 1 is unsaved, and returning to page 0 shows it
        // filled again.
        pager.setCurrentItem(1);
        assertEquals(R.drawable.ic_heart, heart(design));
        pager.setCurrentItem(0);
        assertEquals(R.drawable.ic_heart_red, heart(design));

        // A second tap on a saved sketch deletes it and empties the heart.
        design.findViewById(R.id.img_favourite).performClick();
        assertEquals(R.drawable.ic_heart, heart(design));
        assertFalse(dao().is_design_exist("11"));
    }

    @Test
    public void shareSendsTheDownloadedImageAndReusesIt() throws Exception {
        DesignActivity design = openSketch(0);
        // Sharing shows a dialog while the image downloads. The dialog must be closed by the time
        // the chooser starts.
        design.findViewById(R.id.img_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> shadowOf(design).peekNextStartedActivity() != null);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Intent chooser = shadowOf(design).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI points to cat.png in the app's cache, and its bytes must equal the file
        // the server sent.
        assertEquals("content://com.evlerix.sketchdrawing.sketch/cache/cat.png", uri.toString());
        try (InputStream shared = design.getContentResolver().openInputStream(uri);
             InputStream served = BackendServer.class.getResourceAsStream("images/cat.png")) {
            assertArrayEquals(served.readAllBytes(), shared.readAllBytes());
        }

        // The cached file is shared at once, with no download.
        server.stop();
        // The server is down, so only the cached copy can explain the chooser that still starts.
        design.findViewById(R.id.img_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(design).getNextStartedActivity().getAction());

        // An image that is not cached fails to download: nothing is cached or shared.
        ((ViewPager) design.findViewById(R.id.viewpager)).setCurrentItem(1);
        design.findViewById(R.id.img_share).performClick();
        // The failed download must give a "Failed!" toast, close the dialog, start nothing and
        // leave no dog.png in the cache directory.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(design).getNextStartedActivity());
        assertFalse(new File(design.getCacheDir(), "dog.png").exists());
    }

    @Test
    public void favouritesListNewestFirstOpenAndRemove() throws Exception {
        // Id 0 lets the database assign keys; "12" is saved after "11".
        dao().saveDesign(new FavouriteDesign(0, "11", "1", IMAGES + "cat.png"));
        dao().saveDesign(new FavouriteDesign(0, "12", "1", IMAGES + "dog.png"));
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        RecyclerView list = loaded(favourites, R.id.rcy_favourite_design);
        assertEquals(2, list.getChildCount());

        // Newest first means row 0 is "12", the dog image. Tapping it must open the "popup"
        // fragment and put that image in Constants.Image.
        list.getChildAt(0).performClick();
        // Idling lets the fragment transaction commit before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment popup = favourites.getSupportFragmentManager().findFragmentByTag("popup");
        assertEquals(IMAGES + "dog.png", Constants.Image);
        // The popup's close button must remove the fragment.
        popup.requireView().findViewById(R.id.close_fragment_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(favourites.getSupportFragmentManager().findFragmentByTag("popup"));

        // The row's heart button must delete "12" from the database and from the adapter, leaving
        // "11".
        list.getChildAt(0).findViewById(R.id.btn_favourite_rcy).performClick();
        assertFalse(dao().is_design_exist("12"));
        assertTrue(dao().is_design_exist("11"));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void interstitialLoadsOnResumeAndShowsBeforeTheCategory() throws Exception {
        // The flag is set before creation so onResume loads an interstitial and clears it.
        Constants.adsRequestPermission = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = loaded(main, R.id.rcy_category_main);
        assertFalse(Constants.adsRequestPermission);
        InterstitialAd ad = Constants.orignalInterstitialAd;
        assertNotNull(ad);

        // With an ad loaded, a category tap shows a waiting dialog and holds back the start. After
        // 2 seconds of looper time, the ad has been shown and ListActivity is started for id "1".
        // The count is 1, the ad is consumed and the flag is set again.
        list.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", started(main, ListActivity.class).getStringExtra("categoryId"));
        assertEquals(1, Constants.adsCount);
        assertNull(Constants.orignalInterstitialAd);
        assertTrue(Constants.adsRequestPermission);

        // An ad shows once; when showing it again fails, the list opens at once.
        Constants.orignalInterstitialAd = ad;
        Constants.adsCount = 0;
        Constants.adsRequestPermission = false;
        // After 2 seconds, the dialog must be closed and the list must open for id "2". The ad
        // must be cleared and the flag set again.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("2", started(main, ListActivity.class).getStringExtra("categoryId"));
        assertNull(Constants.orignalInterstitialAd);
        assertTrue(Constants.adsRequestPermission);
    }

    @Test
    public void adPacingCountsTapsThenResetsThenShowsTheAd() throws Exception {
        dao().saveDesign(new FavouriteDesign(0, "11", "1", IMAGES + "cat.png"));
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        View row = loaded(favourites, R.id.rcy_favourite_design).getChildAt(0);
        // With a count of 1 and an ad loaded, two taps must move the count to 2 and then 0.
        // Neither tap shows the ad, and each adds a fragment.
        Constants.adsCount = 1;
        InterstitialAdsLoader.loadInterstitialAd(favourites, "unit");
        shadowOf(Looper.getMainLooper()).idle();
        for (int count : new int[]{2, 0}) {
            row.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(count, Constants.adsCount);
            assertNotNull(Constants.orignalInterstitialAd);
        }
        assertEquals(2, favourites.getSupportFragmentManager().getFragments().size());

        InterstitialAd ad = Constants.orignalInterstitialAd;
        // At a count of 0, the third tap shows the waiting dialog and the ad. After 2 seconds, the
        // count is 1, the ad is consumed and a third fragment is present.
        row.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, Constants.adsCount);
        assertNull(Constants.orignalInterstitialAd);
        assertEquals(3, favourites.getSupportFragmentManager().getFragments().size());

        // The same ad fails to show a second time: the popup opens at once.
        Constants.orignalInterstitialAd = ad;
        // At a count of 0 with a consumed ad, the waiting dialog must close and the ad must be
        // cleared. A fourth fragment must open anyway.
        Constants.adsCount = 0;
        row.performClick();
        Dialog waiting = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(waiting.isShowing());
        assertNull(Constants.orignalInterstitialAd);
        assertEquals(4, favourites.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void emptyCategoryAndNoFavouritesShowNothingFound() throws Exception {
        // Category "3" has no sketches on the server, so the not-found text shows and the grid is
        // hidden.
        ListActivity list = openCategory("3", "Cars");
        idleUntil(() -> list.findViewById(R.id.tv_not_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.rcy).getVisibility());

        // There is no wait here, so the favourites screen must settle its empty state during
        // setup.
        FavouriteActivity favourites = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.tv_not_found).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.rcy_favourite_design).getVisibility());
    }

    @Test
    public void unreachableOrFailingServerToastsAndClosesTheDialog() throws Exception {
        // With the server stopped, the request fails to connect and must end in the toast with the
        // dialog closed.
        server.stop();
        openCategory("1", "Animals");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Communication server error", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A server that answers every request with an error status.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), BackendServer.PORT), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        try {
            // Each screen must add a toast and close its dialog when every answer is an error
            // status.
            for (Class<? extends Activity> screen : List.of(ListActivity.class, MainActivity.class)) {
                int toasts = ShadowToast.shownToastCount();
                Robolectric.buildActivity(screen, new Intent().putExtra("categoryId", "1")).setup();
                idleUntil(() -> ShadowToast.shownToastCount() > toasts);
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            failing.stop(0);
        }
    }

    @Test
    public void curlPageTransformerRanges() {
        // The page is 100 pixels wide, so position 0.5 must give a translationX of -50, which is
        // -0.5 × 100. Positions beyond ±1, such as -2 and 2, must give alpha 0. Position -0.5
        // leaves the page untouched.
        View page = new View(RuntimeEnvironment.getApplication());
        page.layout(0, 0, 100, 100);
        CurlPageTransformer transformer = new CurlPageTransformer();
        transformer.transformPage(page, -2);
        assertEquals(0, page.getAlpha(), 0);
        transformer.transformPage(page, -0.5f);
        assertEquals(1, page.getAlpha(), 0);
        assertEquals(0, page.getTranslationX(), 0);
        assertEquals(1, page.getScaleX(), 0);
        transformer.transformPage(page, 0.5f);
        assertEquals(0.5f, page.getAlpha(), 0);
        assertEquals(-50, page.getTranslationX(), 0);
        assertEquals(0.875f, page.getScaleY(), 0.0001);
        transformer.transformPage(page, 2);
        assertEquals(0, page.getAlpha(), 0);
    }
}
