/*
 * Sets up the category screen's banner on a global layout pass, when the ad container has been
 * laid out and can be used to pick a banner size. bannerInitialized is set before any other step,
 * so later layout passes skip the block and the setup runs once per viewer.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import app.callbacks.CategoryCallback;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.MainActivity;

public final class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityCategoryViewer viewer;

    public CategoryLayoutListener(ActivityCategoryViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onGlobalLayout() {
        if (!viewer.bannerInitialized) {
            viewer.bannerInitialized = true;
            T1.f_2 adSize = MainActivity.getBannerAdSize(viewer.adContainer, viewer);
            viewer.adView.setAdSize(adSize);
            // The banner stays hidden until AdBannerListener action 0 runs i and makes it visible.
            viewer.adView.setVisibility(View.GONE);
            CategoryCallback adCallback = new CategoryCallback(10);
            T1.e_2 adRequest = new T1.e_2(adCallback);
            viewer.adView.a(adRequest);
            viewer.adView.setAdListener(new AdBannerListener(viewer, 0));

        }
    }
}
