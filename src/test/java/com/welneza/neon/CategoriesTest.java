/*
 * Drives the categories page of MainActivity, opened from the launcher intent, against the
 * server's big catalogue. While it fetches /api/categories.php the page shows loading, then it
 * lists the categories in the server's order. Taps on a tile start ActivityCategoryViewer, open a
 * web link, or only show a toast, depending on the category. Tile pictures are checked by drawing
 * the image view and reading one pixel, whose expected colour is computed from the wallpaper id. A
 * failing server leaves the empty view, whose retry button fetches again.
 */
package com.welneza.neon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import com.bumptech.glide.Glide;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import adapters.ThumbnailHolder;
import app.gallery.CategoryListFragment;
import model.Category;
import server.WallpaperServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The categories page (page 0 of the main pager). */
public class CategoriesTest extends AppTestBase {

    @BeforeClass
    public static void catalogue() throws Exception {
        // Every test in the class reads this catalogue, so it is served once before the first
        // test.
        UiSteps.serveBigCatalogue();
    }

    private MainActivity activity;

    /** Starts the app from the launcher and taps the "Categories" tab. */
    private CategoryListFragment openCategoriesPage() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welneza.neon");
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        while (shadowOf(activity).getNextStartedActivity() != null) continue; // the permission request
        activity.tabLayout.getTabAt(0).performClick();
        assertEquals(0, activity.viewPager.getCurrentItem());
        return UiSteps.fragment(activity, CategoryListFragment.class, null);
    }

    /**
     * Finds the category by name in the adapter and scrolls the list to it. It then waits until a
     * holder is bound, since RecyclerView makes holders only for laid-out positions. An unknown
     * name fails the test.
     */
    private ThumbnailHolder cell(CategoryListFragment page, String name) {
        waitFor(() -> page.adapter != null);
        for (int i = 0; i < page.adapter.items.size(); i++) {
            if (name.equals(((Category) page.adapter.items.get(i)).name)) {
                page.recyclerView.scrollToPosition(i);
                // An effectively final copy of i that the lambda can capture.
                int position = i;
                waitFor(() -> page.recyclerView.findViewHolderForAdapterPosition(position) != null);
                return (ThumbnailHolder) page.recyclerView.findViewHolderForAdapterPosition(position);
            }
        }
        throw new AssertionError("no category " + name);
    }

    @Test
    public void pageListsAllServerCategoriesAndATapOpensTheCategoryViewer() {
        CategoryListFragment page = openCategoriesPage();
        // Loading shows while the categories are fetched.
        assertEquals(View.VISIBLE, page.loadingView.getVisibility());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        waitFor(() -> page.adapter != null);
        // This list only holds the current test's requests, because AppTestBase clears it before
        // each test.
        assertTrue(server.requests().contains("/api/categories.php"));
        List<String> expected = new ArrayList<>();
        for (WallpaperServer.Category c : server.categories()) expected.add(c.name);
        List<String> shown = new ArrayList<>();
        for (Object c : page.adapter.items) shown.add(((Category) c).name);
        assertEquals(expected, shown);
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, page.loadingView.getVisibility());

        cell(page, "Neon").itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityCategoryViewer.class.getName(), started.getComponent().getClassName());
        // The viewer gets its category through this static field. Neon has id 2 in this catalogue.
        assertEquals(2, ActivityCategoryViewer.selectedCategory.id);
        assertEquals("Neon", ActivityCategoryViewer.selectedCategory.name);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachTileShowsItsFirstWallpaperAndABannerOrEmptyTileStaysPlain() {
        // Earlier tests' pictures of the same URLs (another catalogue) must not be reused.
        Glide.tearDown();
        CategoryListFragment page = openCategoriesPage();
        // home lists all wallpapers from 1, Neon the even ids, newest from the last.
        String[][] firsts = {{"home", "1"}, {"Neon", "2"}, {"newest", "130"}};
        for (String[] first : firsts) {
            ThumbnailHolder tile = cell(page, first[0]);
            waitFor(() -> tile.progress.getVisibility() == View.GONE && tile.image.getDrawable() != null);
            // NATIVE graphics mode makes draw produce real pixels, so the picture the tile shows
            // can be read back.
            Bitmap shown = Bitmap.createBitmap(tile.image.getWidth(), tile.image.getHeight(), Bitmap.Config.ARGB_8888);
            tile.image.draw(new Canvas(shown));
            // The expected colour is the id times 0x10305: id 1 gives 10305, id 2 gives 2060a, and
            // id 130 gives 83888a, which still fits in 24 bits.
            int expected = Integer.parseInt(first[1]) * 0x10305;
            // The alpha byte is masked off, and hex strings make a mismatch easy to read.
            assertEquals(first[0], Integer.toHexString(expected), Integer.toHexString(shown.getPixel(shown.getWidth() / 2, 10) & 0xFFFFFF));
        }
        // Per the test's name, More is the banner tile and Space the empty one, and neither loads
        // an image nor keeps a spinner.
        for (String plain : new String[]{"More", "Space"}) {
            ThumbnailHolder tile = cell(page, plain);
            assertNull(tile.image.getDrawable());
            assertEquals(View.GONE, tile.progress.getVisibility());
        }
    }

    @Test
    public void bannerCategoryOpensItsWebLinkAndAnyOtherLinkOnlyShowsAToast() {
        CategoryListFragment page = openCategoriesPage();
        cell(page, "More").itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/more"), started.getData());

        // Broken carries a link that cannot be opened, so no activity starts and only the toast
        // appears.
        cell(page, "Broken").itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Invalid Url", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedLoadShowsTheRetryButtonWhichLoadsAgain() {
        // The server fails before the page opens, so the very first fetch fails.
        server.setFailing(true);
        CategoryListFragment page = openCategoriesPage();
        waitFor(() -> page.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.loadingView.getVisibility());
        // A failed fetch creates no adapter.
        assertNull(page.adapter);

        server.setFailing(false);
        page.retryButton.performClick();
        waitFor(() -> page.adapter != null);
        // The retry fetches the full list once the server answers again.
        assertEquals(server.categories().size(), page.adapter.getItemCount());
        assertEquals(View.GONE, page.emptyView.getVisibility());
        assertEquals(View.VISIBLE, page.swipeRefresh.getVisibility());
    }
}
