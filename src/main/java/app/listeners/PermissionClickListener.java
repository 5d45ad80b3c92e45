/*
 * Handles three dialog buttons by kind. Kind 0 records "NeverAskToDownload" and completes, kind 1
 * continues through an interstitial, and the default branch cancels.
 */
package app.listeners;

import android.app.Dialog;
import app.util.AppHelpers;
import android.view.View;

import com.welneza.neon.MainActivity;

import callback.DownloadCallback;
import app.callbacks.CategoryCallback;

public final class PermissionClickListener implements View.OnClickListener {
    private final int kind;
    public final DownloadCallback callbacks;
    public final Dialog dialog;

    public PermissionClickListener(DownloadCallback callbacks, Dialog dialog, int kind) {
        this.kind = kind;
        this.callbacks = callbacks;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (this.kind) {
            case 0: { // Never ask to download again
                String key = "NeverAskToDownload";
                AppHelpers.putString(key, "1");
                // Kind 0 reports completion with null, and the default branch reports onCancel(1).
                // Both then close the dialog themselves.
                this.callbacks.onComplete(null);
                this.dialog.dismiss();
                break;
            }
            case 1: {
                // The dialog stays open here. This listener, with its public callbacks and dialog
                // fields, goes to CategoryCallback with code 15.
                MainActivity.showInterstitial(new CategoryCallback(15, this));
                break;
            }
            default: {
                this.callbacks.onCancel(1);
                this.dialog.dismiss();
                break;
            }
        }
    }
}
