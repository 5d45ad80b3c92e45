/*
 * Sets wallpapers from WallpaperListViewer and checks what the WallpaperManager then holds for the
 * home (FLAG_SYSTEM) and lock (FLAG_LOCK) screens. Each test opens the viewer on one item, goes
 * through the options sheet or the full-screen preview, taps a target and waits for the result
 * toast, by which time the loading dialog must be gone.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.graphics.Bitmap;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.*;

/** Set as home, lock or both screens, from the options sheet and the full-screen preview. */
public class SetWallpaperTest extends ViewerTestSupport {

    /**
     * The wallpaper is applied in the background, so the wait is on the toast text; the
     * loadingDialog field and the popup must both be cleared by the time that toast appears.
     */
    private static void waitForResult(WallpaperListViewer viewer, String toast) {
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(viewer.loadingDialog);
        assertFalse(loadingPopup().isShowing());
    }

    /** Fitted to the 320x470 screen, in the wallpaper's colour. */
    private static void assertScreen(int which, int id) {
        Bitmap wallpaper = wallpaperOf(which);
        assertWallpaper(which, rgb(id));
        assertEquals(320, wallpaper.getWidth());
        assertEquals(470, wallpaper.getHeight());
    }

    private static WallpaperListViewer optionsSheet(int id) {
        WallpaperListViewer viewer = openViewer(item(id), item(id));
        // The expand button opens the options sheet, and idle() lets the dialog show so
        // latestDialog() returns it.
        viewer.expandButton.performClick();
        idle();
        return viewer;
    }

    @Test
    public void optionsSheetSetsTheLockScreen() throws Exception {
        store(101);
        WallpaperListViewer viewer = optionsSheet(101);
        Dialog sheet = latestDialog();
        tap(sheet, R.id.set_lock_screen_btn);
        assertFalse(sheet.isShowing());
        waitForResult(viewer, "Wallpaper applied");
        assertScreen(FLAG_LOCK, 101);
        assertNull(wallpaperOf(FLAG_SYSTEM));
    }

    @Test
    public void previewSetsTheHomeScreenThenBoth() throws Exception {
        store(102);
        WallpaperListViewer viewer = openViewer(item(102), item(102));
        viewer.findViewById(R.id.set_btn).performClick();
        idle();
        Dialog preview = latestDialog();
        tap(preview, R.id.clock_icon);
        waitForResult(viewer, "Wallpaper applied");
        assertScreen(FLAG_SYSTEM, 102);
        assertNull(wallpaperOf(FLAG_LOCK));

        // Clears the first toast, which has the same text, so the next wait cannot pass on it.
        ShadowToast.reset();
        tap(preview, R.id.set_both_btn);
        waitForResult(viewer, "Wallpaper applied");
        // Only the lock screen is checked here, because the home screen already holds 102 from the
        // first tap.
        assertScreen(FLAG_LOCK, 102);
    }

    @Test
    public void unstoredWallpaperIsDownloadedBeforeItIsSet() {
        WallpaperListViewer viewer = optionsSheet(103);
        tap(latestDialog(), R.id.set_both_btn);
        waitForResult(viewer, "Wallpaper applied");
        // Nothing was stored for 103, so a file at its path shows the wallpaper was downloaded
        // before both screens were set.
        assertTrue(new File(item(103).getFilePath()).isFile());
        assertScreen(FLAG_SYSTEM, 103);
        assertScreen(FLAG_LOCK, 103);
    }

    @Test
    public void unreadableStoredFileSetsNothing() throws Exception {
        // Puts bytes that are not an image at the item's path, so the stored file exists but
        // cannot be read as an image.
        try (FileOutputStream out = new FileOutputStream(item(104).getFilePath())) {
            out.write("not an image".getBytes());
        }
        WallpaperListViewer viewer = optionsSheet(104);
        tap(latestDialog(), R.id.clock_icon);
        waitForResult(viewer, "Could not set the wallpaper");
        assertNull(wallpaperOf(FLAG_SYSTEM));
        assertNull(wallpaperOf(FLAG_LOCK));
    }
}
