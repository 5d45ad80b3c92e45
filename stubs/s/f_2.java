// Stand-in for appcompat's CascadingMenuPopup (package-private) as LayoutActionListener's
// never-created branch reaches it: b() whether it shows, A the shown menus, H the anchor,
// dismiss().
package s;

import android.view.View;

import java.util.ArrayList;

public class f_2 {
    public final ArrayList<e_2> A = new ArrayList<>();
    public View H;

    public boolean b() {
        return !A.isEmpty();
    }

    public void dismiss() {
        for (e_2 item : A) {
            item.a.dismiss();
        }
        A.clear();
    }
}
