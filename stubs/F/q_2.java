// Stand-in for androidx.core's HandlerCompat API 28 helper under its shrunk name (the real one is
// internal): a(looper) creates an asynchronous Handler.
package F;

import android.os.Handler;
import android.os.Looper;

public final class q_2 {
    private q_2() {
    }

    public static Handler a(Looper looper) {
        return Handler.createAsync(looper);
    }
}
