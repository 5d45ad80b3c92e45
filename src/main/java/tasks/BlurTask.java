package tasks;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.ObjectAdapter;

/**
 * Blurs a bitmap off the main thread: it is scaled down by scale (0.15 keeps 15 % of each side),
 * then box-blurred with the given radius, horizontally and vertically. The result goes to
 * callback.c(bitmap) on the main thread, unless cancelled was set in the meantime.
 */
public final class BlurTask {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "BlurTask");
        thread.setDaemon(true);
        return thread;
    });

    public volatile boolean cancelled;
    public ObjectAdapter callback;
    public Bitmap bitmap;
    public int radius;
    public float scale;

    /** Starts the blur; nothing is delivered for a cancelled task. */
    public void execute() {
        final Bitmap source = bitmap;
        final int blurRadius = radius;
        final float factor = scale;
        EXECUTOR.execute(() -> {
            if (cancelled) return;
            final Bitmap result = blur(source, factor, blurRadius);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!cancelled) {
                    callback.c(result);
                }
            });
        });
    }

    /** Downscales, then box-blurs each row and each column with a running sum. */
    static Bitmap blur(Bitmap source, float factor, int radius) {
        int width = Math.max(1, Math.round(source.getWidth() * factor));
        int height = Math.max(1, Math.round(source.getHeight() * factor));
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] temp = new int[pixels.length];
        boxBlur(pixels, temp, width, height, radius, true);
        boxBlur(temp, pixels, width, height, radius, false);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * One box-blur pass: every pixel becomes the mean of the pixels within radius along a row
     * (horizontal) or a column, edges clamped.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), width, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xFF;
                g += (p >> 8) & 0xFF;
                b += p & 0xFF;
            }
            for (int pos = 0; pos < length; pos++) {
                out[index(line, pos, width, horizontal)] =
                        ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int leaving = in[index(line, clamp(pos - radius, length), width, horizontal)];
                int entering = in[index(line, clamp(pos + radius + 1, length), width, horizontal)];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int pos, int length) {
        return pos < 0 ? 0 : (pos >= length ? length - 1 : pos);
    }

    private static int index(int line, int pos, int width, boolean horizontal) {
        return horizontal ? line * width + pos : pos * width + line;
    }
}
