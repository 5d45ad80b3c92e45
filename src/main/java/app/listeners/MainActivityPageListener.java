/*
 * Shows MainActivity's loadingView on some pages and hides it on others each time a page is
 * selected.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welneza.neon.MainActivity;

/**
 * Only page selection acts; scroll states and scroll offsets are ignored.
 */
public final class MainActivityPageListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainActivityPageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) { }

    @Override
    public final void onPageSelected(int state) {

        if (state == 0 || state == 3 || state == 2) {

            activity.loadingView.setVisibility(View.GONE);

        } else {

            activity.loadingView.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
}
