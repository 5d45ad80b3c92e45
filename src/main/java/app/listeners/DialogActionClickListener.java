/*
 * Dispatches one of four actions from a wallpaper dialog by kind. Kind 0 goes through
 * MainActivity.showInterstitial with an InterstitialRunner. Kind 1, kind 2 and every other kind
 * pass WallpaperListViewer.currentItem to WallpaperListViewer.prepareItem, each with a different
 * callback that receives this listener.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperListViewer;

import app.util.ActionRunner;
import app.callbacks.CategoryCallback;
import model.ImageItem;
import runners.InterstitialRunner;

/**
 * In every branch the dialog is dismissed here only when it is the options sheet, not the full
 * preview.
 */
public final class DialogActionClickListener implements View.OnClickListener {
    private final int kind;
    public final WallpaperListViewer viewer;
    private final boolean fullPreview;
    private final Dialog dialog;
    /**
     * Exposed together with viewer. Each callback built below is constructed with this listener.
     */
    public final String path;

    public DialogActionClickListener(WallpaperListViewer viewer, boolean fullPreview, Dialog dialog, String path, int kind) {
        this.kind = kind;
        this.viewer = viewer;
        this.fullPreview = fullPreview;
        this.dialog = dialog;
        this.path = path;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                if (!this.fullPreview) {
                    this.dialog.dismiss();
                }
                // shouldAd is true only when both checks hold. canShowInterstitial() runs first,
                // and the instance null check is skipped when it returns false.
                boolean shouldAd = MainActivity.canShowInterstitial() && MainActivity.instance != null;
                MainActivity.showInterstitial(new InterstitialRunner(this, shouldAd));
                break;
            }
            case 1: {
                if (!this.fullPreview) {
                    this.dialog.dismiss();
                }
                WallpaperListViewer viewer = this.viewer;
                ImageItem target = WallpaperListViewer.currentItem;
                // Kind 1 and the default branch both use ActionRunner, but with codes 13 and 14.
                // Kind 2 uses CategoryCallback with code 14. So the callback class and the code
                // together pick the action.
                ActionRunner callback = new ActionRunner(13, this);
                WallpaperListViewer.prepareItem(viewer, target, callback);
                break;
            }
            case 2: {
                if (!this.fullPreview) {
                    this.dialog.dismiss();
                }
                ImageItem target = WallpaperListViewer.currentItem;
                CategoryCallback callback = new CategoryCallback(14, this);
                WallpaperListViewer.prepareItem(this.viewer, target, callback);
                break;
            }
            // Any kind above 2, or a negative one, ends up here.
            default: {
                if (!this.fullPreview) {
                    this.dialog.dismiss();
                }
                WallpaperListViewer viewer = this.viewer;
                ImageItem target = WallpaperListViewer.currentItem;
                ActionRunner callback = new ActionRunner(14, this);
                WallpaperListViewer.prepareItem(viewer, target, callback);
                break;
            }
        }
    }
}
