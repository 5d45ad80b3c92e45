// Stand-in for Google Mobile Ads' AdView under the name the wallpaper viewer uses (the SDK is not
// served here); the behaviour is the AdView stand-in's (T1.g_2).
package ads;

import android.content.Context;

public class BannerAdView extends T1.g_2 {
    public BannerAdView(Context context) {
        super(context);
    }
}
