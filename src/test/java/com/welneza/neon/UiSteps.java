package com.welneza.neon;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import model.ImageItem;
import server.WallpaperServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * User steps (pull to refresh, scrolling, waiting for late answers), a bigger catalogue and the
 * server's wallpapers as items, shared by the browsing tests (not a test class).
 */
final class UiSteps {
    private UiSteps() {
    }

    /** What a finished pull-down does: the spinner shows and the layout's refresh listener runs. */
    static void pull(SwipeRefreshLayout layout) throws Exception {
        assertTrue("pull to refresh is disabled", layout.isEnabled());
        Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(layout)).onRefresh();
    }

    /** A finger scroll up a little, then down to the end of the grid. */
    static void scrollToEnd(RecyclerView grid) {
        grid.scrollBy(0, -50);
        grid.scrollBy(0, 1 << 20);
    }

    /** Lets late answers arrive: idles the main looper for half a second. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** How many api/getCat.php calls the server has had. */
    static long pageRequests() {
        return AppTestBase.server.requests().stream().filter(r -> r.startsWith("/api/getCat.php")).count();
    }

    /** The ids of a list of ImageItem or WallpaperServer.Wallpaper. */
    static List<Integer> ids(List<?> list) {
        List<Integer> ids = new ArrayList<>();
        for (Object o : list) {
            ids.add(o instanceof ImageItem ? ((ImageItem) o).id : ((WallpaperServer.Wallpaper) o).id);
        }
        return ids;
    }

    /** A wallpaper as the server lists it. */
    static ImageItem item(WallpaperServer server, WallpaperServer.Wallpaper w) {
        ImageItem item = new ImageItem();
        item.id = w.id;
        item.name = w.name;
        item.url = server.baseUrl() + "img/" + w.id + ".png";
        item.thumbUrl = server.baseUrl() + "thumb/" + w.id + ".png";
        return item;
    }

    /** The first n wallpapers of the catalogue as items. */
    static List<ImageItem> items(WallpaperServer server, int n) {
        List<ImageItem> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            items.add(item(server, server.wallpapers().get(i)));
        }
        return items;
    }

    /**
     * Replaces the class's server by one on the same port serving: 1 home (all 130 wallpapers),
     * 2 Neon (the even ids), 3 Space (none), 4 More (banner, https link), 5 Broken (banner, a link
     * that is not http), 6 newest.
     */
    static void serveBigCatalogue() throws IOException {
        StringBuilder json = new StringBuilder("{\"categories\":[{\"id\":1,\"name\":\"home\",\"all\":true},"
                + "{\"id\":2,\"name\":\"Neon\"},{\"id\":3,\"name\":\"Space\"},"
                + "{\"id\":4,\"name\":\"More\",\"isBanner\":true,\"url\":\"https://example.com/more\"},"
                + "{\"id\":5,\"name\":\"Broken\",\"isBanner\":true,\"url\":\"example.com/more\"},"
                + "{\"id\":6,\"name\":\"newest\",\"all\":true,\"newestFirst\":true}],\"wallpapers\":[");
        for (int id = 1; id <= 130; id++) {
            json.append(id > 1 ? "," : "").append("{\"id\":").append(id).append(",\"name\":\"Wallpaper ").append(id)
                    .append("\",\"color\":\"#").append(String.format("%06X", id * 0x10305))
                    .append("\",\"categories\":[").append(id % 2 == 0 ? 2 : 1).append("]}");
        }
        File file = File.createTempFile("catalogue", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
        int port = AppTestBase.server.port();
        AppTestBase.server.stop();
        AppTestBase.server = new WallpaperServer(port, file);
        AppTestBase.server.start();
    }

    /** The activity's fragment of that type (and, for a seeded grid, category), or null. */
    static <T> T fragment(FragmentActivity activity, Class<T> type, String category) {
        return fragment(activity, type, category, f -> true);
    }

    /** The activity's fragment of that type, for a seeded grid of that category, that matches. */
    static <T> T fragment(FragmentActivity activity, Class<T> type, String category, Predicate<T> match) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && (category == null
                    || category.equals(((app.gallery.SeededGridFragment) f).categoryName))
                    && match.test(type.cast(f))) {
                return type.cast(f);
            }
        }
        return null;
    }
}
