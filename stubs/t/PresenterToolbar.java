// Stand-in for appcompat's Toolbar as MultiActionClickListener2's never-created default branch
// reaches it: the real Toolbar keeps its expanded-menu presenter in a private field, shown here as
// g0.
package t;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;

public class PresenterToolbar extends Toolbar {
    public M0_2 g0;

    public PresenterToolbar(Context context) {
        super(context);
    }
}
