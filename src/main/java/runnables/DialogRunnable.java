package runnables;

import android.app.Activity;
import android.app.Dialog;

/**
 * Runnable posted to the UI thread; kind 8 shows the dialog (target) of the activity (owner),
 * unless the activity is finishing by the time it runs.
 */
public final class DialogRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;

    public DialogRunnable(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 8) return;
        Activity activity = (Activity) owner;
        if (!activity.isFinishing()) {
            ((Dialog) target).show();
        }
    }
}
