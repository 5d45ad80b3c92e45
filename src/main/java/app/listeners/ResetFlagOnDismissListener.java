/*
 * Clears WallpaperListViewer.setDialogOpen every time the attached dialog is dismissed, however it
 * was closed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.welneza.neon.WallpaperListViewer;

public final class ResetFlagOnDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public void onDismiss(DialogInterface dialog) {
        WallpaperListViewer.setDialogOpen = false;
    }
}
