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
        // Only the release of Back counts. Returning false still lets the dialog handle Back
        // itself.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            this.flag.set(true);
        }
        return false;
    }
}
