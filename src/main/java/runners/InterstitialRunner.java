package runners;

import app.listeners.DialogActionClickListener;

import callbacks.AdCallback;

import com.welneza.neon.WallpaperListViewer;

/**
 * The share button of the preview dialogs, after the interstitial: a stored wallpaper is shared at
 * once, otherwise the download confirmation comes first (WallpaperListViewer.shareOrDownload).
 */
public final class InterstitialRunner implements AdCallback {
    public final DialogActionClickListener listener;

    /** shouldAd (whether an ad was allowed) is not used: the action continues either way. */
    public InterstitialRunner(DialogActionClickListener listener, boolean shouldAd) {
        this.listener = listener;
    }

    @Override
    public void onDone(Object o) {
        WallpaperListViewer viewer = listener.viewer;
        if (WallpaperListViewer.currentItem != null && !viewer.isFinishing()) {
            WallpaperListViewer.shareOrDownload(viewer);
        }
    }
}
