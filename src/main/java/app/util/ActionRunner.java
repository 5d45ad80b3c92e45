package app.util;

import android.content.Intent;

import app.listeners.DialogActionClickListener;
import app.listeners.MainActionClickListener;
import app.listeners.WallpaperMenuItemListener;

import callback.DownloadCallback;
import callbacks.AdCallback;

import com.welneza.neon.ImageCropActivity;
import com.welneza.neon.WallpaperListViewer;

/**
 * Callback class shared by several callers; kind picks the role and the type of owner.
 *   12 — WallpaperListViewer: the "download" menu item's confirmation. Yes downloads the current
 *        item, then opens the options sheet on its file; cancel does nothing.
 *   13 — DialogActionClickListener: the current item is stored; it is set on both screens.
 *   14 — DialogActionClickListener: the current item is stored; it is set on the home screen.
 *   15 — WallpaperMenuItemListener: "crop now" after the interstitial. The current item is
 *        downloaded if needed, then the crop screen opens on it.
 *   16 — MainActionClickListener: the lock screen is chosen after the interstitial.
 * Screens are given as the "screen" values, both to applyWallpaperAsync and to
 * ScreenSelector.select: 1 home, 2 lock, anything else (0) both.
 */
public final class ActionRunner implements AdCallback, DownloadCallback {
    public final int kind;
    public final Object owner;
    /**
     * Kind 12 only: set by the first onComplete (the confirmation), so the second one is the end
     * of the download.
     */
    public boolean confirmed;

    public ActionRunner(int kind, Object owner) {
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
                WallpaperListViewer viewer = ((WallpaperMenuItemListener) owner).viewer;
                if (WallpaperListViewer.currentItem != null && !viewer.isFinishing()) {
                    WallpaperListViewer.prepareItem(viewer, WallpaperListViewer.currentItem, this);
                }
                break;
            }
            case 16:
                ((MainActionClickListener) owner).picker.select(2, true);
                break;
            default:
                break;
        }
    }

    /**
     * Kind 12: the confirmation, then the finished download. Kinds 13, 14 and 15: the finished
     * download.
     */
    @Override
    public void onComplete(Object o) {
        switch (kind) {
            case 12: {
                WallpaperListViewer viewer = (WallpaperListViewer) owner;
                if (!confirmed) {
                    confirmed = true;
                    WallpaperListViewer.prepareItem(viewer, WallpaperListViewer.currentItem, this);
                } else {
                    viewer.showPreviewDialog(WallpaperListViewer.currentItem.getFilePath(), false);
                }
                break;
            }
            case 13: {
                DialogActionClickListener listener = (DialogActionClickListener) owner;
                WallpaperListViewer.applyWallpaperAsync(listener.viewer, listener.path, 0);
                break;
            }
            case 14: {
                DialogActionClickListener listener = (DialogActionClickListener) owner;
                WallpaperListViewer.applyWallpaperAsync(listener.viewer, listener.path, 1);
                break;
            }
            case 15: {
                WallpaperListViewer viewer = ((WallpaperMenuItemListener) owner).viewer;
                // The stored file is cropped into the item's crop file; edit 0 starts from the
                // default crop rather than the saved one.
                Intent intent = new Intent(viewer, ImageCropActivity.class);
                intent.putExtra("inputPath", WallpaperListViewer.currentItem.getFilePath());
                intent.putExtra("outputPath", WallpaperListViewer.currentItem.getCropPath());
                intent.putExtra("edit", 0);
                viewer.cropLauncher.launch(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kind 12: the confirmation was cancelled. No loading dialog is open then, so nothing is left
     * to do; a download never cancels.
     */
    @Override
    public void onCancel(int code) {
    }
}
