/*
 * Dialog cancel listener that does nothing, so a cancel triggers no extra action.
 */
package app.listeners;

import android.content.DialogInterface;

public final class EmptyCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        // no-op
    }
}
