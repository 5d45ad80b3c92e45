// Stand-in for javax.activation's LogSupport under its shrunk name: a() whether debug logging is
// on (system property javax.activation.debug), b(message) and c(message, error) write to it.
package Y5;

import android.util.Log;

public final class a_2 {
    private static final String TAG = "activation";

    private a_2() {
    }

    public static boolean a() {
        return Boolean.getBoolean("javax.activation.debug");
    }

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void c(String message, Throwable error) {
        Log.d(TAG, message, error);
    }
}
