/*
 * When the pager settles on a page, onPageSelected walks the tabs of activity.tabLayout, one per
 * page of activity.viewPager's adapter, and sets each title's typeface from whether its index is
 * the selected position; the two scroll callbacks do nothing.
 */
package com.welneza.neon;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Page listener of the main tab strip: the title of the selected tab is shown bold, the others
 * normal.
 */
public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public TabPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        PagerAdapter adapter = activity.viewPager.getAdapter();
        // With no adapter the count is 0, so no tab is touched.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = activity.tabLayout.getTabAt(i);
            // A missing tab, or one without a tab_title view, is skipped instead of failing.
            TextView title = tab == null ? null : (TextView) tab.findViewById(R.id.tab_title);
            if (title != null) {
                title.setTypeface(null, i == position ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
