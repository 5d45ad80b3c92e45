// Stand-in for appcompat's Toolbar.ExpandedActionViewMenuPresenter (private) as
// MultiActionClickListener2's never-created default branch reaches it: u the expanded item.
package t;

import androidx.appcompat.view.menu.MenuItemImpl;

public class M0_2 {
    public MenuItemImpl u;
}
