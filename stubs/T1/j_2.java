// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served here): an AdError (t2.l)
// reported to a load callback; the callers read the message from field c.
package T1;

public class j_2 extends t2.l {
    public j_2(String message) {
        super(message);
    }
}
