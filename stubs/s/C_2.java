// Stand-in for appcompat's StandardMenuPopup (package-private) as LayoutActionListener's
// never-created branch reaches it: A the popup window, F the anchor, b() whether it shows,
// dismiss().
package s;

import android.view.View;

import androidx.appcompat.widget.MenuPopupWindow;

public class C_2 {
    public final MenuPopupWindow A;
    public View F;

    public C_2(MenuPopupWindow window) {
        this.A = window;
    }

    public boolean b() {
        return A.isShowing();
    }

    public void dismiss() {
        A.dismiss();
    }
}
