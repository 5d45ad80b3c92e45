package actions;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welneza.neon.ActivityFavoriteViewer;

import storage.FavoritesStore;

/**
 * Pull-to-refresh listener; kind 11 is the favourites screen (owner ActivityFavoriteViewer):
 * the favourites are read again from the store and shown (or the empty view when none are left),
 * then the spinner stops.
 */
public final class DispatchListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public DispatchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        if (kind != 11) return;
        ActivityFavoriteViewer viewer = (ActivityFavoriteViewer) owner;
        viewer.favorites = FavoritesStore.getAll();
        if (viewer.favorites.isEmpty()) {
            viewer.loadingView.setVisibility(View.GONE);
            viewer.emptyView.setVisibility(View.VISIBLE);
            viewer.recyclerView.setVisibility(View.GONE);
        } else {
            viewer.showFavorites();
        }
        viewer.swipeRefreshLayout.setRefreshing(false);
    }
}
