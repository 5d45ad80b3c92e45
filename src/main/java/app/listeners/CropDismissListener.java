/*
 * When a dialog closes, this opens ImageCropActivity for WallpaperListViewer.currentItem, but only
 * if the shared flag is true. In every case it then collapses the viewer's options.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.welneza.neon.ImageCropActivity;
import com.welneza.neon.WallpaperListViewer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CropDismissListener implements DialogInterface.OnDismissListener {
    private final WallpaperListViewer viewer;
    private final AtomicBoolean flag;

    public CropDismissListener(WallpaperListViewer viewer, AtomicBoolean atomicBoolean) {
        this.viewer = viewer;
        this.flag = atomicBoolean;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The flag is read only at dismissal, so a true value set at any point while the dialog
        // was open triggers the launch.
        if (this.flag.get()) {
            Intent i = new Intent(viewer, ImageCropActivity.class)
                    .putExtra("inputPath", WallpaperListViewer.currentItem.getFilePath())
                    .putExtra("outputPath", WallpaperListViewer.currentItem.getCropPath())
                    .putExtra("edit", 1);
            viewer.cropLauncher.launch(i);
        }
        // Runs whether or not the crop screen was launched.
        viewer.collapseOptions();
    }
}
