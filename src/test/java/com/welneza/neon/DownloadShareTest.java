/*
 * Checks the viewer's download and share flows against the wallpaper server from the base class.
 * Each test opens a WallpaperListViewer, drives the menu or the options sheet and the confirmation
 * dialog, then polls with waitFor until the file exists and the viewer has cleared loadingDialog.
 * The private helpers check the outcome: stored looks for the file, and assertStoredImage decodes
 * it and checks its size, a sample colour and the downloads list. assertSharedFile follows the
 * started chooser to the FileProvider and queries the shared file. The @Before step empties
 * FileProvider's static root cache so every test resolves roots afresh.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import app.util.AppHelpers;
import model.ImageItem;
import server.WallpaperServer;
import storage.WallpaperStore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Downloading and sharing the current wallpaper. */
public class DownloadShareTest extends ViewerTestSupport {

    /**
     * Runs before each test. Reflection finds the private static field by name, so if the library
     * renames it, getDeclaredField throws and every test in this class fails.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // FileProvider keeps its roots in a static map: an earlier test's files folder would stay.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * A regular file at the item's path is what these tests take as a finished download; a missing
     * path or a directory counts as not stored.
     */
    private static boolean stored(ImageItem item) {
        return new File(item.getFilePath()).isFile();
    }

    /** The server's image in the app's folder, listed among the downloads. */
    private static void assertStoredImage(ImageItem item) throws Exception {
        // The file is decoded, not just found. The pixel at (10, 10) must match the colour rgb
        // derives from the item id, so a wrong image of the right size still fails.
        Bitmap file = decode(item.getFilePath());
        assertEquals(WallpaperServer.IMAGE_WIDTH, file.getWidth());
        assertEquals(WallpaperServer.IMAGE_HEIGHT, file.getHeight());
        assertColor(rgb(item.id), file.getPixel(10, 10));
        assertTrue(WallpaperStore.downloadedWallpapers().contains(item));
    }

    @Test
    public void downloadMenuAsksThenStoresTheWallpaper() throws Exception {
        ImageItem item = item(101);
        WallpaperListViewer viewer = openViewer(item, item, item(102));
        assertEquals("Download", pickMenu(viewer, R.id.download).toString());
        Dialog confirm = latestDialog();
        tap(confirm, R.id.yesBtn);
        Dialog loading = loadingPopup();
        assertTrue(loading != null && !confirm.isShowing());
        // Type 0 is the event type that EventsTest counts for downloads, and it is reported for id
        // 101.
        assertTrue(server.events().contains(new WallpaperServer.Event("101", 0)));

        // Both conditions are polled together because the file can appear before the viewer clears
        // its loadingDialog field.
        waitFor(() -> stored(item) && viewer.loadingDialog == null);
        assertFalse(loading.isShowing());
        assertStoredImage(item);
        // The options sheet opens on the stored file, which it does not offer to share.
        assertTrue(latestDialog().isShowing());
        assertEquals(View.GONE, latestDialog().findViewById(R.id.share_btn).getVisibility());
        // Now in the auto-wallpaper list: the menu offers the stored file.
        assertEquals("Use downloaded file", pickMenu(viewer, R.id.info).toString());
    }

    @Test
    public void cancelStoresNothingAndNeverAskAgainIsRemembered() throws Exception {
        ImageItem first = item(101), second = item(102);
        WallpaperListViewer viewer = openViewer(first, first, second);
        pickMenu(viewer, R.id.download);
        Dialog confirm = latestDialog();
        tap(confirm, R.id.cancelBtn);
        // Cancel must close the dialog, start no loading popup and write no file.
        assertFalse(confirm.isShowing() || loadingPopup() != null || stored(first));

        pickMenu(viewer, R.id.download);
        // Never-ask-again both stores the flag and starts the download: the wait on the following
        // line finds the file without any tap on yes.
        tap(latestDialog(), R.id.neverAskAgain);
        assertEquals(1, AppHelpers.getInt("NeverAskToDownload"));
        waitFor(() -> stored(first) && viewer.loadingDialog == null);

        viewer.viewPager.setCurrentItem(1);
        pickMenu(viewer, R.id.download);
        // With the flag stored, the latest dialog has no yes button, so no confirmation was shown
        // for the second page.
        assertNull(latestDialog().findViewById(R.id.yesBtn));
        waitFor(() -> stored(second) && viewer.loadingDialog == null);
        assertStoredImage(second);
    }

    @Test
    public void failedDownloadClosesTheLoadingDialogWithAToast() {
        // The flag is stored before the viewer opens, so the menu goes straight to the loading
        // popup.
        AppHelpers.putString("NeverAskToDownload", "1");
        ImageItem missing = item(101);
        // The id and the URL are both changed to 9999, so the request fails on the server and the
        // failure path runs.
        missing.id = 9999;
        missing.url = server.baseUrl() + "img/9999.png";
        WallpaperListViewer viewer = openViewer(missing, missing);
        pickMenu(viewer, R.id.download);
        assertNotNull(loadingPopup());
        waitFor(() -> viewer.loadingDialog == null);
        assertFalse(loadingPopup().isShowing());
        assertEquals("Download failed, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(stored(missing));
    }

    /** The app started a chooser sharing the item's stored file through the FileProvider. */
    private static void assertSharedFile(ImageItem item) {
        // getNextStartedActivity removes the intent from the queue, so each call checks a chooser
        // started after the last one read.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(" here: https://play.google.com/store/apps/details?id=com.welneza.neon"));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.welneza.neon/", uri.toString().substring(0, 27));
        // Robolectric starts no providers: the manifest's FileProvider is created here.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveContentProvider("com.welneza.neon", PackageManager.GET_META_DATA));
        // A query with a null projection returns the OpenableColumns. The display name must be the
        // id plus ".jpg", and the size must equal the stored file's length.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(item.id + ".jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(item.getFilePath()).length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void storedWallpaperIsSharedFromThePreview() throws Exception {
        // The file is stored before the viewer opens, so the set button's options sheet shows the
        // share button.
        store(103);
        WallpaperListViewer viewer = openViewer(item(103), item(103));
        viewer.findViewById(R.id.set_btn).performClick();
        idle();
        assertEquals(View.VISIBLE, latestDialog().findViewById(R.id.share_btn).getVisibility());
        tap(latestDialog(), R.id.share_btn);
        assertSharedFile(item(103));
    }

    @Test
    public void unstoredWallpaperIsDownloadedThenShared() throws Exception {
        ImageItem item = item(104);
        WallpaperListViewer viewer = openViewer(item, item);
        viewer.expandButton.performClick();
        idle();
        tap(latestDialog(), R.id.share_btn);
        // Cancelling the download prompt from share must leave no loading dialog and start no
        // activity.
        tap(latestDialog(), R.id.cancelBtn);
        assertNull(viewer.loadingDialog);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        viewer.expandButton.performClick();
        idle();
        tap(latestDialog(), R.id.share_btn);
        // Accepting the prompt downloads the file first; the chooser is only checked once the file
        // is stored.
        tap(latestDialog(), R.id.yesBtn);
        waitFor(() -> stored(item) && viewer.loadingDialog == null);
        assertStoredImage(item);
        assertSharedFile(item);
    }
}
