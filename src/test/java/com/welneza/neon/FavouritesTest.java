/*
 * Tests ActivityFavoriteViewer over the favourites kept in FavoritesStore's static list and saved
 * by save(). saveFavourites seeds the store with server items and returns them for id comparison.
 * The tests open the screen directly or from MainActivity's menu, and check the loader's items and
 * which of the grid, empty and loading views is visible. One test checks that changes made in
 * WallpaperListViewer appear once the paused screen resumes; others cover shuffle and
 * pull-to-refresh, which rereads the store.
 */
package com.welneza.neon;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;

import model.ImageItem;
import setup.AppSetup;
import storage.FavoritesStore;

import static com.welneza.neon.UiSteps.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActivityFavoriteViewer over the stored favourites. */
public class FavouritesTest extends AppTestBase {

    /**
     * The items are added to the static list and then saved, so both the in-memory list and the
     * stored copy hold them.
     */
    private static List<ImageItem> saveFavourites(int n) {
        List<ImageItem> saved = UiSteps.items(server, n);
        FavoritesStore.favorites.addAll(saved);
        FavoritesStore.save();
        return saved;
    }

    private static ActivityController<ActivityFavoriteViewer> openFavourites() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityFavoriteViewer.class);
        return Robolectric.buildActivity(ActivityFavoriteViewer.class, intent).setup();
    }

    private static View cell(ActivityFavoriteViewer screen, int position) {
        // The view holder is null until the RecyclerView has bound that position, so the wait
        // comes before the lookup.
        waitFor(() -> screen.recyclerView.findViewHolderForAdapterPosition(position) != null);
        return screen.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void storedFavouritesSurviveARestartAndFillTheGridOpenedFromTheMenu() {
        List<ImageItem> saved = saveFavourites(3);
        // A restart: the new process has empty lists and loads them from the stored prefs.
        FavoritesStore.favorites.clear();
        // init must refill the list from what save wrote; every later id check depends on that.
        AppSetup.init();

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welneza.neon");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) continue; // the permission request
        shadowOf(main).clickMenuItem(R.id.action_fav);
        // The favourites menu item must start ActivityFavoriteViewer; that intent is then used to
        // build the screen.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityFavoriteViewer.class.getName(), started.getComponent().getClassName());

        ActivityFavoriteViewer screen = Robolectric.buildActivity(ActivityFavoriteViewer.class, started).setup().get();
        assertEquals(ids(saved), ids(screen.loader.items));
        // Names and URLs are compared as well as ids, so the stored copy keeps more than the ids.
        assertEquals(saved.get(2).name, ((ImageItem) screen.loader.items.get(2)).name);
        assertEquals(saved.get(2).url, ((ImageItem) screen.loader.items.get(2)).url);
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.emptyView.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
    }

    @Test
    public void noFavouritesShowsTheEmptyStateAndBackCloses() {
        ActivityFavoriteViewer screen = openFavourites().get();
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tapOpensTheViewerOnThatFavouriteAndUnfavouritedOnesAreGoneOnReturn() {
        List<ImageItem> saved = saveFavourites(2);
        ActivityController<ActivityFavoriteViewer> controller = openFavourites();
        ActivityFavoriteViewer screen = controller.get();
        cell(screen, 1).performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(WallpaperListViewer.class.getName(), started.getComponent().getClassName());
        assertEquals(saved.get(1).id, WallpaperListViewer.currentItem.id);
        assertEquals(ids(saved), ids(WallpaperListViewer.wallpapers));

        // The grid is paused while the viewer is open, so the later resume is what makes it reread
        // the store.
        controller.pause();
        WallpaperListViewer viewer = Robolectric.buildActivity(WallpaperListViewer.class, started).setup().get();
        assertEquals(saved.get(1).name, viewer.titleView.getText().toString());
        viewer.favoriteIcon.performClick();
        // Turning to page 0 moves currentItem, so the second tap unfavourites the other item and
        // leaves the store empty.
        viewer.viewPager.setCurrentItem(0);
        assertEquals(saved.get(0).id, WallpaperListViewer.currentItem.id);
        viewer.favoriteIcon.performClick();
        assertTrue(FavoritesStore.getAll().isEmpty());
        viewer.finish();

        controller.resume();
        assertEquals(0, screen.loader.getItemCount());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }

    @Test
    public void shuffleReordersTheGridButNotTheStore() {
        List<ImageItem> saved = saveFavourites(8);
        ActivityFavoriteViewer screen = openFavourites().get();
        // Shuffling is random, so the button is clicked up to 10 times until the order changes.
        // Eight items stay in order on a given click only once in 40320 shuffles.
        for (int i = 0; i < 10 && ids(saved).equals(ids(screen.loader.items)); i++) {
            screen.findViewById(R.id.viewPageRefresh).performClick();
        }
        assertFalse(ids(saved).equals(ids(screen.loader.items)));
        // The shuffle keeps the same set of items, updates the screen's favorites list to the
        // shown order and leaves the store's order as saved.
        assertEquals(new HashSet<>(ids(saved)), new HashSet<>(ids(screen.loader.items)));
        assertEquals(ids(screen.favorites), ids(screen.loader.items));
        assertEquals(ids(saved), ids(FavoritesStore.getAll()));
    }

    @Test
    public void pullToRefreshReadsTheStoreAgain() throws Exception {
        List<ImageItem> saved = saveFavourites(3);
        // remove(2) on a List<ImageItem> uses the int overload, so it drops the third item by
        // index.
        FavoritesStore.favorites.remove(2);
        FavoritesStore.save();
        ActivityFavoriteViewer screen = openFavourites().get();
        assertEquals(2, screen.loader.getItemCount());

        FavoritesStore.favorites.add(saved.get(2));
        FavoritesStore.save();
        // After a pull, the grid shows the re-added item and the refresh spinner has stopped.
        UiSteps.pull(screen.swipeRefreshLayout);
        assertEquals(ids(saved), ids(screen.loader.items));
        assertFalse(screen.swipeRefreshLayout.isRefreshing());

        FavoritesStore.favorites.clear();
        FavoritesStore.save();
        UiSteps.pull(screen.swipeRefreshLayout);
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
        assertEquals(View.GONE, screen.recyclerView.getVisibility());
    }
}
