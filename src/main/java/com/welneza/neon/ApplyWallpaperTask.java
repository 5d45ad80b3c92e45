package com.welneza.neon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.widget.Toast;

import display.ScreenMetrics;

/**
 * Applies a stored image as wallpaper off the main thread. The file at path is decoded (sampled
 * down to about the screen size), scaled and centre-cropped to ScreenMetrics.width x height, and
 * set through WallpaperListViewer.setWallpaper on the home screen (target 1), the lock screen (2)
 * or both (any other target), the values of the "screen" setting. Back on the main thread the viewer's loading dialog closes and a
 * toast tells the result.
 */
public final class ApplyWallpaperTask {
    public final WallpaperListViewer context;
    public final String path;
    public final int screenTarget;

    public ApplyWallpaperTask(WallpaperListViewer context, String path, int screenTarget) {
        this.context = context;
        this.path = path;
        this.screenTarget = screenTarget;
    }

    /** Starts the work on its own thread. */
    public void execute() {
        new Thread(this::run, "ApplyWallpaperTask").start();
    }

    /** Decodes, fits and sets the wallpaper, then reports on the main thread. */
    public void run() {
        boolean applied = false;
        try {
            Bitmap bitmap = fit(decode(path, ScreenMetrics.width, ScreenMetrics.height), ScreenMetrics.width, ScreenMetrics.height);
            if (bitmap != null) {
                if (screenTarget == 1) {
                    applied = WallpaperListViewer.setWallpaper(context, bitmap, false);
                } else if (screenTarget == 2) {
                    applied = WallpaperListViewer.setWallpaper(context, bitmap, true);
                } else {
                    applied = WallpaperListViewer.setWallpaper(context, bitmap, false);
                    applied = WallpaperListViewer.setWallpaper(context, bitmap, true) && applied;
                }
            }
        } catch (RuntimeException | OutOfMemoryError e) {
            Log.e("tag1", "setting the wallpaper failed", e);
        }
        final boolean result = applied;
        context.runOnUiThread(() -> {
            context.stopLoading();
            Toast.makeText(context, result ? "Wallpaper applied" : "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Decodes the file with the largest power-of-two sample that keeps it at least as large as
     * width x height; null when the file is missing or not an image.
     */
    public static Bitmap decode(String path, int width, int height) {
        if (path == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
        int sample = 1;
        if (width > 0 && height > 0) {
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Scales the bitmap to cover width x height and crops the overflow evenly on both sides, as
     * the screen shows a centre-cropped wallpaper. Without a known screen size it is returned as
     * it is.
     */
    public static Bitmap fit(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) return source;
        if (source.getWidth() == width && source.getHeight() == height) return source;
        float scale = Math.max(width / (float) source.getWidth(), height / (float) source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2f, (height - source.getHeight() * scale) / 2f);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
