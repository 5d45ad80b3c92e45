// Stand-in for appcompat's StandardMenuPopup (package-private) as LayoutActionListener's
// never-created branch reaches it: A the popup window, F the anchor, b() whether it shows,
// dismiss().
package s;

import android.view.View;

public class C_2 {
    public final t.n0_2 A = new t.n0_2();
    public View F;

    public boolean b() {
        return A.showing;
    }

    public void dismiss() {
        A.dismiss();
    }
}
