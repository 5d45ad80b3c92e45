package display;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen size in pixels. It starts from the system display and refresh(Context) re-reads it
 * from a context (after a rotation, for example).
 */
public final class ScreenMetrics {
    public static int width;
    public static int height;

    static {
        try {
            read(Resources.getSystem().getDisplayMetrics());
        } catch (RuntimeException ignored) {
            // No system resources (plain JVM): the sizes stay 0 until refresh.
        }
    }

    private ScreenMetrics() {
    }

    /** Reads the current width and height of the context's display. */
    public static void refresh(Context context) {
        read(context.getResources().getDisplayMetrics());
    }

    private static void read(DisplayMetrics metrics) {
        width = metrics.widthPixels;
        height = metrics.heightPixels;
    }
}
