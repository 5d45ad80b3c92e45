/*
 * Robolectric tests of the wallpaper viewer: opening it from a category grid cell, swiping,
 * toggling a favourite, the options sheet and info menu, back handling, an empty or mismatched
 * list, and the main screen's random item. The viewer's statics wallpapers and currentItem carry
 * the list and the chosen item between the caller and the activity, so tests set them before
 * building a viewer and read them afterwards. Work that finishes later is awaited with waitFor or
 * by idling the main looper.
 */
package com.welneza.neon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import model.Category;
import model.ImageItem;
import storage.FavoritesStore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The wallpaper viewer, its back and the random wallpaper. */
public class WallpaperViewerTest extends ViewerTestSupport {

    /** The blurred background has the wallpaper's (solid) colour. */
    private static void waitForBackground(WallpaperListViewer viewer, ImageItem item) {
        // Polls until the root background is a BitmapDrawable whose middle pixel is within 20 per
        // channel of the server's colour for the item, which allows for a background set after
        // setup has returned.
        waitFor(() -> {
            if (!(viewer.rootView.getBackground() instanceof BitmapDrawable)) return false;
            Bitmap blurred = ((BitmapDrawable) viewer.rootView.getBackground()).getBitmap();
            return near(rgb(item.id), blurred.getPixel(blurred.getWidth() / 2, blurred.getHeight() / 2));
        });
    }

    private static int favouriteIcon(WallpaperListViewer viewer) {
        // The resource ID the icon's drawable was made from tells the filled heart from the border
        // one.
        return shadowOf(viewer.favoriteIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void viewerOpensOnTappedCellSwipesAndTogglesFavourite() {
        Category neon = new Category();
        neon.id = 2;
        neon.name = "Neon";
        ActivityCategoryViewer.selectedCategory = neon;
        ActivityCategoryViewer grid = Robolectric.buildActivity(ActivityCategoryViewer.class).setup().get();
        // More than two cells must be bound, so that adapter positions 1 and 2 both have view
        // holders.
        waitFor(() -> grid.recyclerView.getChildCount() > 2);
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        // Robolectric only records started activities, so the recorded intent is built into the
        // viewer by hand.
        WallpaperListViewer viewer = Robolectric.buildActivity(WallpaperListViewer.class, intent).setup().get();
        ImageItem tapped = (ImageItem) grid.adapter.items.get(1), next = (ImageItem) grid.adapter.items.get(2);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(tapped.name, viewer.titleView.getText().toString());
        waitForBackground(viewer, tapped);

        // Swiping to page 2 must update the static currentItem and the title, not only the
        // background.
        viewer.viewPager.setCurrentItem(2);
        assertEquals(next, WallpaperListViewer.currentItem);
        assertEquals(next.name, viewer.titleView.getText().toString());
        waitForBackground(viewer, next);

        assertEquals(R.drawable.baseline_favorite_border_24, favouriteIcon(viewer));
        viewer.favoriteIcon.performClick();
        assertEquals(R.drawable.baseline_favorite_24, favouriteIcon(viewer));
        // Reloading the store before find checks what the click saved, not just the icon.
        FavoritesStore.load();
        assertNotNull(FavoritesStore.find(next));
        viewer.favoriteIcon.performClick();
        FavoritesStore.load();
        assertNull(FavoritesStore.find(next));
        assertEquals(R.drawable.baseline_favorite_border_24, favouriteIcon(viewer));
    }

    @Test
    public void optionsSheetAndInfoMenuActOnTheShownWallpaper() {
        ImageItem second = item(102);
        // The viewer opens on the second of two items, and both the sheet and the menu must act on
        // that one.
        WallpaperListViewer viewer = openViewer(second, item(101), second);
        viewer.expandButton.performClick();
        idle();
        assertTrue(viewer.optionsExpanded && latestDialog().isShowing());
        assertNotNull(latestDialog().findViewById(R.id.set_lock_screen_btn));
        latestDialog().dismiss();
        idle();
        assertFalse(viewer.optionsExpanded);

        // The title "Download" marks the menu of a wallpaper that is not stored; picking info must
        // start the image viewer with the shown item.
        assertEquals("Download", pickMenu(viewer, R.id.info).toString());
        Intent info = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ActivityImageViewer.class.getName(), info.getComponent().getClassName());
        assertEquals(second, ActivityImageViewer.imageItem);
    }

    @Test
    public void backCollapsesTheOptionsSheetBeforeClosing() {
        WallpaperListViewer viewer = openViewer(item(101), item(101), item(102));
        viewer.expandButton.performClick();
        idle();
        // The first back only collapses the open sheet; the back button then finishes the
        // activity.
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(viewer.optionsExpanded);
        assertFalse(viewer.isFinishing());
        viewer.findViewById(R.id.back_button).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void emptyListClosesAndUnknownCurrentShowsFirst() {
        // An empty list finishes the viewer at once.
        WallpaperListViewer.wallpapers = new ArrayList<>();
        assertTrue(Robolectric.buildActivity(WallpaperListViewer.class).setup().get().isFinishing());

        // 105 is not in the list, so the viewer falls back to index 0, shows 101 and sets
        // currentItem to it.
        WallpaperListViewer viewer = openViewer(item(105), item(101), item(102));
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals(item(101), WallpaperListViewer.currentItem);
        assertEquals(item(101).name, viewer.titleView.getText().toString());
    }

    /** The random item of the main screen (from the launcher) picked: the viewer it starts, or null. */
    private static Intent random() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, RuntimeEnvironment.getApplication()
                .getPackageManager().getLaunchIntentForPackage("com.welneza.neon")).setup().get();
        // Clearing the list and the toasts first lets the wait tell a finished pick (list set)
        // from a failure (a toast).
        WallpaperListViewer.wallpapers = null;
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.action_random);
        waitFor(() -> WallpaperListViewer.wallpapers != null || ShadowToast.getLatestToast() != null);
        Intent intent;
        // Other activities may be started first, so the recorded intents are drained until the
        // viewer's one turns up.
        while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(WallpaperListViewer.class.getName())) return intent;
        }
        return null;
    }

    @Test
    public void randomMenuItemOpensViewerOnRandomHomeWallpaper() {
        server.clearRequests();
        Intent intent = random();
        assertNotNull(intent);
        String request = server.requests().stream().filter(r -> r.contains("getCat.php")).findFirst().get();
        // The pick must ask for page 0 of the home category, with a seed other than 0, and yield
        // 30 items.
        assertTrue(request, request.contains("cat=home") && request.contains("page=0") && !request.contains("seed=0"));
        assertEquals(30, WallpaperListViewer.wallpapers.size());
        ImageItem chosen = WallpaperListViewer.currentItem;
        assertTrue(WallpaperListViewer.wallpapers.contains(chosen));
        WallpaperListViewer viewer = Robolectric.buildActivity(WallpaperListViewer.class, intent).setup().get();
        assertEquals(chosen.name, viewer.titleView.getText().toString());
    }

    @Test
    public void randomWithoutServerUsesDownloadsOrSaysSo() throws Exception {
        // With the server failing and nothing stored, no viewer starts and a toast says so; once
        // 107 is stored, the pick falls back to it.
        server.setFailing(true);
        assertNull(random());
        assertEquals("No wallpapers available, check your connection", ShadowToast.getTextOfLatestToast());

        store(107);
        assertNotNull(random());
        assertEquals(item(107), WallpaperListViewer.currentItem);
    }
}
