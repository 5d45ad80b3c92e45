package com.welneza.neon;

import android.widget.Toast;

import callback.DownloadCallback;
import storage.WallpaperStore;

/**
 * Ends a download started by WallpaperListViewer.prepareItem: at 100 the loading dialog closes
 * and the callback continues with the stored file; at -1 the dialog closes with an error toast.
 */
public final class DownloadCompletionListener implements WallpaperStore.ProgressListener {
    public final WallpaperListViewer viewer;
    public final DownloadCallback callback;

    public DownloadCompletionListener(WallpaperListViewer viewer, DownloadCallback callback) {
        this.viewer = viewer;
        this.callback = callback;
    }

    @Override
    public void onProgress(int percent) {
        if (percent == 100) {
            viewer.stopLoading();
            callback.onComplete(null);
        } else if (percent == -1) {
            viewer.stopLoading();
            Toast.makeText(viewer, "Download failed, please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
