package actions;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import adapters.PagedLoader;

import app.gallery.SeededGridFragment;
import app.listeners.MainActionClickListener;
import app.listeners.WallpaperMenuItemListener;

import callbacks.AdCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welneza.neon.ActivityImageViewer;
import com.welneza.neon.WallpaperListViewer;

import java.util.List;

import model.Category;
import model.ImageItem;

import org.json.JSONObject;

/**
 * Callback class shared by several callers; kind picks the role and the type of owner.
 *   17 — WallpaperMenuItemListener: the "info" menu item after the interstitial opens the image
 *        viewer on the current item.
 *   18 — MainActionClickListener: both screens are chosen after the interstitial.
 *   22 — SeededGridFragment: one page of the fragment's category from the wallpaper server.
 * Screens are given to ScreenSelector.select as the "screen" values: 1 home, 2 lock, anything
 * else (0) both.
 */
public final class PageCallback implements AdCallback, Response.Listener<String>, Response.ErrorListener {
    public final int kind;
    public final Object owner;

    public PageCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The interstitial before the action was closed or skipped.
     */
    @Override
    public void onDone(Object o) {
        switch (kind) {
            case 17: {
                WallpaperListViewer viewer = ((WallpaperMenuItemListener) owner).viewer;
                if (WallpaperListViewer.currentItem != null && !viewer.isFinishing()) {
                    // The image viewer receives its item through a static field, not the intent.
                    ActivityImageViewer.imageItem = WallpaperListViewer.currentItem;
                    viewer.startActivity(new Intent(viewer, ActivityImageViewer.class));
                }
                break;
            }
            case 18:
                ((MainActionClickListener) owner).picker.select(0, true);
                break;
            default:
                break;
        }
    }

    /**
     * Kind 22: the page's items are added to the fragment's list (the first page replaces it).
     * The first answer builds the grid (adapter, columns, the scroll listener that asks for more,
     * the saved scroll position); later ones only announce the change. An empty page ends the
     * paging, and an empty first page shows the empty view. Loading and the refresh spinner are
     * cleared on every path.
     */
    @Override
    public void onResponse(String body) {
        if (kind != 22) return;
        SeededGridFragment fragment = (SeededGridFragment) owner;
        // A refresh started a newer fetch while this one was pending: its answer is dropped.
        if (fragment.pending != this) return;
        List<ImageItem> pageItems = null;
        try {
            pageItems = Category.fromJson(new JSONObject(body)).items;
        } catch (Exception e) {
            Log.e("API", "Error while parsing the page: " + e.getMessage());
        }
        fragment.isLoading = false;
        Activity activity = fragment.getActivity();
        // A fragment that is gone drops the answer.
        if (activity == null || fragment.recyclerView == null) return;

        if (pageItems != null && !pageItems.isEmpty()) {
            if (fragment.page == 0) {
                fragment.items.clear();
            }
            int start = fragment.items.size();
            fragment.items.addAll(pageItems);
            if (fragment.loader == null) {
                fragment.loader = new PagedLoader(fragment.items, activity);
                fragment.attachGrid();
            } else if (fragment.page == 0) {
                fragment.loader.notifyChanged();
            } else {
                fragment.loader.notifyItemRangeInserted(start, pageItems.size());
            }
            fragment.page++;
            fragment.emptyView.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        } else {
            fragment.isLastPage = true;
            if (fragment.page == 0) {
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
        showGrid(fragment);
    }

    /**
     * Kind 22: a failed first page shows the empty view with its retry button; a failed later
     * page leaves the grid, and the next scroll asks for it again.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (kind != 22) return;
        SeededGridFragment fragment = (SeededGridFragment) owner;
        // A refresh started a newer fetch while this one was pending: its answer is dropped.
        if (fragment.pending != this) return;
        Log.e("API", "Error: " + error.getMessage());
        fragment.isLoading = false;
        if (fragment.getActivity() == null || fragment.recyclerView == null) return;
        if (fragment.page == 0) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        showGrid(fragment);
    }

    /** The loading view gives way to the pull-to-refresh grid, whose spinner stops. */
    private static void showGrid(SeededGridFragment fragment) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.swipeRefresh.setVisibility(View.VISIBLE);
        fragment.swipeRefresh.setRefreshing(false);
    }
}
