/*
 * Click handler that closes a dialog; the mode given at construction decides whether a stored flag
 * is written first.
 */
package app.listeners;

import app.util.AppHelpers;

import android.app.Dialog;
import android.view.View;

/**
 * Modes 0 to 5 only dismiss the dialog. Any other mode first calls AppHelpers.putString with
 * "alarmRuning" and "1", then dismisses.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 5 selects the branch that writes the flag.
     */
    public final int mode;
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                dialog.dismiss();
                return;
            case 5:
                dialog.dismiss();
                return;
            default:
                // The value is written before dismissing. Code that reads it back must use the
                // same key spelling, "alarmRuning".
                AppHelpers.putString("alarmRuning", "1");
                dialog.dismiss();

        }

    }
}
