/*
 * Shows the wallpaper categories as a grid. The first time the page is both visible and resumed,
 * it hides the grid, shows the loading view and asks the API for the first 100 categories, handing
 * the answer to a CategoryCallback built with this fragment. setupAdapter later turns the held
 * catalog into a fresh adapter and grid. A refresh or a recreated view reuses that catalog without
 * fetching again. Column count follows orientation through updateGridColumns, which runs on resume
 * and on configuration change.
 */
package app.gallery;

import adapters.WallpaperAdapter;

import api.ApiClient;

import app.listeners.ActionClickListener;

import app.callbacks.CategoryCallback;
import app.util.AppHelpers;

import com.welneza.neon.R;

import model.WallpaperCatalog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

public class CategoryListFragment extends BaseFragment {
    public final ApiClient api = new ApiClient(24);
    
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public View loadingView, emptyView, retryButton;
    public WallpaperCatalog catalog;
    public WallpaperAdapter adapter;
    /**
     * Set as soon as the first fetch is started, not when it answers, so the three entry points
     * below start at most one load per fragment instance.
     */
    public boolean dataLoaded = false;
    public View rootView;


    /**
     * Needs the views found in onViewCreated, so it must not run before them; the loading view
     * stays shown after this returns, since nothing here hides it again.
     */
    public final void loadCategories() {
        swipeRefresh.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        
        int amount = 100;
        int page = 0;

        CategoryCallback callback = new CategoryCallback(20,CategoryListFragment.this);
        // Asks for page 0 with 100 items and seed 0; the answer goes to the callback, not back to
        // this method.
        api.fetch("categories",page,amount, callback, 0);
    }



    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility alone is not enough, because before onResume the page may not be ready;
        // onResume repeats this check for a page that became visible earlier.
        if (isVisibleToUser && isResumed()) {
            if (!dataLoaded && !dataLoaded) {
                loadCategories();
                dataLoaded = true;
            }
        }
    }

    @Override
    public final void refresh() {
         // Rebuilds the grid from the catalog already held; no new fetch is made.
         setupAdapter();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d_recyclerview, container, false);
    }
        @Override
        public final void onDestroyView() {
        
        super.onDestroyView();
        
       }
                @Override
        public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
         updateGridColumns();
        
    }
    /**
     * Does nothing until onViewCreated has found the RecyclerView.
     */
    public final void updateGridColumns() {
          if (recyclerView != null) {
            // Two columns when AppHelpers.isPortrait holds for the activity, otherwise four. This is
            // applied again on configuration change and resume so the grid follows rotation.
            int spanCount = AppHelpers.isPortrait(getActivity()) ? 2 : 4;
            // The grid in place only changes its span count, so the scroll position is kept.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
                return;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        }
    }
    
    @Override
        public final void onResume() {
        super.onResume();
        
        // Covers a page that became visible before it was resumed, when setUserVisibleHint skipped
        // the load.
        if (getUserVisibleHint() && !dataLoaded && !dataLoaded) {
                loadCategories();
                dataLoaded = true;
            }
       updateGridColumns();
    }
       
        @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            
        rootView = view;
        

        recyclerView = view.findViewById(R.id.recyclerview);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        loadingView = view.findViewById(R.id.loading_view);
        emptyView = view.findViewById(R.id.empty_view);
        retryButton = view.findViewById(R.id.retry_button);
        
        // Pull-to-refresh is turned off here, so the gesture starts nothing on this list.
        swipeRefresh.setEnabled(false);
        retryButton.setOnClickListener(new ActionClickListener(1 , this));
        // A view created again (the pager dropped this page's view) shows the catalog already held.
        if (dataLoaded) setupAdapter();
         
        // A page already visible when its view is created loads here rather than waiting for
        // another hint or resume.
        if (getUserVisibleHint() && !dataLoaded && !dataLoaded) {
                loadCategories();
                dataLoaded = true;
            }
        }

     
    /**
     * Does nothing while catalog or its items are null, so such an answer leaves the previous grid
     * in place; the items are copied into a new list before the adapter gets them.
     */
    public final void setupAdapter() {
        if (catalog != null && catalog.items != null) {
            ArrayList data = new ArrayList<>(catalog.items);
            WallpaperAdapter newAdapter = new WallpaperAdapter();
            newAdapter.items = data;
            newAdapter.activity = getActivity();
            adapter = newAdapter;
            
            int spanCount = AppHelpers.isPortrait(getActivity()) ? 2 : 4;
            // Unlike updateGridColumns, this always installs a new GridLayoutManager, so the
            // scroll position goes back to the top; for example, portrait gives two columns.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
            
            recyclerView.setAdapter(adapter);
         }
    }

}
