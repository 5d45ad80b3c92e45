/*
 * Glide request listener whose reaction to a finished load depends on kind, with payload cast to
 * match. Kind 0 blurs the loaded bitmap for a WallpaperListViewer, and kinds 1 and 2 hide a
 * holder's spinner. Other kinds save the bitmap to an ImageItem's file path on success, or report
 * progress -1 to WallpaperStore.listener on failure. Both callbacks return false, so Glide still
 * hands the result or the failure to its target as usual.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welneza.neon.WallpaperListViewer;

import app.util.ObjectAdapter;

import adapters.ImageHolder;
import adapters.ThumbnailHolder;
import api.ApiClient;
import model.ImageItem;
import storage.WallpaperStore;
import tasks.BlurTask;
import tasks.ImageSaver;

public final class ImageLoadListener implements RequestListener<Object> {
    private final int kind;
    /**
     * Its type depends on kind: WallpaperListViewer for 0, ImageHolder for 1, ThumbnailHolder for
     * 2, and ImageItem otherwise.
     */
    public final Object payload;

    public ImageLoadListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        switch (kind) {
            // Kind 0 ignores load failures. Kinds 1 and 2 hide the spinner on failure and on success
            // alike.
            case 0:
                break;
            case 1: {
                ImageHolder holder = (ImageHolder) payload;
                holder.progress.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ThumbnailHolder holder = (ThumbnailHolder) payload;
                holder.progress.setVisibility(View.GONE);
                break;
            }
            default:
                // A failed load of the default kind is reported as progress -1. A successful one
                // is reported through the ImageSaver callback instead.
                WallpaperStore.listener.onProgress(-1);
                break;
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                WallpaperListViewer viewer = (WallpaperListViewer) payload;
                // Only one blur stays attached to a viewer. The earlier task is marked cancelled
                // and dropped before a new one is created.
                if (viewer.blurTask != null) {
                    viewer.blurTask.cancelled = true;
                    viewer.blurTask = null;
                }
                // The callback wraps this listener with code 17. The task is fully configured
                // before execute(), then stored on the viewer so the next load can cancel it.
                ObjectAdapter callback = new ObjectAdapter(17, this);
                BlurTask task = new BlurTask();
                task.cancelled = false;
                task.callback = callback;
                task.bitmap = bitmap;
                // Radius is 10 and scale is 0.15. For a 1080 x 1920 bitmap, that scale factor
                // gives 162 x 288.
                task.radius = 10;
                task.scale = 0.15f;
                task.execute();
                viewer.blurTask = task;
                break;
            }
            case 1: {
                ImageHolder holder = (ImageHolder) payload;
                holder.progress.setVisibility(View.GONE);
                break;
            }
            case 2: {
                ThumbnailHolder holder = (ThumbnailHolder) payload;
                holder.progress.setVisibility(View.GONE);
                break;
            }
            default: {
                Bitmap bitmap = (Bitmap) resource;
                ImageItem item = (ImageItem) payload;
                String path = item.getFilePath();
                // The bitmap and the item's file path go to ImageSaver, which writes the file in
                // the background and reports to the callback.
                ApiClient callback = new ApiClient(29);
                new ImageSaver(bitmap, path, callback).execute();
                break;
            }
        }
        return false;
    }
}
