package callback;

/**
 * Result of asking for (and running) a download: onComplete when the item is ready (null when it
 * was already stored), onCancel with a code when the user cancelled or it failed.
 */
public interface DownloadCallback {
    void onComplete(Object o);

    void onCancel(int code);
}
