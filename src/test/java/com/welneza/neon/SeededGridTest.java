/*
 * Drives the main pager's seeded grids under Robolectric against the test wallpaper server from
 * AppTestBase. Each test launches MainActivity from the launcher intent, finds a grid fragment by
 * its category name and waits until its loader exists and no page is loading. It then compares the
 * grid with what the server returns for the same category, page and seed, using the request paths
 * the server recorded, item ids, view visibility and the activities a tap starts.
 */
package com.welneza.neon;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.gallery.SeededGridFragment;
import app.util.AppHelpers;
import model.ImageItem;
import server.WallpaperServer;

import static com.welneza.neon.UiSteps.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main pager's seeded grids ("home" on page 1, "newest" on page 2). */
public class SeededGridTest extends AppTestBase {

    /**
     * Builds MainActivity from the package's launcher intent and runs it through setup(), so the
     * pager and its grid fragments are created as on a real start.
     */
    private MainActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welneza.neon");
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * The exact path a grid requests, with the page size fixed at 30; for example
     * pageRequest("home", 1, 42) gives /api/getCat.php?cat=home&page=1&pageSize=30&seed=42, so
     * contains() matches only a request with that page and seed.
     */
    private static String pageRequest(String cat, int page, int seed) {
        return "/api/getCat.php?cat=" + cat + "&page=" + page + "&pageSize=30&seed=" + seed;
    }

    /**
     * Waits until the home grid has built its loader and finished its first page, so callers can
     * read loader.items and seed without racing the load.
     */
    private SeededGridFragment loadedHome(MainActivity activity) {
        SeededGridFragment home = UiSteps.fragment(activity, SeededGridFragment.class, "home");
        waitFor(() -> home.loader != null && !home.isLoading);
        return home;
    }

    private static WallpaperServer.Category cat(String name) {
        return server.findCategory(name);
    }

    @Test
    public void homeGridShowsThePageInStoredSeedOrderAndTapOpensViewer() {
        MainActivity activity = launch();
        SeededGridFragment home = loadedHome(activity);
        // The first load stores its seed under this key, and it must be non-zero, since seed 0 is
        // what the newest grid sends.
        int seed = AppHelpers.getInt("seed_for_cat_home");
        assertNotEquals(0, seed);
        assertTrue(server.requests().contains(pageRequest("home", 0, seed)));
        // Order matters: the grid must list page 0 exactly as the server orders it for this seed.
        assertEquals(ids(server.page(cat("home"), 0, 30, seed)), ids(home.loader.items));
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
        assertEquals(View.GONE, home.loadingView.getVisibility());

        // The view holder for position 2 exists only once that row has been laid out, so the click
        // waits for it.
        waitFor(() -> home.recyclerView.findViewHolderForAdapterPosition(2) != null);
        ImageItem tapped = (ImageItem) home.loader.items.get(2);
        home.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Building the viewer from the started intent alone must open it on the tapped item, at
        // pager position 2, with the item's name as title.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperListViewer.class.getName(), started.getComponent().getClassName());
        WallpaperListViewer viewer = Robolectric.buildActivity(WallpaperListViewer.class, started).setup().get();
        assertEquals(tapped.id, WallpaperListViewer.currentItem.id);
        assertEquals(2, viewer.viewPager.getCurrentItem());
        assertEquals(tapped.name, viewer.titleView.getText().toString());
    }

    @Test
    public void scrollLoadsTheNextPagesWithTheSameSeedAndStopsAtTheEnd() {
        SeededGridFragment home = loadedHome(launch());
        int seed = home.seed;
        UiSteps.scrollToEnd(home.recyclerView);
        // Page 0 holds 30 items and page 1 the remaining 6 of the home category, so a count of 36
        // means the second page arrived and was appended.
        waitFor(() -> home.items.size() == 36 && !home.isLoading);
        assertTrue(server.requests().contains(pageRequest("home", 1, seed)));
        List<WallpaperServer.Wallpaper> all = server.page(cat("home"), 0, 36, seed);
        assertEquals(ids(all), ids(home.loader.items));

        UiSteps.scrollToEnd(home.recyclerView);
        waitFor(() -> home.isLastPage && !home.isLoading);
        assertTrue(server.requests().contains(pageRequest("home", 2, seed)));
        // Once page 2 has set isLastPage, a further scroll must send no page request, so the count
        // is taken before that scroll and compared after it.
        long asked = UiSteps.pageRequests();
        UiSteps.scrollToEnd(home.recyclerView);
        waitFor(() -> true);
        assertEquals(asked, UiSteps.pageRequests());
        assertEquals(36, home.loader.getItemCount());
    }

    @Test
    public void pullToRefreshReloadsWithANewStoredSeedAlsoWhileAPageIsLoading() throws Exception {
        SeededGridFragment home = loadedHome(launch());
        int oldSeed = home.seed;
        UiSteps.scrollToEnd(home.recyclerView);
        // The scroll has already started page 1, so the pull below happens while that page is
        // still in flight.
        assertTrue(home.isLoading);
        UiSteps.pull(home.swipeRefresh);
        int seed = home.seed;
        assertNotEquals(oldSeed, seed);
        assertEquals(seed, AppHelpers.getInt("seed_for_cat_home"));
        assertEquals(View.VISIBLE, home.loadingView.getVisibility());
        assertEquals(View.GONE, home.swipeRefresh.getVisibility());

        waitFor(() -> server.requests().contains(pageRequest("home", 0, seed)) && !home.isLoading);
        // settle() gives the page-1 answer for the old seed time to arrive, yet the grid must
        // still hold only the new seed's first page, with page advanced to 1.
        UiSteps.settle();
        assertEquals(ids(server.page(cat("home"), 0, 30, seed)), ids(home.loader.items));
        assertEquals(1, home.page);
        assertFalse(home.swipeRefresh.isRefreshing());
        assertEquals(View.VISIBLE, home.swipeRefresh.getVisibility());
        UiSteps.scrollToEnd(home.recyclerView);
        waitFor(() -> server.requests().contains(pageRequest("home", 1, seed)));
    }

    @Test
    public void failedFirstPageShowsTheEmptyViewAndRetryLoadsTheGrid() {
        // With the server failing, the first page never loads, so no loader is created and the
        // empty view with its retry button is shown instead.
        server.setFailing(true);
        MainActivity activity = launch();
        SeededGridFragment home = UiSteps.fragment(activity, SeededGridFragment.class, "home");
        waitFor(() -> home.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.loadingView.getVisibility());
        assertEquals(null, home.loader);

        server.setFailing(false);
        home.retryButton.performClick();
        waitFor(() -> home.loader != null && !home.isLoading);
        assertEquals(30, home.loader.getItemCount());
        assertEquals(View.GONE, home.emptyView.getVisibility());
        assertEquals(View.VISIBLE, home.recyclerView.getVisibility());
    }

    @Test
    public void newestGridKeepsTheServerOrderAndCannotBePulled() {
        MainActivity activity = launch();
        activity.tabLayout.getTabAt(2).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        SeededGridFragment newest = UiSteps.fragment(activity, SeededGridFragment.class, "newest");
        waitFor(() -> newest.loader != null && !newest.isLoading);
        assertTrue(server.requests().contains(pageRequest("newest", 0, 0)));
        assertEquals(ids(server.page(cat("newest"), 0, 30, 0)), ids(newest.loader.items));
        // The newest grid sends seed 0 and must match the server's seed-0 page, whose first item
        // has id 136.
        assertEquals(136, ((ImageItem) newest.loader.items.get(0)).id);
        assertFalse(newest.swipeRefresh.isEnabled());
    }
}
