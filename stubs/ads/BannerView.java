// Stand-in for Google Mobile Ads' AdView under the name the category and favourite viewers use
// (the SDK is not served here); the behaviour is the AdView stand-in's (T1.g_2).
package ads;

import android.content.Context;

public class BannerView extends T1.g_2 {
    public BannerView(Context context) {
        super(context);
    }
}
