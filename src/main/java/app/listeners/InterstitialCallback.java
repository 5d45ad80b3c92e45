package app.listeners;

import com.welneza.neon.App;
import com.welneza.neon.MainActivity;

import callbacks.AdCallback;
import T1.q_2;

public final class InterstitialCallback extends q_2 {
    private final MainActivity activity;
    private final AdCallback callback;

    public InterstitialCallback(MainActivity mainActivity, AdCallback callback) {
        this.activity = mainActivity;
        this.callback = callback;
    }

    /**
     * Releases the used ad and stamps lastInterstitialTime before loading a replacement, so the
     * new load never finds the old ad still set. The callback is optional.
     */
    @Override // T1.q_2
    public final void a() {
        App.adShowing = false;
        this.activity.interstitialAd = null;
        this.activity.lastInterstitialTime = System.currentTimeMillis();

        if (this.callback != null) {
            this.callback.onDone(null);
        }

        this.activity.loadInterstitial();
    }

    /**
     * A failed show is handled like a dismissal: the ad is dropped, the waiting action still
     * runs, and a replacement is loaded.
     */
    @Override // T1.q_2
    public final void c(t2.l error) {
        App.adShowing = false;
        this.activity.interstitialAd = null;
        if (this.callback != null) {
            this.callback.onDone(null);
        }
        this.activity.loadInterstitial();
    }

    /**
     * Only this method sets adShowing true; both a() and c() reset it.
     */
    @Override // T1.q_2
    public final void e() {
        App.adShowing = true;
    }
}
