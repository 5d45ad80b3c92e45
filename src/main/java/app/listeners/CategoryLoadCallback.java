package app.listeners;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.PagedLoader;
import app.model.Category;

import com.android.volley.VolleyError;
import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.R;

import org.json.JSONObject;

/**
 * Response, refresh and error callback for the category viewer
 */
public final class CategoryLoadCallback implements C0.j_2, W0.h_2, W0.g_2 {

    public final ActivityCategoryViewer viewer;

    public CategoryLoadCallback(ActivityCategoryViewer viewer) {
        this.viewer = viewer;
    }

    /**
     * Parses one page of the category. Page 0 replaces the shared item list, later pages append,
     * and page only advances when items arrived.
     */
    @Override
    public void a(Object response) {
        Category category = ActivityCategoryViewer.category;

        String res = (String) response;
        ActivityCategoryViewer viewer2 = this.viewer;
        Category parsedCategory = null;
        // A parse failure is logged and then handled like an empty result.
        try {
            parsedCategory = Category.fromJson(new JSONObject(res));
        } catch (Exception e) {
            Log.e("tag1", "error while parseText Ucategory " + e.getMessage());
            e.printStackTrace();
        }

        if (parsedCategory != null && parsedCategory.items != null && !parsedCategory.items.isEmpty()) {
            // Refilling the existing list in place keeps an adapter already bound to it valid.
            if (viewer2.page == 0) {
                if (category.items == null) {
                    category.items = parsedCategory.items;
                } else {
                    category.items.clear();
                    category.items.addAll(parsedCategory.items);
                }
                // Adapter, grid and scroll listener are created only once. Later first-page loads
                // only notify the adapter through c().
                if (viewer2.adapter == null) {
                    viewer2.recyclerView.setVisibility(View.VISIBLE);
                    viewer2.emptyView.setVisibility(View.GONE);
                    viewer2.progressBar.setVisibility(View.GONE);
                    if (viewer2.adapter == null) {
                        viewer2.adapter = new PagedLoader(category.items, viewer2);
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(
                                android.support.v4.media.session.a_2.m(viewer2) ? 3 : 6);
                        viewer2.recyclerView.setLayoutManager(gridLayoutManager);
                        viewer2.recyclerView.setAdapter(viewer2.adapter);
                        viewer2.recyclerView.h(new GridScrollListener(0, viewer2));
                        viewer2.findViewById(R.id.refresh).setOnClickListener(new CategoryClickListener(viewer2, 2));

                    } else {
                        viewer2.adapter.c();
                    }
                } else {
                    viewer2.adapter.c();
                }
            } else {
                // Notification starts at the old size. With 20 items and 10 new ones, positions 20
                // to 29 are announced.
                int start = category.items.size();
                category.items.addAll(parsedCategory.items);
                viewer2.adapter.a.b(start, parsedCategory.items.size());
            }
            viewer2.page++;
        } else {
            // An empty first page shows the empty view. An empty later page sets isLastPage, so
            // scrolling stops fetching.
            if (viewer2.page == 0) {
                viewer2.progressBar.setVisibility(View.GONE);
                viewer2.recyclerView.setVisibility(View.GONE);
                viewer2.emptyView.setVisibility(View.VISIBLE);
            } else {
                viewer2.isLastPage = true;
            }
        }
        // Runs on every response path, so loading and the refresh spinner are always cleared.
        viewer2.isLoading = false;
        viewer2.progressBar.setVisibility(View.GONE);
        viewer2.swipeRefresh.setRefreshing(false);
    }

    @Override
    public void h() {
        viewer.refresh();
    }

    /**
     * Only a failed first page shows the empty view. isLastPage is left unchanged, so a later
     * scroll can try the page again.
     */
    @Override
    public void k(VolleyError error) {
        ActivityCategoryViewer viewer2 = this.viewer;
        Log.e("API", "Error: " + error.getMessage());
        if (viewer2.page == 0) {
            viewer2.progressBar.setVisibility(View.GONE);
            viewer2.recyclerView.setVisibility(View.GONE);
            viewer2.emptyView.setVisibility(View.VISIBLE);
        }
        viewer2.isLoading = false;
        viewer2.progressBar.setVisibility(View.GONE);
        viewer2.swipeRefresh.setRefreshing(false);
    }

}
