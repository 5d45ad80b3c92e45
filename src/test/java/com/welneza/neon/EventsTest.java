/*
 * Checks the events the viewer reports to the wallpaper server for the second of three items. The
 * @Before step sets the viewer's static list and current item before building it. Each test counts
 * matching server events by type, polling with waitFor because reports arrive asynchronously: type
 * 1 when the page is shown, 2 when a favourite is added and 0 for a download. Taps reach the
 * favourite button through the activity's dispatchTouchEvent, and the download is chosen through
 * the info button's popup menu.
 */
package com.welneza.neon;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.List;

import app.gallery.ThumbnailFragment;
import model.ImageItem;
import server.WallpaperServer.Event;
import storage.FavoritesStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Views, favourites and downloads reported to the wallpaper server (App.logAction). */
public class EventsTest extends AppTestBase {
    private List<ImageItem> items;
    private WallpaperListViewer viewer;

    @Before
    public void openViewerOnTheSecondWallpaper() {
        // These statics outlive a single test in the process, so each one is set before the
        // activity is built.
        MainActivity.instance = null;
        items = UiSteps.items(server, 3);
        WallpaperListViewer.wallpapers = items;
        WallpaperListViewer.currentItem = items.get(1);
        viewer = Robolectric.buildActivity(WallpaperListViewer.class).setup().get();
    }

    private String id() {
        return String.valueOf(items.get(1).id);
    }

    /**
     * Every event equal to the (id, type) pair is counted, so a duplicate report shows up as a
     * count above 1.
     */
    private long count(int type) {
        return server.events().stream().filter(e -> e.equals(new Event(id(), type))).count();
    }

    private ThumbnailFragment shownPage() {
        // A one-slot array lets the lambda passed to waitFor hand back the fragment it found.
        ThumbnailFragment[] page = new ThumbnailFragment[1];
        waitFor(() -> {
            page[0] = UiSteps.fragment(viewer, ThumbnailFragment.class, null, f -> f.item.id == items.get(1).id);
            // The wait lasts until the button is laid out with a width, so tapCentre does not
            // compute a centre from zero sizes.
            return page[0] != null && page[0].favoriteButton != null && page[0].favoriteButton.getWidth() > 0;
        });
        return page[0];
    }

    /** A finger tap at the centre of the view, through the viewer's window. */
    private void tapCentre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a view at (0, 100) that is 40 by 40 is tapped at (20, 120).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        viewer.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows 50 ms after the down at the same point, which makes a tap rather
        // than a drag.
        viewer.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void chooseDownloadFromTheMenu() {
        viewer.findViewById(R.id.info_button).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's click listener is called directly with the download item, since the popup is
        // never shown on screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.download));
    }

    @Test
    public void theShownWallpaperIsReportedAsAView() {
        waitFor(() -> count(1) == 1);
    }

    @Test
    public void addingAFavouriteIsReportedAndRemovingItIsNot() throws Exception {
        ThumbnailFragment page = shownPage();
        tapCentre(page.favoriteButton);
        assertNotNull(FavoritesStore.find(items.get(1)));
        waitFor(() -> count(2) == 1);
        tapCentre(page.favoriteButton);
        assertNull(FavoritesStore.find(items.get(1)));
        // The settle gives any late report time to arrive before the count is checked again:
        // removing a favourite must leave it at 1.
        UiSteps.settle();
        assertEquals(1, count(2));
    }

    @Test
    public void aDownloadIsReportedOnceAndAStoredWallpaperIsNotDownloadedAgain() throws Exception {
        chooseDownloadFromTheMenu();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yesBtn).performClick();
        waitFor(() -> count(0) == 1);
        File stored = new File(items.get(1).getFilePath());
        waitFor(stored::isFile);

        chooseDownloadFromTheMenu();
        // The second pick finds the file already stored, so the download count stays at 1 and the
        // file is still there.
        UiSteps.settle();
        assertEquals(1, count(0));
        assertTrue(stored.isFile());
    }
}
