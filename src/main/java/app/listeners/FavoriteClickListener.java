/*
 * Routes clicks on the favorites screen by action: back, finish, shuffle, or, for any other value,
 * a random wallpaper through WallpaperListViewer.showRandom. Shuffle reorders viewer.favorites in
 * place and then calls showFavorites to display the new order.
 */
package app.listeners;

import android.view.View;

import adapters.PagedLoader;

import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.WallpaperListViewer;

import java.util.Collections;

public final class FavoriteClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityFavoriteViewer viewer;

    public FavoriteClickListener(ActivityFavoriteViewer viewer, int action) {
        this.action = action;
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                viewer.onBackPressed();
                break;

            case 1:
                viewer.finish();
                break;

            case 2:
                PagedLoader adapter = viewer.loader;
                // Shuffle runs only once the loader and its item list exist. Before that, the
                // click does nothing.
                if (adapter != null && adapter.items != null) {
                    Collections.shuffle(viewer.favorites);
                    viewer.showFavorites();
                }
                break;

            default:
                WallpaperListViewer.showRandom(viewer);
                break;
        }
    }
}
