/*
 * Shows the stored favourites in a grid, or an empty view when the store returns null or nothing.
 * onCreate reads FavoritesStore once. If it has items, showFavorites builds the PagedLoader
 * adapter, the grid manager and the refresh, send and swipe listeners. onResume trims the
 * adapter's items to what the store still holds, and onConfigurationChanged puts in a new grid
 * manager. The banner view is added to its holder in onCreate, and open-app broadcasts are
 * received only between onStart and onStop.
 */
package com.welneza.neon;

import actions.DispatchListener;
import adapters.PagedLoader;
import ads.BannerView;
import app.listeners.EdgeToEdgeInsetsApplier;
import app.listeners.FavoriteClickListener;
import app.listeners.LayoutActionListener;
import app.util.AppHelpers;
import receivers.ActionReceiver;
import storage.FavoritesStore;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

public class ActivityFavoriteViewer  extends AppCompatActivity {
    public List favorites;
    public TextView titleView;
    public ImageView backButton;

    public RecyclerView recyclerView;

    public View loadingView;
    public View emptyView;

    public PagedLoader loader;

    public BannerView adView;

    public boolean bannerInitialized;
    public FrameLayout adContainer;
    public boolean bannerLoaded=false;
    public View menuButton;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Registered in onStart and unregistered in onStop.
     */
    public final ActionReceiver openAppReceiver = new ActionReceiver(3, ActivityFavoriteViewer.this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_viewer);
        titleView = findViewById(R.id.viewpageTitle);
        backButton = findViewById(R.id.viewpageBack);
        titleView.setText(getString(R.string.viewpageTitle));
        recyclerView = findViewById(R.id.recyclerViewCategories);
        loadingView = findViewById(R.id.loadingView);


        AppHelpers.applyTopPadding(findViewById(R.id.topcont));
        AppHelpers.applyInsetsAsPadding(findViewById(R.id.swipeRefreshLayout), 647, new EdgeToEdgeInsetsApplier(1));
        AppHelpers.applyInsetsAsPadding(findViewById(R.id.loadingView), 647, new EdgeToEdgeInsetsApplier(1));
        AppHelpers.applyInsetsAsPadding(findViewById(R.id.view_page_ad_holder), 647, new EdgeToEdgeInsetsApplier(0));


        backButton.setOnClickListener(new FavoriteClickListener(this, 0));
        emptyView = findViewById(R.id.emptyView);
        menuButton=findViewById(R.id.imageButton22);
        menuButton.setOnClickListener(new FavoriteClickListener(this, 1));


        // Loading is shown and the other two views hidden before the store is read, so only one
        // state is visible at a time.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        favorites = FavoritesStore.getAll();
        // Null and empty both lead here, and showFavorites is then never called. loader,
        // swipeRefreshLayout and the refresh and send listeners stay unset, and onResume does
        // nothing.
        if(favorites==null || favorites.size()==0){
            loadingView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            showFavorites();
        }

        // The banner is added on both branches, so it appears even when there are no favourites.
        adView=new BannerView(this);
        adView.setAdUnitId(getString(R.string.ad_banner_unit_id));
        adContainer=findViewById(R.id.view_page_ad_holder);
        adContainer.addView(adView);

        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutActionListener(0,this));
    }
    public final void showFavorites(){
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Each call builds a new adapter over the favorites list read in onCreate.
        loader = new PagedLoader(favorites, ActivityFavoriteViewer.this);


        int spanCount;
        if (AppHelpers.isPortrait(this)) {
            spanCount = 3;
        } else {
            spanCount = 6;
        }
        // Same rule as onConfigurationChanged: 3 columns in portrait, 6 otherwise.
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(loader);

        findViewById(R.id.loadingView).setVisibility(View.GONE);


        // These buttons get listeners only here, so they react only when favourites existed at
        // creation.
        findViewById(R.id.viewPageRefresh).setOnClickListener(new FavoriteClickListener(this, 2));
        findViewById(R.id.view_page_send_btn).setOnClickListener(new FavoriteClickListener(this, 3));

        swipeRefreshLayout=findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new DispatchListener(11, this));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // recyclerView is set in onCreate, so a fresh grid manager is installed even when the grid
        // is hidden.
        if (recyclerView != null) {
                int spanCount;
                if (AppHelpers.isPortrait(this)) {
                    spanCount = 3;
                } else {
                    spanCount = 6;
                }

                // Set new layout manager with updated span count
                GridLayoutManager newLayoutManager = new GridLayoutManager(this, spanCount);
                recyclerView.setLayoutManager(newLayoutManager);
        }
    }

    @Override
    public final void onResume(){
        super.onResume();
        // The adapter is refreshed on every return to the screen. favorites is a copy of the store,
        // so items unfavourited meanwhile are dropped here. If its items are now empty, the empty
        // view replaces the grid.
        if(loader!=null) {
            // retainAll only removes items, matching them by equals. If the adapter held A, B and
            // C and the store now has A and C, B is dropped. Items favourited elsewhere meanwhile
            // are not added.
            loader.items.retainAll(FavoritesStore.getAll());
            loader.notifyChanged();
            // Once every item is gone, the empty view replaces the grid; it is never shown again
            // from here.
            if(loader.items.size()==0){
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Same two actions the category viewer listens for.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ACTION_APP_OPEN_SHOWN");
        filter.addAction("com.ACTION_APP_OPEN_HIDDEN");
        LocalBroadcastManager.getInstance(this).registerReceiver(openAppReceiver, filter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(openAppReceiver);
    }
}
