// Stand-in for Google Mobile Ads' AdError (the SDK is not served here): the callers read the
// message from field c.
package t2;

public class l {
    /** The error message. */
    public final String c;

    public l(String message) {
        this.c = message;
    }

    @Override
    public String toString() {
        return c;
    }
}
