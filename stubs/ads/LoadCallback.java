// Stand-in for Google Mobile Ads' AdLoadCallback under the names the kept SDK copy Il uses (the
// SDK is not served here): onLoaded(ad) and onFailedToLoad(error).
package ads;

public abstract class LoadCallback {
    public void onLoaded(Object ad) {
    }

    public void onFailedToLoad(LoadError error) {
    }
}
