// Stand-in for Material's NavigationMenuPresenter (Material is not among this build's libraries)
// as MultiActionClickListener2's never-created branch reaches it: x its adapter, v its menu
// (q(item, presenter, flags) performs an item's action), f() updates the menu view.
package c3;

import androidx.appcompat.view.menu.MenuItemImpl;

public class o_2 {
    /** The menu of the navigation view. */
    public interface Menu {
        boolean q(MenuItemImpl item, Object presenter, int flags);
    }

    public f_2 x = new f_2();
    public Menu v;

    public void f() {
    }
}
