// Stand-in for Google Mobile Ads' internal InterstitialAd implementation (the SDK is not served
// here). Field c is the "remote" ad manager on which the app sets its FullScreenContentCallback
// (c.Q3(new a2.t_2(callback))). Showing reports the callback's e() (shown) and then a() (dismissed),
// each posted to the main looper; nothing is drawn.
package com.google.android.gms.internal.ads;

import android.app.Activity;

public final class ca extends f2.a_2 {
    public final a2.L c = new a2.L();
    /** How many times b(activity) was called. */
    public int shows;

    @Override
    public void b(Activity activity) {
        shows++;
        post(new Runnable() {
            @Override
            public void run() {
                a2.t_2 callback = c.callback;
                if (callback != null) {
                    callback.shown();
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                a2.t_2 callback = c.callback;
                if (callback != null) {
                    callback.dismissed();
                }
            }
        });
    }
}
