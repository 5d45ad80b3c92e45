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
    /**
     * Whether an interstitial was allowed when the button was tapped.
     */
    public final boolean shouldAd;

    public InterstitialRunner(DialogActionClickListener listener, boolean shouldAd) {
        this.listener = listener;
        this.shouldAd = shouldAd;
    }

    @Override
    public void onDone(Object o) {
        WallpaperListViewer viewer = listener.viewer;
        if (WallpaperListViewer.currentItem != null && !viewer.isFinishing()) {
            WallpaperListViewer.shareOrDownload(viewer);
        }
    }
}
