/*
 * Handles two dialog buttons, chosen by kind. Kind 0 starts ImageCropActivity through the viewer's
 * cropLauncher for WallpaperListViewer.currentItem. Every other kind hands that same item to
 * WallpaperListViewer.prepareItem with a callback. Both paths dismiss the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.welneza.neon.ImageCropActivity;
import com.welneza.neon.WallpaperListViewer;

import app.util.ObjectAdapter;

import model.ImageItem;

public final class CropClickListener implements View.OnClickListener {
    private final int kind;
    public final WallpaperListViewer viewer;
    private final Dialog dialog;

    public CropClickListener(WallpaperListViewer viewer, Dialog dialog, int kind) {
        this.kind = kind;
        this.viewer = viewer;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: { // open the crop screen for the current item
                // The item's file path and crop path go in as inputPath and outputPath, with edit
                // set to 1. The dialog is dismissed only after the launch call.
                Intent i = new Intent(this.viewer, ImageCropActivity.class);
                i.putExtra("inputPath", WallpaperListViewer.currentItem.getFilePath());
                i.putExtra("outputPath", WallpaperListViewer.currentItem.getCropPath());
                i.putExtra("edit", 1);
                this.viewer.cropLauncher.launch(i);
                this.dialog.dismiss();
                break;
            }

            // Any kind other than 0 lands here. The dialog closes before prepareItem starts, and
            // this listener, with its public viewer field, is passed into the ObjectAdapter with
            // code 15.
            default: {
                this.dialog.dismiss();
                ImageItem target = WallpaperListViewer.currentItem;
                ObjectAdapter callback = new ObjectAdapter(15, this);
                WallpaperListViewer.prepareItem(this.viewer, target, callback);
                break;
            }
        }
    }
}
