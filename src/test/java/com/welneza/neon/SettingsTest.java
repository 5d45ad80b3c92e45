/*
 * Walks the settings hub that MainActivity's menu opens and the screens it leads to. No activity
 * is started for real: the Intent each click produces is read back from the application's shadow
 * with next(), checked for its target and the new-task flag, then built and set up by hand. Hub
 * taps go through tap(), which sleeps past the hub's guard first. Stored settings are read back
 * through AppHelpers, and cache, data and toast effects through Robolectric shadows.
 */
package com.welneza.neon;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.util.AppHelpers;
import model.ImageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen, the settings hub, the about page and sharing the app. */
public class SettingsTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<MainActivity> main;

    /** The main screen, then its menu's settings item: the hub. */
    private ActivitySettings2 openHub() {
        main = Robolectric.buildActivity(MainActivity.class, MainScreenTest.launcher()).setup();
        // Drops whatever the main screen started during setup, so next() returns the hub's intent.
        shadowOf(app).clearNextStartedActivities();
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        Intent intent = next();
        assertEquals(ActivitySettings2.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySettings2.class, intent).setup().get();
    }

    private Intent next() {
        // Removes and returns the next started intent, or null when none is left, so each call
        // consumes one start.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A tap after the hub's 300 ms guard has passed. */
    private static void tap(AppCompatActivity screen, int id) throws InterruptedException {
        // 320 ms clears the 300 ms guard with 20 ms to spare, at the cost of real waiting time on
        // every tap.
        Thread.sleep(320);
        screen.findViewById(id).performClick();
    }

    private <T extends AppCompatActivity> T openFromHub(ActivitySettings2 hub, int id, Class<T> type) throws Exception {
        tap(hub, id);
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Each screen the hub opens must carry FLAG_ACTIVITY_NEW_TASK; the mask tests that bit
        // alone.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void hubOpensEachOfItsSevenItemsAndGoesBack() throws Exception {
        // Puts one stored file, 101.jpg, in the download directory before the favourites viewer is
        // built from the hub.
        assertTrue(new File(ImageItem.getDownloadDir(), "101.jpg").createNewFile());
        // Sets the viewer's static dialog flag to false before the favourites viewer opens, since
        // building a new activity does not reset a static field.
        WallpaperListViewer.setDialogOpen = false;
        ActivitySettings2 hub = openHub();

        openFromHub(hub, R.id.favoritesBtn, ActivityFavoriteViewer.class);

        // Rate, appearance and about show dialogs rather than starting activities, so each one is
        // fetched as the latest dialog and dismissed before the next tap.
        tap(hub, R.id.rateAppBtn);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertNotNull(rate.findViewById(R.id.rating_bar));
        rate.dismiss();

        tap(hub, R.id.appearanceBtn);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertNotNull(sheet.findViewById(R.id.applyBtn));
        sheet.dismiss();

        tap(hub, R.id.shareAppBtn);
        // Sharing starts a chooser that wraps the ACTION_SEND intent in EXTRA_INTENT; its text is
        // the app's store link and its subject the app name.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.welneza.neon", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(app.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));

        tap(hub, R.id.aboutBtn);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertNotNull(about.findViewById(R.id.link));
        about.dismiss();

        openFromHub(hub, R.id.settingsBtn, ActivitySettings.class);
        openFromHub(hub, R.id.aboutAppBtn, ActivityAbout.class);
        // Seven taps produced four started intents (favourites, chooser, settings, about), and all
        // have been read, so null here shows that no tap started anything extra.
        assertNull(next());

        hub.findViewById(R.id.back_button).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void hubDropsASecondTapWithin300Ms() throws Exception {
        ActivitySettings2 hub = openHub();
        // This click comes right after tap() with no sleep, so it falls inside the 300 ms guard
        // and only the favourites intent is started.
        tap(hub, R.id.favoritesBtn);
        hub.findViewById(R.id.settingsBtn).performClick();
        assertEquals(ActivityFavoriteViewer.class.getName(), next().getComponent().getClassName());
        assertNull(next());
        tap(hub, R.id.settingsBtn);
        assertEquals(ActivitySettings.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void notificationSwitchIsStoredAndShownOnReturn() throws Exception {
        ActivitySettings settings = openFromHub(openHub(), R.id.settingsBtn, ActivitySettings.class);
        Switch toggle = settings.findViewById(R.id.notificationSwitch);
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertEquals(1, AppHelpers.getInt("notificationDiasbled"));

        // A fresh ActivitySettings, built without an intent, must read back the 1 stored by the
        // first click and show the switch off; clicking it again stores 0.
        ActivitySettings again = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        Switch shown = again.findViewById(R.id.notificationSwitch);
        assertFalse(shown.isChecked());
        shown.performClick();
        assertEquals(0, AppHelpers.getInt("notificationDiasbled"));

        again.findViewById(R.id.back_button).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndRestartsTheMainScreen() throws Exception {
        ActivitySettings settings = openFromHub(openHub(), R.id.settingsBtn, ActivitySettings.class);
        // A file two directories deep checks that the clear is recursive: the images directory
        // itself must also be gone.
        File nested = new File(settings.getCacheDir(), "images/a/b.png");
        assertTrue(nested.getParentFile().mkdirs() && nested.createNewFile());
        settings.findViewById(R.id.item_view_offline_content).performClick();
        assertFalse(nested.exists());
        assertFalse(new File(settings.getCacheDir(), "images").exists());
        assertEquals("App cache is cleared", ShadowToast.getTextOfLatestToast());
        // After clearing, the main screen is started again and the settings screen finishes.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void clearDataClearsTheAppDataAndRestartsTheMainScreen() throws Exception {
        ActivitySettings settings = openFromHub(openHub(), R.id.settingsBtn, ActivitySettings.class);
        settings.findViewById(R.id.item_view_offline_delete).performClick();
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The ActivityManager shadow records the clear request, so that record is what the test
        // checks.
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
        assertEquals("App data is cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutPageShowsTheInstalledVersionAndGoesBack() throws Exception {
        ActivityAbout about = openFromHub(openHub(), R.id.aboutAppBtn, ActivityAbout.class);
        String installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        // The version name comes from the package manager, and the page must show it with "version
        // " in front.
        assertEquals("1.0", installed);
        assertEquals("version " + installed, ((TextView) about.findViewById(R.id.viewaboutVersion)).getText().toString());
        about.findViewById(R.id.back_button).performClick();
        assertTrue(about.isFinishing());
    }
}
