// Stand-in for Google Mobile Ads' InterstitialAd (the SDK is not served here). a(...) is the load:
// it never goes to the network and always succeeds, posting callback.d(ad) to the main looper with
// a new ad (the implementation class ca). b(activity) shows the ad (see ca).
package f2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ca;

public abstract class a_2 {
    /** Runs the job later on the main looper. */
    protected static void post(Runnable job) {
        new Handler(Looper.getMainLooper()).post(job);
    }

    public static void a(Context context, String adUnitId, T1.e_2 request, final V1.a_2 callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.d(new ca());
                }
            }
        });
    }

    /** Shows the ad over the activity. */
    public abstract void b(Activity activity);
}
