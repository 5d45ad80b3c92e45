/*
 * Receives the result of an interstitial load for MainActivity. Both outcomes clear the static
 * adLoading flag. A loaded ad is stored in activity.interstitialAd, and a failure is logged with
 * error.c.
 */
package app.listeners;

import android.util.Log;

import com.welneza.neon.MainActivity;

import T1.j_2;

public final class InterstitialLoadCallback extends V1.a_2 {
    private final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // V1.a_2
    public final void b(j_2 error) {
        MainActivity.adLoading = false;
        Log.e("tag77", "inter  onAdFailedToLoad " + error.c);
    }

    @Override // V1.a_2
    public final void d(Object ad) {
        f2.a_2 interstitialAd = (f2.a_2) ad;
        MainActivity.adLoading = false;
        this.activity.interstitialAd = interstitialAd;
        Log.e("tag77", "inter onAdLoaded");
    }
}
