package app.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.GlideException;
import com.welneza.neon.WallpaperListViewer;

import app.util.ObjectAdapter;

import adapters.ImageHolder;
import adapters.ThumbnailHolder;
import api.ApiClient;
import model.ImageItem;
import storage.WallpaperStore;
import tasks.BlurTask;
import tasks.ImageSaver;
import t1.d_2;

/**
 * kind picks how payload is cast: 0 is the viewer, 1 is ImageHolder, 2 is ThumbnailHolder, and any
 * other kind is ImageItem on success.
 */
public final class ImageLoadListener implements d_2 {
    private final int kind;
    private final Object payload;

    public ImageLoadListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void c(GlideException e) {
        switch (kind) {
            // Kind 0 ignores load failures. Kinds 1 and 2 hide the spinner (8 is View.GONE) on
            // failure and on success alike.
            case 0:
                break;
            case 1: {
                ImageHolder holder = (ImageHolder) payload;
                holder.progress.setVisibility(8);
                break;
            }
            case 2: {
                ThumbnailHolder holder = (ThumbnailHolder) payload;
                holder.progress.setVisibility(8);
                break;
            }
            default:
                // On failure in the default kind, the store's listener receives -1.
                WallpaperStore.listener.onProgress(-1);
                break;
        }
    }

    @Override
    public void l(Object resource) {
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) resource;
                WallpaperListViewer viewer = (WallpaperListViewer) payload;
                // Any earlier blur task is flagged cancelled and detached first, so at most one
                // stays attached to the viewer.
                if (viewer.blurTask != null) {
                    viewer.blurTask.cancelled = true;
                    viewer.blurTask = null;
                }
                ObjectAdapter callback = new ObjectAdapter(17, this);
                BlurTask task = new BlurTask();
                task.cancelled = false;
                task.callback = callback;
                task.bitmap = bitmap;
                task.radius = 10;
                task.scale = 0.15f;
                task.execute();
                // Stored so the next loaded bitmap can cancel this task.
                viewer.blurTask = task;
                break;
            }
            case 1: {
                ImageHolder holder = (ImageHolder) payload;
                holder.progress.setVisibility(8);
                break;
            }
            case 2: {
                ThumbnailHolder holder = (ThumbnailHolder) payload;
                holder.progress.setVisibility(8);
                break;
            }
            default: {
                Bitmap bitmap = (Bitmap) resource;
                ImageItem item = (ImageItem) payload;
                String path = item.getFilePath();
                // The bitmap and the item's file path go to ImageSaver; only its constructor is
                // called here.
                ApiClient callback = new ApiClient(29);
                new ImageSaver(bitmap, path, callback);
                break;
            }
        }
    }
}
