package app.listeners;

import com.welneza.neon.App;
import com.welneza.neon.MainActivity;

import callback.AdCallback;
import T1.q_2;

public final class InterstitialCallback extends q_2 {
    private final MainActivity activity;
    private final AdCallback callback;

    public InterstitialCallback(MainActivity mainActivity, AdCallback aVar) {
        this.activity = mainActivity;
        this.callback = aVar;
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

        AdCallback aVar = this.callback;
        if (aVar != null) {
            aVar.onComplete(null);
        }

        this.activity.loadInterstitial();
    }

    @Override // T1.q_2
    public final void c(t2.l lVar) {
        App.adShowing = false;
    }

    /**
     * Only this method sets adShowing true; both a() and c() reset it.
     */
    @Override // T1.q_2
    public final void e() {
        App.adShowing = true;
    }
}
