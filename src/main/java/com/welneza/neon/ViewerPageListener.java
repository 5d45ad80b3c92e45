package com.welneza.neon;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import model.ImageItem;

/**
 * Keeps the viewer on the page the user swiped to: the selected page's wallpaper becomes the
 * current one, with its title, favourite icon and blurred background.
 */
public final class ViewerPageListener implements ViewPager.OnPageChangeListener {
    public final WallpaperListViewer viewer;

    public ViewerPageListener(WallpaperListViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        viewer.currentPage = position;
        List list = WallpaperListViewer.wallpapers;
        if (list != null && position >= 0 && position < list.size()) {
            viewer.displayWallpaper((ImageItem) list.get(position));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
