/*
 * Dispatches clicks for eight kinds of target, casting target to the type the action selects.
 * Action 0 goes back from the about screen. Action 1 refreshes the fragment on the main pager's
 * current page. Action 4 moves a tab strip's pager to the clicked tab, 6 finishes an action mode,
 * and the default collapses a toolbar's expanded action view. Actions 2, 3 and 5 set fields and
 * call methods on c2, c3 and o targets.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gallery.BaseFragment;

import com.google.android.material.internal.NavigationMenuItemView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.welneza.neon.ActivityAbout;
import com.welneza.neon.MainActivity;

import t.M0_2;

public final class MultiActionClickListener2 implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MultiActionClickListener2(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ((ActivityAbout) target).onBackPressed();
                break;

            case 1:
                MainActivity activity = (MainActivity) target;
                PagerAdapter pagerAdapter = activity.viewPager.getAdapter();
                ViewPager pager = activity.viewPager;
                ((BaseFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem())).refresh();
                break;

            case 2:
                c2.i_2 overlay = (c2.i_2) target;
                overlay.P = 2;
                overlay.u.finish();
                break;

            case 3:
                c3.o_2 presenter = (c3.o_2) target;
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;


                c3.f_2 adapter = presenter.x;
                // performed stays true only when v.q accepts the item. Only then is a checkable
                // item passed to x.h.
                boolean performed = true;
                if (adapter != null) {
                    // x.d is true while the item is handled and is set back to false afterwards.
                    // The reset reads presenter.x again, so it too is skipped when x is null.
                    adapter.d = true;
                }

                MenuItemImpl itemData = itemView.getItemData();
                if (!presenter.v.q(itemData, presenter, 0)) {
                    performed = false;
                }

                // If v.q rejects the item, a checkable item is not passed to h, although f() still
                // runs below.
                if (itemData != null && itemData.isCheckable() && performed) {
                    presenter.x.h(itemData);
                }

                if (presenter.x != null) {
                    presenter.x.d = false;
                }
                presenter.f();
                break;

            case 4:
                smarttab.StripTabLayout tabLayout = (smarttab.StripTabLayout) target;

                // Matching is by identity against t's children, so only a direct child of t
                // selects a page. A view not found leaves the pager unchanged.
                for (int index = 0; index < tabLayout.t.getChildCount(); index++) {
                    if(view == tabLayout.t.getChildAt(index)){
                        tabLayout.B.setCurrentItem(index);
                        break;
                    }
                }

                break;

            case 5:
                o.e_2 controller = (o.e_2) target;
                // The message, with what 1 and b as its object, is queued to v's handler through
                // sendToTarget and is not handled inside this click.
                controller.v.obtainMessage(1, controller.b).sendToTarget();
                break;

            case 6:
                ((ActionMode) target).finish();
                break;

            default:
                M0_2 expandedPresenter = ((t.PresenterToolbar) target).g0;
                MenuItemImpl expandedItem;
                // A null g0, or a null u inside it, leaves nothing to collapse.
                if (expandedPresenter == null) {
                    expandedItem = null;
                } else {
                    expandedItem = expandedPresenter.u;
                }

                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                }
                break;
        }
    }
}
