/*
 * Receives the result of an app-open ad load for an AppOpenAdHolder. A success casts the ad to
 * c6_2 and stores it on the holder; a failure only logs the error. Both paths clear the holder's
 * isLoading flag.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.internal.ads.c6_2;
import com.welneza.neon.AppOpenAdHolder;

public final class AppOpenAdLoadCallback extends V1.a_2 {

    public final AppOpenAdHolder owner;

    public AppOpenAdLoadCallback(AppOpenAdHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void b(T1.j_2 loadAdError) {
        owner.isLoading = false;
        Log.e("appOpenAds", "❌ onAdFailedToLoad: " + loadAdError.c);
    }

    @Override
    public final void d(Object ad) {
        c6_2 appOpenAd = (c6_2) ad;
        owner.appOpenAd = appOpenAd;
        owner.isLoading = false;
        Log.e("appOpenAds", "✅ onAdLoaded");
    }
}
