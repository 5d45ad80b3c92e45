package app.callbacks;

import android.util.Log;
import android.view.View;

import app.gallery.CategoryListFragment;
import app.listeners.DialogActionClickListener;
import app.listeners.MainActionClickListener;
import app.listeners.PermissionClickListener;
import app.listeners.WallpaperListClickListener;

import callback.DownloadCallback;
import callbacks.AdCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welneza.neon.WallpaperListViewer;

import model.WallpaperCatalog;

import org.json.JSONObject;

/**
 * Callback class shared by several callers; kind picks the role and the type of owner.
 *   10 — the ad request builder: it is only handed to new T1.e_2(builder) and carries nothing.
 *   12 — WallpaperListViewer: the share confirmation. Yes downloads the current item, then shares
 *        its file; cancel closes the loading dialog.
 *   14 — DialogActionClickListener: the current item is stored; it is set on the lock screen.
 *   15 — PermissionClickListener: "yes" after the interstitial; the download goes ahead and the
 *        confirmation dialog closes.
 *   16 — MainActionClickListener: the home screen is chosen after the interstitial.
 *   17 — WallpaperListClickListener: the set button after the interstitial opens the full-screen
 *        preview of the current item.
 *   20 — CategoryListFragment: the category-list response of the wallpaper server.
 * Screens are given as the "screen" values, both to applyWallpaperAsync and to
 * ScreenSelector.select: 1 home, 2 lock, anything else (0) both.
 */
public final class CategoryCallback implements AdCallback, DownloadCallback, Response.Listener<String>, Response.ErrorListener {
    public final int kind;
    public Object owner;
    /**
     * Kind 12 only: set by the first onComplete (the confirmation), so the second one is the end
     * of the download.
     */
    public boolean confirmed;

    public CategoryCallback(int kind) {
        this.kind = kind;
    }

    public CategoryCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The interstitial before the action was closed or skipped.
     */
    @Override
    public void onDone(Object o) {
        switch (kind) {
            case 15: {
                PermissionClickListener listener = (PermissionClickListener) owner;
                listener.callbacks.onComplete(null);
                listener.dialog.dismiss();
                break;
            }
            case 16:
                ((MainActionClickListener) owner).picker.select(1, true);
                break;
            case 17: {
                WallpaperListViewer viewer = ((WallpaperListClickListener) owner).viewer;
                if (WallpaperListViewer.currentItem != null && !viewer.isFinishing()) {
                    viewer.showPreviewDialog(WallpaperListViewer.currentItem.getFilePath(), true);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kind 12: the confirmation, then the finished download. Kind 14: the finished download.
     */
    @Override
    public void onComplete(Object o) {
        switch (kind) {
            case 12: {
                WallpaperListViewer viewer = (WallpaperListViewer) owner;
                // The loading dialog opened with the confirmation is closed first; prepareItem
                // opens its own while it downloads.
                viewer.stopLoading();
                if (!confirmed) {
                    confirmed = true;
                    WallpaperListViewer.prepareItem(viewer, WallpaperListViewer.currentItem, this);
                } else {
                    viewer.shareImage(WallpaperListViewer.currentItem.getFilePath());
                }
                break;
            }
            case 14: {
                DialogActionClickListener listener = (DialogActionClickListener) owner;
                WallpaperListViewer.applyWallpaperAsync(listener.viewer, listener.path, 2);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kind 12: the confirmation was cancelled, so only the loading dialog closes. Only the
     * confirmation dialog cancels; a download never does.
     */
    @Override
    public void onCancel(int code) {
        if (kind == 12) {
            ((WallpaperListViewer) owner).stopLoading();
        }
    }

    /**
     * Kind 20: the catalog replaces the fragment's one and the grid is rebuilt. A body that does
     * not parse, or a catalog without categories, shows the empty view with its retry button.
     */
    @Override
    public void onResponse(String body) {
        if (kind != 20) return;
        CategoryListFragment fragment = (CategoryListFragment) owner;
        WallpaperCatalog catalog = null;
        try {
            catalog = WallpaperCatalog.fromJson(new JSONObject(body));
        } catch (Exception e) {
            Log.e("API", "Error while parsing the categories: " + e.getMessage());
        }
        if (catalog != null) {
            fragment.catalog = catalog;
        }
        // A fragment no longer on screen keeps the catalog; its next view shows it.
        if (fragment.getActivity() == null || fragment.recyclerView == null) return;
        if (catalog != null && catalog.items != null && !catalog.items.isEmpty()) {
            fragment.setupAdapter();
            fragment.loadingView.setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.GONE);
            fragment.swipeRefresh.setVisibility(View.VISIBLE);
            fragment.recyclerView.setVisibility(View.VISIBLE);
        } else {
            showEmpty(fragment);
        }
    }

    /**
     * Kind 20: a failed request shows the empty view with its retry button.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        if (kind != 20) return;
        CategoryListFragment fragment = (CategoryListFragment) owner;
        Log.e("API", "Error: " + error.getMessage());
        if (fragment.recyclerView == null) return;
        showEmpty(fragment);
    }

    private static void showEmpty(CategoryListFragment fragment) {
        fragment.loadingView.setVisibility(View.GONE);
        fragment.swipeRefresh.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
    }
}
