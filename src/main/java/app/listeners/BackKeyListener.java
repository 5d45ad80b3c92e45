package app.listeners;

import android.content.DialogInterface;
import android.view.KeyEvent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    private final AtomicBoolean flag;

    public BackKeyListener(AtomicBoolean atomicBoolean) {
        this.flag = atomicBoolean;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Keycode 4 is Back and action 1 is key-up. Returning false still lets the dialog handle
        // Back itself.
        if (keyCode == 4 && event.getAction() == 1) {
            this.flag.set(true);
        }
        return false;
    }
}
