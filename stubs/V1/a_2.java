// Stand-in for Google Mobile Ads' AdLoadCallback (the SDK is not served here), the base of the
// interstitial and app-open load callbacks: d(ad) when loaded, b(LoadAdError) when the load fails.
package V1;

public abstract class a_2 {
    /** The load failed. */
    public void b(T1.j_2 error) {
    }

    /** The ad loaded; the argument is the ad object. */
    public void d(Object ad) {
    }
}
