package app.gallery;

import adapters.WallpaperAdapter;

import api.ApiClient;

import app.listeners.ActionClickListener;

import categories.CategoryCallback;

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

/**
 * Shows all categories in one grid, loaded at most once per fragment instance.
 */
public class CategoryListFragment extends BaseFragment {
    public final ApiClient cache = new ApiClient(24);
    
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public View loadingView, emptyView, retryButton;
    public WallpaperCatalog catalog;
    public WallpaperAdapter adapter;
    public boolean dataLoaded = false;
    public View rootView;


    /**
     * Requests page 0 of up to 100 entries under the "categories" key, with seed 0.
     */
    public final void loadCategories() {
        swipeRefresh.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        
        int amount = 100;
        int page = 0;

        CategoryCallback callback = new CategoryCallback(20,CategoryListFragment.this);
        cache.fetch("categories",page,amount, callback, 0);
    }



    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && state >= 7) {
            if (!dataLoaded && !dataLoaded) {
                loadCategories();
                dataLoaded = true;
            }
        }
    }

    @Override
    public final void refresh() {
         // Rebuilds the adapter from the catalog already held. No new fetch is made.
         setupAdapter();
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.d_recyclerview, container, false);
    }
        @Override
        public final void onDestroyView() {
        
        called = true;
        
       }
                @Override
        public final void onConfigurationChanged(Configuration newConfig) {
        called = true;
         updateGridColumns();
        
    }
    public final void updateGridColumns() {
          if (recyclerView != null) {
            // Two columns when a_2.m holds for the activity, otherwise four. This is applied again
            // on configuration change and resume so the grid follows rotation.
            int spanCount = android.support.v4.media.session.a_2.m(getActivity()) ? 2 : 4;
            recyclerView.setLayoutManager(new GridLayoutManager(spanCount));
        }
    }
    
    @Override
        public final void onResume() {
        called = true;
        
        if (userVisibleHint && !dataLoaded && !dataLoaded) {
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
        
        // Pull-to-refresh stays disabled for this list.
        swipeRefresh.setEnabled(false);
        retryButton.setOnClickListener(new ActionClickListener(1 , this));
         
        if (userVisibleHint && !dataLoaded && !dataLoaded) {
                loadCategories();
                dataLoaded = true;
            }
        }

     
    public final void setupAdapter() {
        // Does nothing while the catalog or its items are null. The items are copied, so later
        // changes to catalog.items do not reach the adapter's list.
        if (catalog != null && catalog.items != null) {
            ArrayList data = new ArrayList<>(catalog.items);
            WallpaperAdapter newAdapter = new WallpaperAdapter();
            newAdapter.items = data;
            newAdapter.activity = getActivity();
            adapter = newAdapter;
            
            int spanCount = android.support.v4.media.session.a_2.m(getActivity()) ? 2 : 4;
            recyclerView.setLayoutManager(new GridLayoutManager(spanCount));
            
            recyclerView.setAdapter(adapter);
         }
    }

}
