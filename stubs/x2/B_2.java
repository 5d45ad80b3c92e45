// Stand-in for Play services' Preconditions (not served here): d(message) checks that the caller
// runs on the main thread.
package x2;

import android.os.Looper;

public final class B_2 {
    private B_2() {
    }

    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
