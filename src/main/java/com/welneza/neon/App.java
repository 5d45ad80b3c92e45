package com.welneza.neon;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.android.volley.toolbox.StringRequest;

import androidx.work.Configuration;

import api.ApiClient;
import setup.AppSetup;

/**
 * The application: holds the app-wide instance and context, loads the stores at start and owns
 * the app-open ad holder. WorkManager (the auto-wallpaper work) is initialised on demand from the
 * configuration given here.
 */
public class App extends Application implements Configuration.Provider {
    public static App instance;
    public static Context appContext;

    /**
     * True while an interstitial is on screen: set just before it shows and cleared when it is
     * dismissed or fails. AppOpenAdHolder shows no app-open ad while it is set.
     */
    public static boolean adShowing;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        AppSetup.init();

        AppOpenAdHolder holder = new AppOpenAdHolder();
        holder.application = this;
        AppOpenAdHolder.instance = holder;
        registerActivityLifecycleCallbacks(holder);
        holder.loadAd();
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    /**
     * Reports an event on a wallpaper to the wallpaper server: code 0 download, 1 view,
     * 2 favourite. The answer is not used, and a failure is ignored.
     */
    public void logAction(String id, int code) {
        String url = getString(R.string.api_content) + "api/event.php?id=" + Uri.encode(id) + "&type=" + code;
        ApiClient.requestQueue().add(new StringRequest(url, null, null));
    }
}
