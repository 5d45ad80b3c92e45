/*
 * Handles the wallpaper viewer's buttons for the static currentItem. The actions toggle it as a
 * favorite with the icon updated to match, toggle options, go back through the back dispatcher, or
 * open a menu whose contents depend on whether the item is downloaded. Any other action passes
 * this listener to MainActivity.showInterstitial inside a CategoryCallback. Favorites live in the
 * static FavoritesStore list, and save is called after each change.
 */
package app.listeners;

import android.view.MenuInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.PopupMenu;

import app.callbacks.CategoryCallback;
import storage.FavoritesStore;
import model.ImageItem;
import storage.WallpaperStore;

import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

public final class WallpaperListClickListener implements View.OnClickListener {
    public final int action;
    public final WallpaperListViewer viewer;

    public WallpaperListClickListener(WallpaperListViewer viewer, int action) {
        this.action = action;
        this.viewer = viewer;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 1:
                WallpaperListViewer.toggleOptions(viewer);
                break;

            case 2:
                viewer.getOnBackPressedDispatcher().onBackPressed();
                break;

            case 3:
                ImageItem imageItem = WallpaperListViewer.currentItem;
                PopupMenu popup = new PopupMenu(v.getContext(), v);
                MenuInflater inflater = popup.getMenuInflater();

                // Downloaded items get wallpaper_explore_menu and others get wallpaper_list_menu.
                // WallpaperMenuItemListener handles clicks from either menu.
                if (WallpaperStore.isDownloaded(imageItem)) {
                    inflater.inflate(R.menu.wallpaper_explore_menu, popup.getMenu());
                } else {
                    inflater.inflate(R.menu.wallpaper_list_menu, popup.getMenu());
                }

                popup.setOnMenuItemClickListener(new WallpaperMenuItemListener(viewer));
                popup.show();
                break;

            default:
                MainActivity.showInterstitial(new CategoryCallback(17, this));
                break;

            // Case 0 is written after default, but switch matching is by value, so action 0 still
            // lands here.
            case 0:
                if (FavoritesStore.find(WallpaperListViewer.currentItem) != null) {
                    ImageItem favorite = FavoritesStore.find(WallpaperListViewer.currentItem);
                    if (favorite != null) {
                        FavoritesStore.favorites.remove(favorite);
                        FavoritesStore.save();
                    }
                } else {
                    // Only adding plays the bounce from 1.3x back to 1x over 500 ms. Removing has
                    // no animation.
                    viewer.favoriteIcon.setScaleX(1.3f);
                    viewer.favoriteIcon.setScaleY(1.3f);
                    viewer.favoriteIcon.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setInterpolator(new BounceInterpolator())
                            .setDuration(500)
                            .start();
                    // Checked again so the same item is never added twice.
                    if (FavoritesStore.find(WallpaperListViewer.currentItem) == null) {
                        FavoritesStore.favorites.add(WallpaperListViewer.currentItem);
                        FavoritesStore.save();
                    }

                }

                // The icon follows a fresh lookup after the change, so it shows what the store
                // holds even if a step above changed nothing.
                if (FavoritesStore.find(WallpaperListViewer.currentItem) != null) {
                    viewer.favoriteIcon.setImageResource(R.drawable.baseline_favorite_24);
                } else {
                    viewer.favoriteIcon.setImageResource(R.drawable.baseline_favorite_border_24);
                }
                break;
        }
    }
}
