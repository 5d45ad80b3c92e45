package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

import app.callbacks.CategoryCallback;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.MainActivity;

/**
 * Banner setup waits for a global layout pass. The bannerInitialized flag limits it to the first
 * pass, although the callback fires on every layout.
 */
public final class CategoryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ActivityCategoryViewer viewer;

    public CategoryLayoutListener(ActivityCategoryViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onGlobalLayout() {
        ActivityCategoryViewer viewer2 = this.viewer;

        if (!viewer2.bannerInitialized) {
            viewer2.bannerInitialized = true;
            T1.f_2 adSize = MainActivity.getBannerAdSize(viewer2.adContainer, viewer2);
            viewer2.adView.setAdSize(adSize);
            // The banner stays hidden until AdBannerListener reports a load.
            viewer2.adView.setVisibility(View.GONE);
            T1.i_2 adView = viewer2.adView;
            CategoryCallback adCallback = new CategoryCallback(10);
            T1.e_2 adRequest = new T1.e_2(adCallback);
            adView.a(adRequest);
            viewer2.adView.setAdListener(new AdBannerListener(viewer2, 0));

        }
    }
}
