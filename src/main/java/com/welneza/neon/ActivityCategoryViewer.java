/*
 * Shows the items of the static selectedCategory as a grid, fetched from the content API through
 * Volley. fetchPage builds a URL from page, pageSize and seed and queues a request whose success
 * and error both go to CategoryLoadCallback. refresh resets the paging fields, cancels the pending
 * request, draws a new seed and fetches page 0 again. The state fields are public, and this
 * activity is handed to each listener and callback. Open-app broadcasts are received only between
 * onStart and onStop.
 */
package com.welneza.neon;

import adapters.PagedLoader;
import api.ApiClient;
import ads.BannerView;
import app.listeners.CategoryClickListener;
import app.listeners.CategoryLayoutListener;
import app.listeners.CategoryLoadCallback;
import app.listeners.EdgeToEdgeInsetsApplier;
import app.util.AppHelpers;
import model.Category;
import receivers.ActionReceiver;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.StringRequest;

import java.util.List;
import java.util.Random;

public class ActivityCategoryViewer extends AppCompatActivity {
    public RecyclerView recyclerView;
    public PagedLoader adapter;

    public int page = 0;
    public boolean isLoading = false;
    public boolean isEndReached = false;
    public View progressBar;
    public View emptyView;
    /**
     * Must be set before this activity starts, or onCreate finishes at once. refresh clears this
     * category's own items list.
     */
    public static Category selectedCategory;
    public TextView titleView;
    public ImageView backButton;
    public View retryButton;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Sent with each request as the pageSize parameter.
     */
    public final int pageSize = 100;
    /**
     * Stays 0 until the first refresh, which sets it somewhere from 1 to 99999.
     */
    public int seed = 0;
    /** The latest page request; refresh cancels it so its answer never arrives. */
    public StringRequest pendingRequest;

    public BannerView adView;

    public boolean bannerLoaded = false;

    public FrameLayout adContainer;
    public boolean bannerInitialized;

    /**
     * Registered in onStart and unregistered in onStop, so it only gets broadcasts while the
     * screen is visible.
     */
    public final ActionReceiver openAppReceiver = new ActionReceiver(2, this);


    @Override
    public final void onBackPressed(){
        // instance is null-checked on its own before onViewerClosed is called, even when isRunning
        // is true.
        if(MainActivity.isRunning()){
            MainActivity mainActivity=MainActivity.instance;
            if(mainActivity!=null) mainActivity.onViewerClosed(mainActivity);
        }
        finish();
        MainActivity.setPending(null);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();


            // Only a grid manager is adjusted, and it is kept rather than replaced: 3 columns in
            // portrait, 6 otherwise.
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

                int spanCount;
                if (AppHelpers.isPortrait(this)) {
                    spanCount = 3;
                } else {
                    spanCount = 6;
                }

                // Recalculate the span count
                gridLayoutManager.setSpanCount(spanCount);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_viewer);

        // Returning here stops the view setup below from dereferencing a null category.
        if(selectedCategory==null){
            finish(); return;
        }

        AppHelpers.applyTopPadding(findViewById(R.id.topcont));
        AppHelpers.applySideMargins(findViewById(R.id.loadingView));
        AppHelpers.applySideMargins(findViewById(R.id.emptyView));
        AppHelpers.applySideMargins(findViewById(R.id.swipeRefreshLayout));
        AppHelpers.applyInsetsAsPadding(findViewById(R.id.view_page_ad_holder), 519, new EdgeToEdgeInsetsApplier(2));


        titleView = findViewById(R.id.viewpageTitle);
        backButton = findViewById(R.id.viewpageBack);
        titleView.setText(selectedCategory.name);
        progressBar = findViewById(R.id.loadingView);
        recyclerView = findViewById(R.id.recyclerViewCategories);
        emptyView = findViewById(R.id.emptyView);
        retryButton=findViewById(R.id.retry_button);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);

        backButton.setOnClickListener(new CategoryClickListener(this, 0));
        retryButton.setOnClickListener(new CategoryClickListener(this, 1));
        // The swipe refresh listener is also a CategoryLoadCallback built with this activity.
        swipeRefreshLayout.setOnRefreshListener(new CategoryLoadCallback(this));

        adView=new BannerView(this);
        adView.setAdUnitId(getString(R.string.ad_banner_unit_id));
        adContainer=findViewById(R.id.view_page_ad_holder);
        adContainer.addView(adView);


        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new CategoryLayoutListener(this));
        fetchPage();

    }
    @Override
    public final void onStart() {
        super.onStart();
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
    public final void fetchPage() {
        // A call while a request is in flight, or after the end is reached, does nothing, so
        // repeated triggers send at most one request.
        if (isLoading || isEndReached) return;
        isLoading = true;

        // The full-screen spinner appears only for the first page; later pages keep the grid in
        // view.
        if (page == 0) {
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        Category category = selectedCategory;
        String apiUrl = App.instance.getString(R.string.api_content) + "api/getCat.php?cat=" + category.id;

        // apiUrl already holds "?cat=", so the "&" branch is taken. For category 7, page 2 and
        // seed 42 the tail is "?cat=7&page=2&pageSize=100&seed=42".
        String endUrl = apiUrl + (apiUrl.contains("?") ? "&" : "?")
                + "page=" + page
                + "&pageSize=" + pageSize
                + "&seed=" + seed;

        Log.e("API", "Fetching: " + endUrl);

        // Success and error each get their own CategoryLoadCallback instance.
        StringRequest request = new StringRequest(
                endUrl,
                new CategoryLoadCallback(this),
                new CategoryLoadCallback(this)
        );
        ApiClient.requestQueue().add(request);
        // Kept so refresh can cancel this request if it is still pending.
        pendingRequest = request;
    }

    public final void refresh() {
        page = 0;
        isEndReached = false;
        // A request still in flight is cancelled, so the fetch below isn't blocked and its stale
        // page never arrives.
        isLoading = false;
        if (pendingRequest != null) pendingRequest.cancel();
        // nextInt(99999) yields 0 to 99998, so the seed runs from 1 to 99999 and never returns to
        // the initial 0.
        seed = new Random().nextInt(99999) + 1;
        List list = selectedCategory.items;
        // The list is cleared and the adapter notified before the fetch, so the old items leave
        // the grid before page 0 arrives.
        if(list!=null) list.clear();
        if (adapter != null) adapter.notifyChanged();
        fetchPage();
    }

}
