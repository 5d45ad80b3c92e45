/*
 * Handles each page response for the category screen's paged loading, plus pull-to-refresh and
 * request errors. The response is parsed into a Category whose items are merged into the static
 * selectedCategory. Page 0 replaces the list, later pages append to it, and viewer.page advances
 * only on a non-empty page. An empty or unparsable first page shows the empty view, while an empty
 * later page sets isEndReached, which stops GridScrollListener from asking for more. Every path
 * clears isLoading and the refresh spinner, so the next fetch can start.
 */
package app.listeners;

import app.util.AppHelpers;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.PagedLoader;
import model.Category;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.R;

import org.json.JSONObject;

/**
 * Response, refresh and error callback for the category viewer
 */
public final class CategoryLoadCallback implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<String>, Response.ErrorListener {

    public final ActivityCategoryViewer viewer;

    public CategoryLoadCallback(ActivityCategoryViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void onResponse(String response) {
        Category category = ActivityCategoryViewer.selectedCategory;

        // Stays null when parsing throws, which sends control to the empty-page branch below.
        Category parsedCategory = null;
        try {
            parsedCategory = Category.fromJson(new JSONObject(response));
        } catch (Exception e) {
            Log.e("tag1", "error while parseText Ucategory " + e.getMessage());
            e.printStackTrace();
        }

        if (parsedCategory != null && parsedCategory.items != null && !parsedCategory.items.isEmpty()) {
            if (viewer.page == 0) {
                // When a list already exists, it is cleared and refilled rather than replaced. The
                // list object handed to the adapter at creation therefore stays the one that gets
                // filled.
                if (category.items == null) {
                    category.items = parsedCategory.items;
                } else {
                    category.items.clear();
                    category.items.addAll(parsedCategory.items);
                }
                // Adapter, grid and scroll listener are created only once. Later first-page loads
                // only notify the adapter through c().
                // A grid hidden by an empty or failed first page is shown again here.
                if (viewer.adapter == null || viewer.recyclerView.getVisibility() != View.VISIBLE) {
                    viewer.recyclerView.setVisibility(View.VISIBLE);
                    viewer.emptyView.setVisibility(View.GONE);
                    viewer.progressBar.setVisibility(View.GONE);
                    if (viewer.adapter == null) {
                        viewer.adapter = new PagedLoader(category.items, viewer);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(viewer,
                                AppHelpers.isPortrait(viewer) ? 3 : 6);
                        viewer.recyclerView.setLayoutManager(gridLayoutManager);
                        viewer.recyclerView.setAdapter(viewer.adapter);
                        viewer.recyclerView.addOnScrollListener(new GridScrollListener(0, viewer));
                        // The refresh button gets its listener only here, when the adapter is
                        // first created after the first non-empty page.
                        viewer.findViewById(R.id.refresh).setOnClickListener(new CategoryClickListener(viewer, 2));

                    } else {
                        viewer.adapter.notifyChanged();
                    }
                } else {
                    viewer.adapter.notifyChanged();
                }
            } else {
                // start is the size before appending. With 30 items and 20 new ones, positions 30
                // to 49 are reported as inserted.
                int start = category.items.size();
                category.items.addAll(parsedCategory.items);
                viewer.adapter.notifyItemRangeInserted(start, parsedCategory.items.size());
            }
            viewer.page++;
        } else {
            if (viewer.page == 0) {
                viewer.progressBar.setVisibility(View.GONE);
                viewer.recyclerView.setVisibility(View.GONE);
                viewer.emptyView.setVisibility(View.VISIBLE);
            } else {
                viewer.isEndReached = true;
            }
        }
        viewer.isLoading = false;
        viewer.progressBar.setVisibility(View.GONE);
        viewer.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        viewer.refresh();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("API", "Error: " + error.getMessage());
        // Only a failed first page swaps in the empty view. A failed later page leaves
        // isEndReached false and page unchanged, so the next scroll near the end asks for the same
        // page again.
        if (viewer.page == 0) {
            viewer.progressBar.setVisibility(View.GONE);
            viewer.recyclerView.setVisibility(View.GONE);
            viewer.emptyView.setVisibility(View.VISIBLE);
        }
        viewer.isLoading = false;
        viewer.progressBar.setVisibility(View.GONE);
        viewer.swipeRefreshLayout.setRefreshing(false);
    }

}
