// Stand-in for Google Mobile Ads' FullScreenContentCallback (the SDK is not served here): a()
// dismissed, c(AdError) failed to show, e() shown.
package T1;

public abstract class q_2 {
    /** The full-screen ad was dismissed. */
    public void a() {
    }

    /** The full-screen ad could not be shown. */
    public void c(t2.l error) {
    }

    /** The full-screen ad is shown. */
    public void e() {
    }
}
