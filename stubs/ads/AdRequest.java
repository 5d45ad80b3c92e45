// Stand-in for Google Mobile Ads' AdRequest under the name AppOpenAdHolder uses (the SDK is not
// served here); the same request as T1.e_2.
package ads;

public class AdRequest extends T1.e_2 {
    public AdRequest(Object builder) {
        super(builder);
    }
}
