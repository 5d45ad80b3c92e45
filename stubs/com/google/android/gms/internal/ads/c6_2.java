// Stand-in for Google Mobile Ads' AppOpenAd (the SDK is not served here). a(...) is the load: no
// network, it always succeeds and posts callback.d(new c6_2()) to the main looper. The app sets its
// FullScreenContentCallback in b.t; b(activity) shows the ad, reporting that callback's e() (shown)
// and then a() (dismissed), each posted to the main looper.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c6_2 {

    /** Holder of the full-screen content callback. */
    public static final class Callbacks {
        public T1.q_2 t;
    }

    public final Callbacks b = new Callbacks();
    /** How many times b(activity) was called. */
    public int shows;

    public static void a(Context context, String adUnitId, T1.e_2 request, final V1.a_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.d(new c6_2());
                }
            }
        });
    }

    public void b(Activity activity) {
        shows++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T1.q_2 callback = b.t;
                if (callback != null) {
                    callback.e();
                }
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                T1.q_2 callback = b.t;
                if (callback != null) {
                    callback.a();
                }
            }
        });
    }
}
