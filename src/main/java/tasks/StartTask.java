package tasks;

import android.app.Activity;

import callbacks.AdCallback;

import display.ScreenMetrics;

/**
 * Start-up job of the main screen: measures the screen for the layouts that size themselves from
 * it, then tells the optional callback.
 */
public final class StartTask {
    /**
     * Told with onDone(null) when the job is done; may be null.
     */
    public AdCallback callback;

    public void start(Activity activity) {
        ScreenMetrics.refresh(activity);
        if (callback != null) {
            callback.onDone(null);
        }
    }
}
