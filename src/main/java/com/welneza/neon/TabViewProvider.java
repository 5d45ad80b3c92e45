/*
 * createTabView inflates custom_tab into the container without attaching it, as the tab layout
 * adds the returned view itself, and sets its tab_title from the adapter's title for that
 * position.
 */
package com.welneza.neon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Builds the main screen's tabs from the custom tab layout, titled with the pager's page titles.
 */
public final class TabViewProvider implements SmartTabLayout.TabProvider {
    public final MainActivity activity;
    public final LayoutInflater inflater;

    public TabViewProvider(MainActivity activity, LayoutInflater inflater) {
        this.activity = activity;
        this.inflater = inflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        View tab = inflater.inflate(R.layout.custom_tab, container, false);
        TextView title = tab.findViewById(R.id.tab_title);
        // TabPageChangeListener later finds this same tab_title view to make the selected tab
        // bold.
        title.setText(adapter.getPageTitle(position));
        return tab;
    }
}
