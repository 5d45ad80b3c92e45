package com.welneza.neon;

import android.util.Log;
import android.view.View;

/**
 * Banner ad listener of the main screen: a loaded banner is shown and marked loaded; a failure is
 * only logged and the banner stays hidden.
 */
public final class MainBannerAdListener extends T1.b_2 {
    public final MainActivity activity;

    public MainBannerAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(T1.j_2 error) {
        Log.e("tag63", "main banner failed " + error.c);
    }

    @Override
    public void i() {
        activity.adView.setVisibility(View.VISIBLE);
        activity.bannerLoaded = true;
        Log.e("tag63", "main banner loaded ");
    }
}
