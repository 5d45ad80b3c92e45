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
    public final void b(j_2 j2Var) {
        // adLoading is cleared on failure as well as success, so another load can start either
        // way.
        MainActivity.adLoading = false;
        Log.e("tag77", "inter  onAdFailedToLoad " + ((String) j2Var.c));
    }

    @Override // V1.a_2
    public final void d(Object obj) {
        f2.a_2 a2Var = (f2.a_2) obj;
        MainActivity.adLoading = false;
        this.activity.interstitialAd = a2Var;
        Log.e("tag77", "inter onAdLoaded");
    }
}
