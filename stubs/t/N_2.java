// Stand-in for appcompat's AppCompatSpinner.DropdownPopup as LayoutActionListener's never-created
// default branch reaches it: Z the anchor spinner, X its visible area, s() computes the width,
// c() shows and dismiss() hides the popup.
package t;

import android.graphics.Rect;
import android.view.View;

public class N_2 {
    public final View Z;
    public final Rect X = new Rect();
    public boolean showing;

    public N_2(View anchor) {
        this.Z = anchor;
    }

    public void s() {
    }

    public void c() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }
}
