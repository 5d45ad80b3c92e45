/*
 * Tests MainActivity's start and its back handling. Launches use the manifest's launcher intent
 * from launcher(), which RateAndFeedbackTest also uses. The tests cover page 2 opened from a
 * notification extra or from a stored flag, the notification permission request, the "opens"
 * counter and the first-open prompt, which appears after a looper delay. One test checks the
 * start-up work: the screen width is measured, favourites and downloads are loaded and a home seed
 * is stored. The last checks that back returns to page 1 before it closes the screen.
 */
package com.welneza.neon;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.util.AppHelpers;
import display.ScreenMetrics;
import model.ImageItem;
import storage.FavoritesStore;
import storage.WallpaperStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start (notification page, permission, open counter, start-up work) and the main screen's back. */
public class MainScreenTest extends AppTestBase {
    private static final String NOTIF = "android.permission.POST_NOTIFICATIONS";

    static Intent launcher() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager builds the launcher intent from the manifest, so the test starts the
        // activity the way the home screen would.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static void idleFor(long ms) {
        // This advances the main looper's clock, so delayed posts run without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void openedFromNotificationShowsPage2() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                launcher().putExtra("from_notif", 1)).setup().get();
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    @Test
    public void storedNotificationFlagOpensPage2OnlyOnce() {
        AppHelpers.putString("from_notif", "1");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        assertEquals(2, controller.get().viewPager.getCurrentItem());
        // The stored flag is reset to 0 once it is used, so the next intent opens page 1 instead.
        assertEquals(0, AppHelpers.getInt("from_notif"));
        controller.newIntent(launcher());
        assertEquals(1, controller.get().viewPager.getCurrentItem());
    }

    @Test
    public void deniedPermissionStillCountsTheOpenAndShowsTheFirstOpenPrompt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The request code and the permission are checked exactly as the activity asks for them.
        assertEquals(35, request.requestCode);
        assertEquals(NOTIF, request.requestedPermissions[0]);
        // The open is not counted until the permission result arrives; a denial still raises the
        // count from 0 to 1.
        assertEquals(0, AppHelpers.getInt("opens"));

        activity.onRequestPermissionsResult(35, new String[]{NOTIF}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, AppHelpers.getInt("opens"));
        assertEquals("Please accept permisions to use this app", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The prompt is posted with a delay, so no dialog exists until the clock moves on 700 ms.
        idleFor(700);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.close_ad).performClick();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void grantedPermissionCountsAtCreateAndOnlyTheFirstOpenPrompts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NOTIF);
        // With the permission already granted, the open is counted in onCreate, raising 1 to 2.
        // Since this is not the first open, no prompt or toast appears even after 1000 ms.
        AppHelpers.putString("opens", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals(2, AppHelpers.getInt("opens"));
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void startUpMeasuresTheScreenLoadsTheStoresAndSeedsHome() throws Exception {
        ImageItem favourite = new ImageItem();
        favourite.id = 104;
        favourite.name = "Glowing Pulse";
        FavoritesStore.favorites.add(favourite);
        FavoritesStore.save();
        // The favourite is saved and then dropped from memory, so only the start-up load can bring
        // it back.
        FavoritesStore.favorites.clear();
        // An empty 105.jpg in the download folder is enough for it to be listed as a downloaded
        // wallpaper with id 105.
        assertTrue(new File(ImageItem.getDownloadDir(), "105.jpg").createNewFile());
        // The width is zeroed so that the equality check afterwards proves the start-up measured
        // it again.
        ScreenMetrics.width = 0;

        Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, ScreenMetrics.width);
        assertEquals(1, FavoritesStore.favorites.size());
        assertEquals(104, FavoritesStore.favorites.get(0).id);
        assertEquals(105, WallpaperStore.downloadedWallpapers().get(0).id);
        int seed = AppHelpers.getInt("seed_for_cat_home");
        // The seed must fall within 1 to 99999.
        assertTrue(seed >= 1 && seed <= 99999);
    }

    @Test
    public void backReturnsToTheHomePageThenClosesTheMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        activity.viewPager.setCurrentItem(3);
        activity.onBackPressed();
        // Back from page 3 goes to page 1 and keeps the activity open; a second back, from page 1,
        // finishes it.
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
