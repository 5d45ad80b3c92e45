/*
 * Reacts to full-screen ad events for one of two owners, chosen by the constructor used. For an
 * AppOpenAdHolder it keeps the holder's showing flag and ad reference current, asks the holder for
 * the next ad once the current one is gone, and sends local "shown" and "hidden" broadcasts
 * through LocalBroadcastManager. For the mediation path it forwards the open and close events to
 * the remote listener u of the Cq callback on the main thread. A RemoteException from that
 * listener is logged and is not rethrown.
 */
package app.listeners;

import android.content.Intent;
import android.os.RemoteException;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.Cq;
import com.welneza.neon.App;
import com.welneza.neon.MainActivity;

public final class AdContentCallback extends T1.q_2 {
    /**
     * Holds an AppOpenAdHolder in mode 0 and a g2.j_2 in mode 1; a and e cast it back by mode, and
     * in mode 1 it must also be a Cq.
     */
    public final Object owner;
    // 0: app-open ad holder, 1: mediation adapter listener
    public final int mode;

    public AdContentCallback(com.welneza.neon.AppOpenAdHolder owner) {
        super();
        mode = 0;
        this.owner = owner;
    }

    /**
     * The adapter argument is not stored; only adCallback is kept, as owner.
     */
    public AdContentCallback(AbstractAdViewAdapter adapter, g2.j_2 adCallback) {
        super();
        mode = 1;
        this.owner = adCallback;
    }

    @Override
    public final void a() {
        switch (mode) {
            case 0: {
                com.welneza.neon.AppOpenAdHolder owner = (com.welneza.neon.AppOpenAdHolder) this.owner;
                owner.appOpenAd = null;
                owner.isShowingAd = false;
                Log.e("appOpenAds", "🧹 onAdDismissedFullScreenContent");
                owner.loadAd();
                App app = App.instance;
                Intent intent = new Intent("com.ACTION_APP_OPEN_HIDDEN");
                LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                MainActivity mainActivity = MainActivity.instance;
                if (mainActivity != null) {
                    // The dismissal time is stored only while a MainActivity instance exists; with
                    // a null instance this step is skipped.
                    mainActivity.lastInterstitialTime = System.currentTimeMillis();
                }
                break;
            }
            default: {
                g2.j_2 owner = (g2.j_2) this.owner;
                Cq cq = (Cq) owner;
                // Preconditions.checkMainThread throws if called off the main thread, so the
                // remote call below only ever runs on the UI thread.
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                e2.i_2.d("Adapter called onAdClosed.");
                try {
                    // The RemoteException is caught and logged, so the ad SDK caller never sees
                    // it.
                    cq.u.c();
                } catch (RemoteException e) {
                    e2.i_2.k("#007 Could not call remote method.", e);
                }
                break;
            }
        }
    }

    @Override
    public void c(t2.l adError) {
        // Only the app-open owner reacts to a show failure; mode 1 ignores it. Unlike a dismissal,
        // lastInterstitialTime is not stamped here.
        switch (mode) {
            case 0: {
                App app = App.instance;
                Intent intent = new Intent("com.ACTION_APP_OPEN_HIDDEN");
                LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                com.welneza.neon.AppOpenAdHolder owner = (com.welneza.neon.AppOpenAdHolder) this.owner;
                owner.isShowingAd = false;
                Log.e("appOpenAds", "❌ onAdFailedToShowFullScreenContent: " + adError.c);
                owner.appOpenAd = null;
                owner.loadAd();
                break;
            }
        }
    }

    @Override
    public final void e() {

        switch (mode) {
            case 0: {
                com.welneza.neon.AppOpenAdHolder owner = (com.welneza.neon.AppOpenAdHolder) this.owner;
                owner.isShowingAd = true;
                App app = App.instance;
                Intent intent = new Intent("com.ACTION_APP_OPEN_SHOWN");
                LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
                Log.e("appOpenAds", "🎬 onAdShowedFullScreenContent");
                break;
            }
            default: {
                g2.j_2 owner = (g2.j_2) this.owner;
                Cq cq = (Cq) owner;
                Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
                e2.i_2.d("Adapter called onAdOpened.");
                try {
                    cq.u.a();
                } catch (RemoteException e) {
                    e2.i_2.k("#007 Could not call remote method.", e);
                }
                break;
            }
        }
    }

}
