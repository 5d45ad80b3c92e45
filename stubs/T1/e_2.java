// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served here): built from the app's
// request builder (the merged CategoryCallback, kind 10), which carries nothing the stand-in needs.
package T1;

public class e_2 {
    /** The builder this request was made from. */
    public final Object builder;

    public e_2(Object builder) {
        this.builder = builder;
    }
}
