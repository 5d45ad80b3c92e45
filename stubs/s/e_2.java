// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo as LayoutActionListener's
// never-created branch reaches it: a is the popup window of one cascaded menu.
package s;

import androidx.appcompat.widget.MenuPopupWindow;

public class e_2 {
    public final MenuPopupWindow a;

    public e_2(MenuPopupWindow window) {
        this.a = window;
    }
}
