/*
 * Tracks the activity lifecycle to show an app-open ad when the app comes back from the
 * background. onActivityStarted and onActivityStopped count the started activities, and a count of
 * zero marks the app as backgrounded. The next resume, if it comes more than 500 ms after the
 * previous one, either shows a loaded ad or starts loading one. loadAd never starts a second load
 * or replaces an ad already held.
 */
package com.welneza.neon;

import ads.AdRequest;
import app.listeners.AdContentCallback;
import app.listeners.AppOpenAdLoadCallback;
import app.callbacks.CategoryCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.ads.c6_2;

public final class AppOpenAdHolder implements Application.ActivityLifecycleCallbacks {
    public static AppOpenAdHolder instance;
    public c6_2 appOpenAd;
    public boolean isLoading = false;
    public boolean isShowingAd = false;
    public Activity currentActivity;
    public App application;
    public long lastResumeTime = 0;
    public boolean wasInBackground = false;
    public int startedActivityCount = 0;

    /**
     * Returns while a load is in flight or an ad is held; the load result goes to
     * AppOpenAdLoadCallback.
     */
    public final void loadAd() {
        if (isLoading || appOpenAd != null) {
            return;
        }

        isLoading = true;
        CategoryCallback requestBuilder = new CategoryCallback(10);
        AdRequest adRequest = new AdRequest(requestBuilder);

        c6_2.a(application, App.instance.getString(R.string.admob_app_open_test_id), adRequest, new AppOpenAdLoadCallback(this));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;

        long now = System.currentTimeMillis();

        // The 500 ms gap filters out resumes that follow each other closely: a resume 300 ms after
        // the previous one is ignored even after backgrounding.
        if (wasInBackground && (now - lastResumeTime > 500)) {
            Log.e("appOpenAds", "🚪 App returned to foreground → Try showAdIfAvailable");

            if (appOpenAd != null && !isShowingAd) {

                // Show only when the interval since the last interstitial has passed
                if (MainActivity.instance != null
                        && System.currentTimeMillis() - MainActivity.instance.lastInterstitialTime >= 30_000
                        && !App.adShowing) {
                    c6_2 ad = this.appOpenAd;
                    AdContentCallback contentCallback = new AdContentCallback(this);
                    ad.b.t = contentCallback;
                    ad.b(this.currentActivity);
                } else {
                    Log.e("appOpenAds", "⏳ Interval not passed, skipping ad");
                }

            } else {
                loadAd();
            }
        }

        // Reset on every resume, so one return to the foreground gives at most one attempt.
        wasInBackground = false;
        lastResumeTime = now;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        startedActivityCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // Only the last stop marks the app as backgrounded; when switching activities, Android
        // starts the new one before stopping the old one, so the count stays above zero.
        if (startedActivityCount == 0) {
            wasInBackground = true;
            Log.e("appOpenAds", "🕳️ App moved to background");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
