/*
 * Tests ActivityCategoryViewer by setting its static selectedCategory and starting it directly, as
 * a category tap would. The viewer's paged requests to /api/getCat.php are followed, with 100
 * items per page and a seed of 0 until a refresh picks another. Scrolling to the end asks for the
 * next page until an empty page sets isEndReached. Expected contents come from the server's own
 * page method and are compared by id. Failure, empty and refresh cases check which of the grid,
 * the progress bar and the empty view is visible.
 */
package com.welneza.neon;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import model.Category;

import static com.welneza.neon.UiSteps.ids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** ActivityCategoryViewer, opened the way a category tap opens it. */
public class CategoryViewerTest extends AppTestBase {

    @BeforeClass
    public static void catalogue() throws Exception {
        UiSteps.serveBigCatalogue();
    }

    @Before
    public void noMainScreen() {
        // Drops any MainActivity left by an earlier test, so each test runs the viewer on its own.
        MainActivity.instance = null;
    }

    private static ActivityCategoryViewer open(int id, String name) {
        Category category = new Category();
        category.id = id;
        category.name = name;
        ActivityCategoryViewer.selectedCategory = category;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCategoryViewer.class);
        return Robolectric.buildActivity(ActivityCategoryViewer.class, intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
    }

    private static String pageRequest(int cat, int page, int seed) {
        // This is the exact query the viewer must send. With pageSize 100, the 130 items of home
        // take pages 0 and 1, and page 2 comes back empty.
        return "/api/getCat.php?cat=" + cat + "&page=" + page + "&pageSize=100&seed=" + seed;
    }

    @Test
    public void showsTheFirstPageOfTheCategoryAndBackCloses() {
        ActivityCategoryViewer viewer = open(2, "Neon");
        assertEquals("Neon", viewer.titleView.getText().toString());
        waitFor(() -> viewer.adapter != null);
        assertTrue(server.requests().contains(pageRequest(2, 0, 0)));
        // The server's page 0 of size 100 with seed 0 is exactly what the first request should
        // have returned.
        assertEquals(ids(server.page(server.findCategory("2"), 0, 100, 0)), ids(viewer.adapter.items));
        assertEquals(View.VISIBLE, viewer.recyclerView.getVisibility());
        assertEquals(View.GONE, viewer.progressBar.getVisibility());
        assertEquals(View.GONE, viewer.emptyView.getVisibility());

        viewer.backButton.performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilAnEmptyPage() {
        ActivityCategoryViewer viewer = open(1, "home");
        waitFor(() -> viewer.adapter != null);
        assertEquals(100, viewer.adapter.getItemCount());
        UiSteps.scrollToEnd(viewer.recyclerView);
        // The second page adds the last 30 of home's 130 items.
        waitFor(() -> viewer.adapter.getItemCount() == 130 && !viewer.isLoading);
        assertTrue(server.requests().contains(pageRequest(1, 1, 0)));
        // One server page of 130 items gives the expected order of both pages joined.
        assertEquals(ids(server.page(server.findCategory("1"), 0, 130, 0)), ids(viewer.adapter.items));

        UiSteps.scrollToEnd(viewer.recyclerView);
        waitFor(() -> viewer.isEndReached && !viewer.isLoading);
        assertTrue(server.requests().contains(pageRequest(1, 2, 0)));
        // Counts page requests so far, so a scroll after the end can be shown to ask for nothing
        // more.
        long asked = UiSteps.pageRequests();
        UiSteps.scrollToEnd(viewer.recyclerView);
        // A condition that already holds only idles the main looper once, which lets any scroll
        // callback run.
        waitFor(() -> true);
        assertEquals(asked, UiSteps.pageRequests());
        assertEquals(130, viewer.adapter.getItemCount());
    }

    @Test
    public void emptyCategoryShowsTheEmptyView() {
        ActivityCategoryViewer viewer = open(3, "Space");
        waitFor(() -> viewer.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewer.progressBar.getVisibility());
        assertEquals(View.GONE, viewer.recyclerView.getVisibility());
    }

    @Test
    public void failedLoadShowsTheErrorViewAndRetryLoads() {
        server.setFailing(true);
        ActivityCategoryViewer viewer = open(2, "Neon");
        waitFor(() -> viewer.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewer.progressBar.getVisibility());
        assertEquals(View.GONE, viewer.recyclerView.getVisibility());

        server.setFailing(false);
        viewer.retryButton.performClick();
        waitFor(() -> viewer.adapter != null);
        // Neon holds the 65 even ids, all on one page.
        assertEquals(65, viewer.adapter.getItemCount());
        assertEquals(View.VISIBLE, viewer.recyclerView.getVisibility());
        assertEquals(View.GONE, viewer.emptyView.getVisibility());
    }

    @Test
    public void pullToRefreshRestartsPagingWithANewSeedAlsoWhileAPageIsLoading() throws Exception {
        ActivityCategoryViewer viewer = open(1, "home");
        waitFor(() -> viewer.adapter != null);
        UiSteps.scrollToEnd(viewer.recyclerView);
        // The next page is still loading when the pull arrives.
        assertTrue(viewer.isLoading);
        UiSteps.pull(viewer.swipeRefreshLayout);
        int seed = viewer.seed;
        // A refresh picks a non-zero seed, which the test reads back from the viewer to build the
        // expected requests.
        assertNotEquals(0, seed);
        assertEquals(View.VISIBLE, viewer.progressBar.getVisibility());
        waitFor(() -> server.requests().contains(pageRequest(1, 0, seed)));
        waitFor(() -> !viewer.isLoading);
        UiSteps.settle();
        // Only the first page of the new seed is shown, and the old-seed page that was still
        // loading added nothing to it.
        assertEquals(ids(server.page(server.findCategory("1"), 0, 100, seed)), ids(viewer.adapter.items));
        // page is the next page to ask for, so it is 1 after page 0 has arrived.
        assertEquals(1, viewer.page);
        assertFalse(viewer.swipeRefreshLayout.isRefreshing());
        UiSteps.scrollToEnd(viewer.recyclerView);
        waitFor(() -> server.requests().contains(pageRequest(1, 1, seed)));
    }

    @Test
    public void aSuccessfulRefreshAfterAFailedOneShowsTheGridAgain() throws Exception {
        ActivityCategoryViewer viewer = open(2, "Neon");
        waitFor(() -> viewer.adapter != null);
        server.setFailing(true);
        // With the server failing, the refresh button's fetch replaces the grid with the empty
        // view.
        viewer.findViewById(R.id.refresh).performClick();
        waitFor(() -> viewer.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, viewer.recyclerView.getVisibility());

        server.setFailing(false);
        UiSteps.pull(viewer.swipeRefreshLayout);
        waitFor(() -> viewer.recyclerView.getVisibility() == View.VISIBLE);
        waitFor(() -> !viewer.isLoading);
        assertEquals(View.GONE, viewer.emptyView.getVisibility());
        // The grid comes back with the first page for the seed that this pull chose.
        assertEquals(ids(server.page(server.findCategory("2"), 0, 100, viewer.seed)), ids(viewer.adapter.items));
    }
}
