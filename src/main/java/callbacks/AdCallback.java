package callbacks;

/**
 * What runs after an interstitial: called with null once the ad is closed, failed or skipped,
 * so the action it stood before always goes on.
 */
public interface AdCallback {
    void onDone(Object o);
}
