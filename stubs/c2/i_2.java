// Stand-in for Google Mobile Ads' ad overlay (the SDK is not served here): P is the close reason
// and u the host activity, which MultiActionClickListener2's close branch finishes.
package c2;

import android.app.Activity;

public class i_2 {
    public int P;
    public Activity u;

    public i_2(Activity host) {
        this.u = host;
    }
}
