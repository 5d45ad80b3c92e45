/*
 * Robolectric tests of the ads as the screens use them: each screen's banner size, the
 * interstitial before the set button's preview dialog with its 30-second gap, a failed or missing
 * interstitial that still lets the preview open, and the app-open ad on return from the
 * background, which pauses and hides the banner while it shows. Each test launches MainActivity
 * through launchMain, which waits until both the interstitial and the app-open ad are loaded.
 * openViewer then fills WallpaperListViewer's statics as a grid tap would. App.adShowing and
 * MainActivity.adLoading are static, so each test resets them first.
 */
package com.welneza.neon;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.internal.ads.c6_2;
import com.google.android.gms.internal.ads.ca;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import model.Category;
import model.ImageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banners, interstitials, the app-open ad and the banners' pause, through the ad stand-ins. */
public class AdsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noAdOnScreen() {
        // Static flags outlive a test in the same process, so each test starts with no ad on
        // screen and no interstitial load in flight.
        App.adShowing = false;
        MainActivity.adLoading = false;
    }

    private static ActivityController<MainActivity> launchMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainScreenTest.launcher()).setup();
        // The tests read interstitialAd and appOpenAd right after launch, so both must be loaded
        // first.
        waitFor(() -> main.get().interstitialAd != null && AppOpenAdHolder.instance.appOpenAd != null);
        return main;
    }

    /** The viewer as a grid tap opens it: the list and the tapped item in its statics. */
    private static WallpaperListViewer openViewer() {
        List<ImageItem> list = new ArrayList<>();
        // Two items, ids 101 and 102, whose image and thumbnail URLs point at the test server.
        for (int id = 101; id <= 102; id++) {
            ImageItem item = new ImageItem();
            item.id = id;
            item.name = "Wallpaper " + id;
            item.url = server.baseUrl() + "img/" + id + ".png";
            item.thumbUrl = server.baseUrl() + "thumb/" + id + ".png";
            list.add(item);
        }
        // Set before the activity is built, as a grid tap leaves them; the first item is the
        // tapped one.
        WallpaperListViewer.wallpapers = list;
        WallpaperListViewer.currentItem = list.get(0);
        return Robolectric.buildActivity(WallpaperListViewer.class).setup().get();
    }

    /** Loaded, shown and sized for the 411 dp wide container: round(411 / 320 * 50) = 64 dp high (cap 90). */
    private static void assertBanner(T1.i_2 banner, FrameLayout container) {
        waitFor(() -> banner.getVisibility() == View.VISIBLE);
        float density = container.getResources().getDisplayMetrics().density;
        // Confirms that the w411dp qualifier really gives the container 411 dp, the width the
        // expected ad size is derived from.
        assertEquals(411, (int) (container.getWidth() / density));
        assertEquals(411, banner.getAdSize().getWidth());
        assertEquals(64, banner.getAdSize().getHeight());
        // The laid-out pixel height must equal the ad size's height in pixels at this density, so
        // the banner gets exactly its ad height.
        assertEquals(banner.getAdSize().getHeightInPixels(banner.getContext()), banner.getHeight());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void eachScreenSizesAndLoadsItsBanner() {
        MainActivity main = launchMain().get();
        waitFor(() -> main.bannerLoaded);
        assertBanner(main.adView, main.adContainer);

        shadowOf(main).clickMenuItem(R.id.action_fav);
        // Robolectric only records the started intent, so the favourites screen is built from it
        // by hand.
        Intent favIntent = shadowOf(app).getNextStartedActivity();
        ActivityFavoriteViewer favorites = Robolectric.buildActivity(ActivityFavoriteViewer.class, favIntent).setup().get();
        waitFor(() -> favorites.bannerLoaded);
        assertBanner(favorites.adView, favorites.adContainer);

        Category category = new Category();
        category.id = 2;
        category.name = "Neon";
        // The category screen takes its category from this static, so it is set before building.
        ActivityCategoryViewer.selectedCategory = category;
        ActivityCategoryViewer viewer = Robolectric.buildActivity(ActivityCategoryViewer.class).setup().get();
        waitFor(() -> viewer.bannerLoaded);
        assertBanner(viewer.adView, viewer.adContainer);

        WallpaperListViewer list = openViewer();
        waitFor(() -> list.bannerLoaded);
        assertBanner(list.adView, list.adContainer);
    }

    @Test
    public void interstitialShowsAtMostOncePer30SecondsAndTheActionAlwaysContinues() {
        MainActivity main = launchMain().get();
        ca first = (ca) main.interstitialAd;
        WallpaperListViewer viewer = openViewer();

        // The first tap shows the interstitial and counts one show, and no dialog exists yet. The
        // preview appears only after the ad closes, by which time adShowing is false again.
        viewer.findViewById(R.id.set_btn).performClick();
        assertEquals(1, first.shows);
        assertTrue(App.adShowing);
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertNotNull(preview.findViewById(R.id.preview_image));
        assertFalse(App.adShowing);
        waitFor(() -> main.interstitialAd != null);
        ca second = (ca) main.interstitialAd;
        // A shown interstitial is used up, and a new object is loaded in its place.
        assertNotSame(first, second);
        preview.dismiss();

        // A second tap within 30 seconds skips the ad: a fresh preview shows at once and the new
        // ad stays unshown.
        viewer.findViewById(R.id.set_btn).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(preview, again);
        assertTrue(again.isShowing());
        assertEquals(0, second.shows);
        again.dismiss();

        // Moving the last show back by 30 s passes the gap without waiting, so this tap shows the
        // second ad.
        main.lastInterstitialTime -= 30_000;
        viewer.findViewById(R.id.set_btn).performClick();
        assertEquals(1, second.shows);
        // The preview after this ad is a new dialog, not the dismissed one.
        waitFor(() -> ShadowDialog.getLatestDialog() != again);
    }

    @Test
    public void anInterstitialThatFailsToShowStillLetsTheActionContinueAndIsReplaced() {
        MainActivity main = launchMain().get();
        ca failing = (ca) main.interstitialAd;
        WallpaperListViewer viewer = openViewer();
        viewer.findViewById(R.id.set_btn).performClick();
        // The ad reports a failed show instead of shown and dismissed.
        T1.q_2 callback = failing.c.callback.a;
        failing.c.callback = null;
        // Replays a failed show by hand. adShowing must drop at once, the preview must still open,
        // and a different interstitial must replace the failing one.
        callback.c(new t2.l("not ready"));
        assertFalse(App.adShowing);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.preview_image));
        waitFor(() -> main.interstitialAd != null);
        assertNotSame(failing, main.interstitialAd);
    }

    @Test
    public void withoutAnAdOrAMainScreenTheActionContinuesAtOnce() {
        ActivityController<MainActivity> main = launchMain();
        // With no ad and no load in flight, the tap must open the preview synchronously, with no
        // wait, and a new interstitial is then loaded.
        main.get().interstitialAd = null;
        MainActivity.adLoading = false;
        WallpaperListViewer viewer = openViewer();
        viewer.findViewById(R.id.set_btn).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        waitFor(() -> main.get().interstitialAd != null);
        preview.dismiss();

        // Even with the main screen destroyed, a tap still opens a new, showing preview.
        main.pause().stop().destroy();
        viewer.findViewById(R.id.set_btn).performClick();
        assertNotSame(preview, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void appOpenAdShowsOnReturnFromTheBackgroundAndPausesTheBanner() throws Exception {
        ActivityController<MainActivity> main = launchMain();
        c6_2 ad = AppOpenAdHolder.instance.appOpenAd;
        shadowOf(main.get()).clickMenuItem(R.id.action_fav);
        ActivityController<ActivityFavoriteViewer> fav = Robolectric.buildActivity(ActivityFavoriteViewer.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Only the favourites screen stays in the foreground, so its banner is the one watched.
        main.pause().stop();
        ActivityFavoriteViewer screen = fav.get();
        waitFor(() -> screen.bannerLoaded);

        // The favourites screen stays in the background for 600 ms, then is started again, as on a
        // return to the app.
        fav.pause().stop();
        Thread.sleep(600);
        fav.start();
        // Heard after the screen's own receiver, which start() registered again.
        boolean[] whileShown = new boolean[2];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                whileShown[0] = screen.adView.isPaused();
                whileShown[1] = screen.adView.getVisibility() == View.VISIBLE;
            }
        }, new IntentFilter("com.ACTION_APP_OPEN_SHOWN"));

        // Resuming shows the app-open ad exactly once, after which a replacement is loaded.
        fav.resume();
        assertEquals(1, ad.shows);
        waitFor(() -> AppOpenAdHolder.instance.appOpenAd != null && AppOpenAdHolder.instance.appOpenAd != ad);
        // While the ad was shown the banner was paused and gone (ActionReceiver, kind 3); once the
        // ad is hidden it resumes and shows, since its banner had loaded.
        assertTrue(whileShown[0]);
        assertFalse(whileShown[1]);
        assertFalse(screen.adView.isPaused());
        assertEquals(View.VISIBLE, screen.adView.getVisibility());
        // Showing the app-open ad also sets lastInterstitialTime, so the 30-second interstitial
        // gap starts again.
        assertTrue(System.currentTimeMillis() - main.get().lastInterstitialTime < 30_000);
    }

    @Test
    public void noAppOpenAdWhenSwitchingScreensOrRightAfterAnInterstitial() throws Exception {
        ActivityController<MainActivity> main = launchMain();
        c6_2 ad = AppOpenAdHolder.instance.appOpenAd;
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        ActivityController<ActivitySettings2> hub = Robolectric.buildActivity(ActivitySettings2.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // Main stops while the settings screen is up, then comes back as settings pauses, in the
        // order Android uses for a switch between two screens of the app. That switch must not
        // count as a return, so no ad shows.
        main.pause().stop();
        Thread.sleep(600);
        hub.pause();
        main.start().resume();
        hub.stop().destroy();
        assertEquals(0, ad.shows);

        // An interstitial shown just now must hold back the app-open ad, even after a real 600 ms
        // stay in the background.
        main.get().lastInterstitialTime = System.currentTimeMillis();
        main.pause().stop();
        Thread.sleep(600);
        main.start().resume();
        waitFor(() -> true);
        assertEquals(0, ad.shows);
        assertFalse(App.adShowing);
    }
}
