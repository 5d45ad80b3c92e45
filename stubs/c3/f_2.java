// Stand-in for Material's NavigationMenuPresenter.NavigationMenuAdapter (Material is not among
// this build's libraries) as MultiActionClickListener2's never-created branch reaches it: d
// suspends updates, h(item) checks an item.
package c3;

import androidx.appcompat.view.menu.MenuItemImpl;

public class f_2 {
    public boolean d;
    public MenuItemImpl checked;

    public void h(MenuItemImpl item) {
        checked = item;
    }
}
