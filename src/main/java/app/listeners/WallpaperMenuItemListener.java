/*
 * Handles the viewer's popup menu. Download, crop_now and info each return true after acting, and
 * any other item returns false so it stays unhandled.
 */
package app.listeners;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

import app.util.ActionRunner;
import actions.PageCallback;
import storage.WallpaperStore;

public final class WallpaperMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final WallpaperListViewer viewer;

    public WallpaperMenuItemListener(WallpaperListViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id != R.id.download) {
            if (id != R.id.crop_now) {
                if (id != R.id.info) {
                    return false;
                }
                // crop_now and info both go through an interstitial first, with PageCallback 17
                // and ActionRunner 15 each carrying this listener.
                MainActivity.showInterstitial(new PageCallback(17, this));
                return true;
            }
            MainActivity.showInterstitial(new ActionRunner(15, this));
            return true;
        }

        // An item already stored locally skips the confirm step and opens a preview from its file
        // path. Otherwise showConfirmDialog gets an ActionRunner with code 12 built on the viewer.
        if (WallpaperStore.isDownloaded(WallpaperListViewer.currentItem)) {
            viewer.showPreviewDialog(WallpaperListViewer.currentItem.getFilePath(), false);
            return true;
        }

        viewer.showConfirmDialog(new ActionRunner(12, viewer));
        return true;
    }
}
