// Stand-in for Google Mobile Ads' client logger (the SDK is not served here): d() logs at debug
// level, k() a warning with its exception.
package e2;

import android.util.Log;

public final class i_2 {
    private static final String TAG = "Ads";

    private i_2() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void k(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
