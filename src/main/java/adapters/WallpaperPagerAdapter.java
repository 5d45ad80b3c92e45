package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import app.gallery.ThumbnailFragment;
import model.ImageItem;

/**
 * The wallpaper viewer's pages: one ThumbnailFragment per item of items, in list order. Only the
 * current page is resumed.
 */
public class WallpaperPagerAdapter extends FragmentStatePagerAdapter {
    /** The wallpapers shown; set before the adapter is given to the pager. */
    public List items;

    public WallpaperPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        ThumbnailFragment page = new ThumbnailFragment();
        page.item = (ImageItem) items.get(position);
        return page;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }
}
