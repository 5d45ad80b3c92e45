/*
 * Shows one category's images as a paged grid, ordered by a seed sent with each fetch.
 * loadNextPage asks for 30 items of the current page and makes the new PageCallback the pending
 * one. reset clears the list and starts again from page 0, and refresh first picks and stores a
 * new seed unless the seed is fixed or the list is read-only. Scroll positions are kept per
 * category in a static map, written on pause and from a saved bundle, and reapplied by attachGrid
 * when a view is rebuilt for an existing loader. The first load runs once, from whichever of
 * setUserVisibleHint, onResume or onViewCreated first sees the page visible.
 */
package app.gallery;

import adapters.PagedLoader;

import api.ApiClient;

import app.listeners.ActionClickListener;
import app.listeners.GridScrollListener;
import app.util.AppHelpers;

import com.welneza.neon.R;

import actions.PageCallback;

import actions.RefreshListener;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class SeededGridFragment extends BaseFragment  {

    
    /**
     * Shared by every instance and keyed by category name, so a position outlives the view and the
     * fragment that saved it; entries are only written when categoryName is non-null.
     */
    public static final HashMap scrollStates = new HashMap<>();
    public final ApiClient api = new ApiClient(24);

    public boolean fixedSeed = false;
    
    public PagedLoader loader;
    public boolean readOnly;
    
    public String categoryName;
    /**
     * Sent with every fetch; read from preferences on view creation and forced to 0 when fixedSeed
     * or readOnly is set.
     */
    public int seed = 0;
    /**
     * In this class only reset changes it, back to 0; loadNextPage sends it as it stands.
     */
    public int page = 0;
    /**
     * Set by loadNextPage and cleared in this class only by reset; while true, further page
     * requests are ignored.
     */
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public final ArrayList items = new ArrayList<>();
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;

    public View loadingView, emptyView, retryButton;

    public boolean loadedOnce = false;
    /** The callback of the latest fetch; PageCallback drops the answers of older ones. */
    public PageCallback pending;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            
         // The first visible moment after resume sets the grid columns before fetching page 0.
         if (!loadedOnce && !loadedOnce) {
            updateGridColumns();
                loadNextPage();
                
                loadedOnce = true;
            }
        }
    }

    @Override
    public final void refresh() {
        
        
        if(fixedSeed == false && readOnly == false){
            // nextInt(99999) yields 0 to 99998, so the seed lies in 1 to 99999 and never equals
            // the 0 used for fixed or read-only lists.
            seed = new Random().nextInt(99999) + 1;
           String pref = "seed_for_cat_" + categoryName;

 // Stored as text under a key per category, so the next view creation reads back this same seed.
 AppHelpers.putString(pref, seed+"");

        reset();
        }
    }
    public final void loadNextPage() {
        // A request already in flight or a finished list makes extra calls start nothing.
        if (isLoading || isLastPage) return;
        isLoading = true;
        
        // Only the first page replaces the grid with the loading view; later pages load behind the
        // visible grid.
        if (page == 0) {
        swipeRefresh.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        }
        
        
        int pageSize = 30;
         
        PageCallback callback = new PageCallback(22, SeededGridFragment.this  );
        pending = callback;

        api.fetch(categoryName ,page ,pageSize, callback, seed);
    }

     
    /**
     * isLoading is cleared first so the guard in loadNextPage lets the new page-0 request through
     * even while an older request is still outstanding.
     */
    public final void reset() {
        isLoading = false;
        page = 0;
        isLastPage = false;
        items.clear();
        // The loader is told of the emptied list before the fetch, so the old images disappear at
        // once.
        if (loader != null) loader.notifyChanged();
        loadNextPage();
    }
    
    public final void updateGridColumns() {
        if (recyclerView != null) {
            boolean isNarrow = AppHelpers.isPortrait(getActivity());
            // Portrait gets three columns, otherwise six.
            int spanCount = isNarrow ? 3 : 6;
            // The grid in place only changes its span count, so the scroll position is kept.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(spanCount);
                return;
            }
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        }
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.d_recyclerview, container, false);
    }
    
    
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateGridColumns();
    }
      @Override
    public final void onPause() {
        super.onPause();
        // Taken on every pause so attachGrid can reapply the position when a view is built again
        // for this category.
        if (recyclerView != null && recyclerView.getLayoutManager() != null && categoryName != null) {
            Parcelable state = recyclerView.getLayoutManager().onSaveInstanceState();
            scrollStates.put(categoryName, state);
        }
    }
       @Override
        public final void onResume() {
        super.onResume();
        
          if (getUserVisibleHint() && !loadedOnce && !loadedOnce) {
                 updateGridColumns();

                loadNextPage();
                
                loadedOnce = true;
            }
            updateGridColumns();
            
    }
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null && categoryName != null) {
            Parcelable layoutManagerState = recyclerView.getLayoutManager().onSaveInstanceState();
            // The key includes the category name; onViewCreated reads it back with the same key
            // and moves it into scrollStates.
            outState.putParcelable("layoutManagerState_" + categoryName, layoutManagerState);
        }
    }
    @Override
        public final void onViewCreated(View view, Bundle savedInstanceState) {
            
        recyclerView = view.findViewById(R.id.recyclerview);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        loadingView = view.findViewById(R.id.loading_view);
        emptyView = view.findViewById(R.id.empty_view);
        retryButton = view.findViewById(R.id.retry_button);
        
        
         if (savedInstanceState != null && categoryName != null) {
            Parcelable restoredState = savedInstanceState.getParcelable("layoutManagerState_" + categoryName);
            if (restoredState != null) {
                scrollStates.put(categoryName, restoredState);
            }
        }
         retryButton.setOnClickListener( new ActionClickListener( 2 , this ) );
        
         // The seed saved for this category replaces the field's value before any fetch is made.
         seed =  AppHelpers.getInt("seed_for_cat_" + categoryName );
 

        
         // Fixed or read-only lists always use seed 0, store it, and have pull-to-refresh
         // disabled.
         if(fixedSeed == true || readOnly == true){
        
         seed = 0;
        String pref = "seed_for_cat_" + categoryName;
        AppHelpers.putString(pref, seed+"");
         
        swipeRefresh.setEnabled(false);
         }
         
         
         
        // Set even when the gesture is disabled; refresh itself also does nothing for fixed or
        // read-only lists.
        swipeRefresh.setOnRefreshListener( new RefreshListener( 14 , SeededGridFragment.this ) );
        
        // A view created again (the pager dropped this page's view) shows the pages already loaded.
        if (loader != null) attachGrid();
       // Runs after attachGrid, so a recreated view with an existing loader shows its pages; the
       // first fetch still happens only once per instance.
       if (getUserVisibleHint() && !loadedOnce && !loadedOnce) {
                updateGridColumns();

                loadNextPage();
                
                loadedOnce = true;
            }
                
            
        }

    /**
     * Puts the loaded pages on the current view: grid, adapter, the scroll listener that loads
     * more pages, and the scroll position saved for this category.
     */
    public final void attachGrid() {
        // Called first so getLayoutManager is non-null below, because updateGridColumns installs a
        // GridLayoutManager whenever the current one is not one.
        updateGridColumns();
        recyclerView.setAdapter(loader);
        // One scroll listener per view, however often this runs.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new GridScrollListener(1, this));
        // The cast is needed because the map is raw; a missing entry leaves the grid at its
        // current position.
        Parcelable state = (Parcelable) scrollStates.get(categoryName);
        if (state != null) recyclerView.getLayoutManager().onRestoreInstanceState(state);
    }
}
