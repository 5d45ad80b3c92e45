/*
 * Reacts to a dialog closing with one of three effects chosen by kind. Kind 0 sets MainActivity's
 * interstitialShown. Kind 1 collapses a WallpaperListViewer's options. Every other kind forwards
 * the dismissal to a DialogFragment.
 */
package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperListViewer;

public final class DismissActionListener implements DialogInterface.OnDismissListener {
    private final int kind;
    /**
     * Must match kind: MainActivity for 0, WallpaperListViewer for 1, DialogFragment otherwise. A
     * mismatch makes the cast throw ClassCastException.
     */
    private final Object payload;

    public DismissActionListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:

                ((MainActivity) payload).interstitialShown = true;
                break;

            case 1: {
                ((WallpaperListViewer) payload).collapseOptions();
                break;
            }

            default: { // forwards the dismiss to the fragment's own dialog, if present
                DialogFragment listener = (DialogFragment) payload;
                Dialog inner = listener.getDialog();
                // getDialog() can return null when the fragment holds no dialog, and then nothing
                // is forwarded.
                if (inner != null) {
                    listener.onDismiss(inner);
                }
                break;
            }
        }
    }
}
