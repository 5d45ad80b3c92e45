// Stand-in for Google Mobile Ads' LoadAdError under the name the kept SDK copy Il uses (the SDK is
// not served here); the same error as T1.j_2.
package ads;

public class LoadError extends T1.j_2 {
    public LoadError(String message) {
        super(message);
    }
}
