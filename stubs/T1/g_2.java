// Stand-in for Google Mobile Ads' AdView (the SDK is not served here): the banner view; all of its
// behaviour is in the BaseAdView stand-in T1.i_2.
package T1;

import android.content.Context;

public class g_2 extends i_2 {
    public g_2(Context context) {
        super(context);
    }
}
