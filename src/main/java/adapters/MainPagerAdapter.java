package adapters;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.gallery.CategoryListFragment;
import app.gallery.SeededGridFragment;

import com.welneza.neon.App;
import com.welneza.neon.R;

/**
 * The main screen's three tabs: page 0 all categories, page 1 the "home" grid in its seeded order
 * (the default page), page 2 the "newest" grid in the server's fixed order (opened from a
 * notification). The pages get user-visible hints, which the grids use to load on first view.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new CategoryListFragment();
        }
        SeededGridFragment grid = new SeededGridFragment();
        setCategory(grid, position);
        return grid;
    }

    /**
     * A page the fragment manager restored after the activity was recreated comes back without
     * its fields, so its category is set again before the pager shows it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        if (page instanceof SeededGridFragment && ((SeededGridFragment) page).categoryName == null) {
            setCategory((SeededGridFragment) page, position);
        }
        return page;
    }

    private static void setCategory(SeededGridFragment grid, int position) {
        if (position == 1) {
            grid.categoryName = "home";
        } else {
            grid.categoryName = "newest";
            grid.fixedSeed = true;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return App.instance.getString(R.string.tab_categories);
        }
        return App.instance.getString(position == 1 ? R.string.tab_home : R.string.tab_newest);
    }
}
