// Stand-in for Google Mobile Ads' AdListener (the SDK is not served here): the banner callbacks
// the app overrides, b(LoadAdError) for a failed load and i() for a loaded ad.
package T1;

public abstract class b_2 {
    /** Called when a banner load fails. */
    public void b(j_2 error) {
    }

    /** Called when a banner has loaded. */
    public void i() {
    }
}
