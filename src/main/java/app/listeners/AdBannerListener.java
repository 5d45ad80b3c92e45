/*
 * Handles the two banner callbacks for three screens, casting owner to the type the action
 * selects. i sets that screen's bannerLoaded flag and makes its adView visible; the
 * LayoutActionListener and CategoryLayoutListener setups hide that view with GONE. b only logs
 * error.c, so a banner that reports failure stays hidden. If owner is not the type its action
 * selects, the cast throws ClassCastException.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.WallpaperListViewer;

/**
 * Banner ad listener shared by several screens.
 * The action field selects the owner:
 *   case 0 — ActivityCategoryViewer
 *   case 1 — ActivityFavoriteViewer
 *   default — WallpaperListViewer
 */
public final class AdBannerListener extends T1.b_2 {
    public final int action;
    public final AppCompatActivity owner;

    public AdBannerListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    /**
     * Every action only logs here. The visibility and bannerLoaded flags are left unchanged.
     */
    @Override
    public void b(T1.j_2 error) {

        switch (action) {

            case 0:
                Log.e("Ad", "Banner failed: " + error.c);
                break;

            case 1:
                Log.e("tag63", "banner faild " + error.c);
                break;
            default:
                Log.e("tag63", "banner faild " + error.c);
                break;
        }
    }

    /**
     * LayoutActionListener passes action 2 for WallpaperListViewer, which reaches the default
     * branch. Any value other than 0 or 1 lands there too.
     */
    @Override
    public void i() {
        switch (action) {

            case 0:

                ActivityCategoryViewer viewer = (ActivityCategoryViewer) this.owner;
                viewer.bannerLoaded = true;
                viewer.adView.setVisibility(View.VISIBLE);

                break;

            case 1:

                ActivityFavoriteViewer favoriteViewer =(ActivityFavoriteViewer) this.owner;

                favoriteViewer.adView.setVisibility(View.VISIBLE);
                Log.e("tag63", "banner loaded ");
                favoriteViewer.bannerLoaded = true;

                break;
            default:
                WallpaperListViewer wallpaperListViewer =(WallpaperListViewer) this.owner;

                wallpaperListViewer.adView.setVisibility(View.VISIBLE);
                Log.e("tag63", "banner loaded ");
                wallpaperListViewer.bannerLoaded = true;
                break;
        }
    }
}
