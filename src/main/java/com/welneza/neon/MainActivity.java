/*
 * Hosts the main paged screen and drives its interstitial and banner requests, its rate and about
 * dialogs, and its menu. onCreate publishes the static instance, which the static helpers
 * canShowInterstitial, showInterstitial and isRunning read. It then builds the pager and tabs,
 * picks the start page from the intent or a stored flag, adds adView to adContainer and starts an
 * interstitial load. showInterstitial allows at most one show every 30 seconds. Otherwise it runs
 * the caller's AdCallback at once, and starts a new load only when adLoading is false. onStart and
 * onStop bracket the receiver for the two app-open broadcasts, and onDestroy clears instance.
 */
package com.welneza.neon;

import app.listeners.InterstitialCallback;
import app.listeners.InterstitialLoadCallback;
import app.listeners.MultiActionClickListener;
import app.listeners.DismissActionListener;
import app.listeners.DelayedDialogTimer;
import app.listeners.EdgeToEdgeInsetsApplier;
import app.listeners.EmptyCancelListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.MainActivityPageListener;
import app.listeners.ListenerRegistry;
import app.listeners.MultiActionClickListener2;
import app.listeners.LayoutActionListener;

import a2.L;
import a2.t_2;

import adapters.MainPagerAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.CategoryCallback;
import app.util.AppHelpers;

import callbacks.AdCallback;

import com.google.android.gms.internal.ads.ca;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import contracts.MainContract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

import receivers.ActionReceiver;

import setup.AppSetup;

import tasks.StartTask;

import display.ScreenMetrics;

public class MainActivity extends AppCompatActivity implements MainContract {

    /**
     * Set in onCreate and set to null in onDestroy. While it is null, the static helpers behave as
     * if there is no screen; for example, showInterstitial just runs the callback.
     */
    public static MainActivity instance;


    /**
     * Set true by loadInterstitial when a request is sent. While it is true, showInterstitial will
     * not start another load.
     */
    public static boolean adLoading;

    public ViewPager viewPager;

    public SmartTabLayout tabLayout;
    public View loadingView;
    /**
     * Registered only between onStart and onStop, for the two app-open actions.
     */
    public final ActionReceiver appOpenReceiver = new ActionReceiver(4, this);

    public FrameLayout adContainer;
    public T1.g_2 adView;
    /**
     * Set once the banner has been sized and its request sent (LayoutActionListener), so the
     * layout pass does it only once.
     */
    public boolean bannerInitialized = false;
    /**
     * Set by MainBannerAdListener when the banner has an ad to show.
     */
    public boolean bannerLoaded = false;
    /**
     * A callback left for the main screen by a closing viewer. onViewerClosed hands it to
     * showInterstitial, and the viewer clears it with setPending(null).
     */
    public static Object pending;
    public f2.a_2 interstitialAd;
    public boolean interstitialShown = false;

    public boolean permissionRequested = false;
    public boolean notificationsChecked = false;

    /**
     * Wall-clock milliseconds of the last interstitial show. It starts at 0, so the first show is
     * never held back by the 30-second gap.
     */
    public long lastInterstitialTime = 0;


    public MainPagerAdapter pagerAdapter;


   /**
    * Returns false when there is no main screen, or when "rateUsNever" or "rated" is stored as 1.
    * Otherwise it returns !interstitialShown only when the last show was under 30 s ago or
    * interstitialAd is null, and false when interstitialAd is set and 30 s have passed. For
    * example, interstitialAd set with the last show 40 s ago gives false.
    */
   public static boolean canShowInterstitial() {
      MainActivity instance = MainActivity.instance;
      if ( instance == null || AppHelpers.getInt("rateUsNever") == 1 || AppHelpers.getInt("rated") == 1) {
         return false;
      } else {
         MainActivity current = MainActivity.instance;
         return current == null || System.currentTimeMillis() - current.lastInterstitialTime < 30000L || current.interstitialAd == null ? !instance.interstitialShown : false;
      }
   }


   public final ArrayList pages = new ArrayList();

    /**
     * True while a main screen exists that is neither finishing nor destroyed.
     */
    public static boolean isRunning() {
        MainActivity activity = instance;
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void setPending(Object value) {
        pending = value;
    }

    /**
     * Called when a viewer closes back onto the main screen: the throttled interstitial gets its
     * chance there, and the pending callback, if it is an AdCallback, runs after it.
     */
    public void onViewerClosed(MainActivity activity) {
        // The pending value is read but not cleared here. Any value that is not an AdCallback
        // reaches showInterstitial as null. showInterstitial works on the static instance, so the
        // activity argument only decides whether it is called at all.
        Object callback = pending;
        if (activity != null && !activity.isFinishing()) {
            showInterstitial(callback instanceof AdCallback ? (AdCallback) callback : null);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The splash screen must be installed before super.onCreate, as the splash-screen library
        // requires.
        SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        WallpaperListViewer.active = false;
        instance = this;

        ScreenMetrics.refresh(this);

        setContentView(R.layout.main_pager);
        viewPager = findViewById(R.id.viewpager);

        // Because the callback is added with this activity as its lifecycle owner, the dispatcher
        // removes it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ListenerRegistry(this, 0));

        tabLayout = findViewById(R.id.titles);
        loadingView = findViewById(R.id.loading);
        // When the permission is missing, this launch is counted only once the user answers (see
        // onRequestPermissionsResult with request code 35). When it is already granted, the launch
        // is counted here.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.POST_NOTIFICATIONS"}, 35);
        } else {
            trackAppOpen();

        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);
        getSupportActionBar().setElevation(0f);

        View bottomView = findViewById(R.id.bottom);
        findViewById(R.id.adContainer);
        AppHelpers.applyInsetsAsPadding(bottomView, 647, new EdgeToEdgeInsetsApplier(4));
        View fab = findViewById(R.id.fabSettings);

        AppHelpers.applyInsetsAsPadding(fab, 647, new EdgeToEdgeInsetsApplier(1));

        AppSetup.init();
        findViewById(R.id.noresults).setVisibility(View.GONE);
        findViewById(R.id.bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.main_content).setVisibility(View.GONE);



        pagerAdapter  = new MainPagerAdapter(getSupportFragmentManager());
        Log.e("tag1","show data");

        // If setAdapter throws, the adapter is asked to refresh instead, and a failure there is
        // dropped. Either way, onCreate carries on.
        try {
            viewPager.setAdapter(pagerAdapter);
        }catch (Exception e){
            if(viewPager!=null){

                if(pagerAdapter!=null){
                    try{
                        pagerAdapter.notifyDataSetChanged();
                    }catch (Exception ignore){

                    }

                }

            }
        }


        LayoutInflater from = LayoutInflater.from(this);
        // The custom tab views and the tab listener are set before setViewPager, which builds the
        // tabs from the pager's adapter.
        tabLayout.setCustomTabView(new TabViewProvider(this,from));

        viewPager.addOnPageChangeListener(new MainActivityPageListener(this));

        TabPageChangeListener onPageChangeListener = new TabPageChangeListener(this);
        tabLayout.setOnPageChangeListener(onPageChangeListener);
        tabLayout.setViewPager(viewPager);
        loadingView.setOnClickListener(new MultiActionClickListener2(1,this));
        // Runs after the tabs are bound to the pager, so the chosen start page is also reflected
        // in the tabs.
        handleIntentPage();
        // A new seed between 1 and 99999 is stored on every launch, because nextInt(99999) yields
        // 0 to 99998.
        AppHelpers.putString("seed_for_cat_home", ""+(new Random().nextInt(99999) + 1));


            // The container has no width until layout, so sizing and the request are left to the
            // global layout listener. getBannerAdSize falls back to the window width while the
            // container still measures 0.
            adView  = new T1.g_2(this);
            adView.setAdUnitId(getString(R.string.banner_ad_unit));
            adContainer = findViewById(R.id.adContainer);
            adContainer.addView(adView);

            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutActionListener(1,this));
            loadInterstitial();



        StartTask startTask = new StartTask();
        startTask.callback = null;
        startTask.start(this);




        }


   /**
    * The dialog is shown only for an Activity that is neither finishing nor destroyed. Its width
    * is set after show() to 80% of the freshly read screen width, so 1080 px gives 864. Rating
    * changes, the never button and dismissal each go to their own listener with this activity.
    */
   public final void showRateDialog( Context context ) {
      Context target = new WeakReference<>( context ).get();
      if ( target != null && target instanceof Activity ) {
         Activity activity = ( Activity ) target;
         if ( !activity.isFinishing() && !activity.isDestroyed() ) {
            if ( AppHelpers.getInt("rateUsNever") != 1 ) {
               AppHelpers.getInt("rated");
            }
            Dialog dialog = new Dialog(context);
            dialog.setContentView(R.layout.trending_dialog_main);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            ScreenMetrics.refresh(this);
            RatingBar ratingBar = dialog.findViewById(R.id.rating_bar);
            ratingBar.setStepSize(1.0F);
            dialog.findViewById(R.id.parent).getLayoutParams().width = (int) (ScreenMetrics.width * 0.8);
            ratingBar.setOnRatingBarChangeListener(new RatingChangeListener( this, dialog, context));
            View rateUsNever = dialog.findViewById(R.id.rate_never);
            rateUsNever.setOnClickListener(
                   new MultiActionClickListener( 0, this, dialog )
            );
            dialog.setOnDismissListener(
                    new DismissActionListener(0, this)

            );
         }
      }
   }


    /**
     * Writes back the incremented open count as a string under "opens". The delayed dialog timer
     * starts only when the new count is at most 1, meaning the stored count was 0 or less. It is
     * reached from onCreate when notifications are allowed, and otherwise from
     * onRequestPermissionsResult.
     */
    public void trackAppOpen() {
        int currentOpens = AppHelpers.getInt("opens");
        AppHelpers.putString("opens", (currentOpens + 1) + "");
        if (currentOpens + 1 <= 1) {
            DelayedDialogTimer timer = new DelayedDialogTimer(this);
            timer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because handleIntentPage reads getIntent() rather than the
        // argument.
        setIntent(intent);
        handleIntentPage();
    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            Intent intent = new Intent(MainActivity.this, ActivitySettings2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else if (id == R.id.action_fav) {
            Intent intent = new Intent(MainActivity.this, ActivityFavoriteViewer.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else if (id == R.id.action_random) {
            WallpaperListViewer.showRandom(this);
        }


        return super.onOptionsItemSelected(item);
    }

   /**
    * Checks in order. With no main screen, it runs the callback. If the last show was under 30 s
    * ago, it runs the callback. If interstitialAd is set, it shows the ad and hands the callback
    * to InterstitialCallback, so the callback is not run here. If none is set and no load is
    * pending, it runs the callback and starts a load. Otherwise it just runs the callback. For
    * example, a call 20 s after a show only runs the callback.
    */
   public static void showInterstitial( AdCallback callback ) {
      MainActivity activity = instance;

      if(activity !=null) {
         if (System.currentTimeMillis() - activity.lastInterstitialTime < 30000) {

            if(callback !=null){
               callback.onDone(null) ;
            }

            return;
         }
         if (activity.interstitialAd != null) {
            Log.e("tag77", "shwoing inter now ");
            // The time is stamped before showing, so the 30-second gap counts from when the show
            // was requested. A RemoteException while attaching the callback is logged, and the
            // show still goes ahead.
            activity.lastInterstitialTime = System.currentTimeMillis();
            App.adShowing = true;
            InterstitialCallback adCallback = new InterstitialCallback(activity,callback);
            ca ads = (ca) activity.interstitialAd;
            try {
               L remoteAd = ads.c;
               if (remoteAd != null) {
                  remoteAd.Q3(new t_2(adCallback));
               }
            } catch (RemoteException e) {
               e2.i_2.k("#007 Could not call remote method.", e);
            }

            activity.interstitialAd.b(activity);
            return;
         }
         if(activity.interstitialAd == null && !adLoading) {
            if(callback !=null){
               callback.onDone(null) ;
            }
            Log.e("tag77", "caling loadinter ");
         activity.loadInterstitial();
         return;
      }
         if(callback !=null){
            callback.onDone(null) ;
         }
         return;
      }
      else{
         if(callback !=null){
            callback.onDone(null) ;
         }
      }
   }




    /**
     * The stored "from_notif" flag is reset to 0 on every call, so a notification opens page index
     * 2 only once, and later calls with a plain intent land on index 1. Nothing happens before the
     * pager exists.
     */
    public void handleIntentPage() {
        // set the active page(the page to show) here
        Intent intent = getIntent();
        if(intent != null && viewPager!=null) {
            int fromPref = AppHelpers.getInt("from_notif");
            AppHelpers.putString("from_notif", "0");
            int fromNotif = intent.getIntExtra("from_notif", 0);
            if(fromNotif == 1 || fromPref == 1){
                int pos = 2;
                viewPager.setCurrentItem(pos);

            }
            else{
                viewPager.setCurrentItem(1);
            }
        }

    }


    /**
     * Shares plain text with the app name as the subject and a store link built from
     * getPackageName(). Any failure to start the chooser is only printed.
     */
    public void shareApp() {
        try
        {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage= "https://play.google.com/store/apps/details?id=" + getPackageName();
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
            Intent chooser = Intent.createChooser(shareIntent, "Choose one");
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           startActivity(chooser);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * requestWindowFeature has to come before setContentView, which is why the title is removed
     * first. After show(), the dialog's parent is sized to 90% of the screen width. The privacy
     * link's listener receives the description view, the context and the dialog.
     */
    public static void showAboutDialog(Context context){
        Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.my_privacy_layout);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new EmptyCancelListener());

        dialog.show();
        ( dialog.findViewById(R.id.bnt_close) ).setOnClickListener(
                new DismissDialogClickListener(dialog, 0)
        );
        ( dialog.findViewById(R.id.btnCancel) ).setOnClickListener(
                new DismissDialogClickListener( dialog, 1 )
        );
        TextView description = dialog.findViewById(R.id.description);
        description.setFocusable(true);
        ScreenMetrics.refresh(context);


        dialog.findViewById(R.id.parent).getLayoutParams().width = (int) (ScreenMetrics.width*0.9);
        TextView privacy = dialog.findViewById(R.id.link);
        privacy.setOnClickListener(
                new PrivacyLinkClickListener(description, context, dialog)
        );
    }





    /**
     * adLoading is set before the request is sent, so a showInterstitial call during the load will
     * not start a second one. The request uses App.appContext rather than this activity, and
     * InterstitialLoadCallback is given this activity.
     */
    public void loadInterstitial(){
        CategoryCallback requestBuilder = new CategoryCallback(10);
        T1.e_2 adRequest = new T1.e_2(requestBuilder);
        adLoading = true;
        Context appContext = App.appContext;
        f2.a_2.a(
                appContext,
                appContext.getString(R.string.inter_id),
                adRequest,
                new InterstitialLoadCallback(this)
        );

    }



   @Override

   public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
      // Counts the open for every permission result, whatever the request code or answer. The
      // toast appears only for request 35 when the first permission was refused. An empty result
      // array, such as from a cancelled prompt, shows nothing.
      super.onRequestPermissionsResult( requestCode, permissions, grantResults );
      trackAppOpen();
      if ( requestCode == 35 && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED ) {
         Toast.makeText( this, "Please accept permisions to use this app", Toast.LENGTH_SHORT ).show();
      }
   }

   /**
    * Width comes from the container, or from the window when the container is not laid out yet,
    * converted to dp. Height is derived from that width and capped by the screen height. For
    * example, 1080 px at density 2.625 gives 411 dp. A 2340 px screen is 891 dp, so the cap is
    * min(90, 134) = 90. 411 dp falls in the narrow band, giving round(411/320*50) = 64, so the
    * result is 411 by 64. If resources or metrics are missing, T1.f_2.k is returned instead.
    */
   public static T1.f_2 getBannerAdSize( FrameLayout frameLayout, Activity activity ) {
      Rect rect;
      if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ) {
         rect = ( activity.getWindowManager().getCurrentWindowMetrics() ).getBounds();
      } else {
         activity.getWindowManager().getDefaultDisplay();
         rect = new Rect();
         activity.getWindowManager().getDefaultDisplay().getRectSize(rect);
      }

      float width = frameLayout.getWidth();
      if ( width == 0.0f ) {
         width = rect.width();
      }

      int widthDp = ( int ) ( width / activity.getResources().getDisplayMetrics().density );
      Log.e( "tag63", "banner width : " + widthDp );
      T1.f_2 bannerSize = T1.f_2.i;
      Context context = activity;
      Context applicationContext = activity.getApplicationContext();
      if ( applicationContext != null ) {
         context = applicationContext;
      }

      Resources resources = context.getResources();
      int heightDp = -1;
      if ( resources != null ) {
         DisplayMetrics displayMetrics = resources.getDisplayMetrics();
         if ( displayMetrics != null && resources.getConfiguration() != null ) {
            heightDp = Math.round( displayMetrics.heightPixels / displayMetrics.density );
         }
      }

      T1.f_2 adSize;
      if ( heightDp == -1 ) {
         adSize = T1.f_2.k;
      } else {
         // Height is capped at 15% of the screen height and at 90 dp, and never goes below 50 dp.
         // A 300 dp tall screen caps at 45, but the 50 dp floor wins.
         int min = Math.min( 90, Math.round( ( float ) heightDp * 0.15f ) );
         // Wide widths scale a 728x90 shape, middle widths a 468x60 shape and narrow ones a 320x50
         // shape, with fixed heights of 81 and 68 between the bands. For example, 700 dp gives
         // round(700/728*90) = 87.
         if ( widthDp > 655 ) {
            heightDp = Math.round( ( float ) widthDp / 728.0f * 90.0f );
         } else if ( widthDp > 632 ) {
            heightDp = 81;
         } else if ( widthDp > 526 ) {
            heightDp = Math.round( ( float ) widthDp / 468.0f * 60.0f );
         } else if ( widthDp > 432 ) {
            heightDp = 68;
         } else {
            heightDp = Math.round( ( float ) widthDp / 320.0f * 50.0f );
         }

         adSize = new T1.f_2( widthDp, Math.max( Math.min( heightDp, min ), 50 ) );
      }
      adSize.d = true;
      return adSize;
   }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ACTION_APP_OPEN_SHOWN");
        intentFilter.addAction("com.ACTION_APP_OPEN_HIDDEN");
        // Because it goes through LocalBroadcastManager, only broadcasts sent within this process
        // through that manager arrive. onStop unregisters the same receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.appOpenReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.appOpenReceiver);
    }
}
