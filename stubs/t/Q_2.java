// Stand-in for appcompat's AppCompatSpinner as LayoutActionListener's never-created spinner branch
// reaches it: getInternalPopup() and field y are its popup (b() whether it shows, l(direction,
// alignment) shows it).
package t;

import android.content.Context;
import android.widget.Spinner;

public class Q_2 extends Spinner {
    /** The spinner's drop-down popup. */
    public static class Popup {
        public boolean showing;

        public boolean b() {
            return showing;
        }

        public void l(int textDirection, int textAlignment) {
            showing = true;
        }
    }

    public final Popup y = new Popup();

    public Q_2(Context context) {
        super(context);
    }

    public Popup getInternalPopup() {
        return y;
    }
}
