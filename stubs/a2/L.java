// Stand-in for Google Mobile Ads' internal ad-manager interface (the SDK is not served here): Q3
// sets the full-screen content callback, which the interstitial stand-in (ca) reports to.
package a2;

import android.os.RemoteException;

public class L {
    /** The callback set by Q3, or null. */
    public t_2 callback;

    public void Q3(t_2 callback) throws RemoteException {
        this.callback = callback;
    }
}
