package wallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the home (FLAG_SYSTEM) or lock (FLAG_LOCK) wallpaper alone, from a bitmap or a stream.
 * These WallpaperManager calls exist from API 24; callers check the level first. Each returns the
 * new wallpaper's id (0 on failure), as WallpaperManager does.
 */
public final class WallpaperCompat {
    private WallpaperCompat() {
    }

    public static int setHomeWallpaper(WallpaperManager wm, Bitmap bitmap) throws IOException {
        return wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static int setLockWallpaper(WallpaperManager wm, Bitmap bitmap) throws IOException {
        return wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
    }

    public static int setHomeStream(WallpaperManager wm, InputStream in) throws IOException {
        return wm.setStream(in, null, true, WallpaperManager.FLAG_SYSTEM);
    }

    public static int setLockStream(WallpaperManager wm, InputStream in) throws IOException {
        return wm.setStream(in, null, true, WallpaperManager.FLAG_LOCK);
    }

    /** The home wallpaper from an in-memory copy of the file (a fresh stream for each screen). */
    public static int setHomeBytes(WallpaperManager wm, InputStream bytes) throws IOException {
        return setHomeStream(wm, bytes);
    }

    /** The lock wallpaper from an in-memory copy of the file (a fresh stream for each screen). */
    public static int setLockBytes(WallpaperManager wm, InputStream bytes) throws IOException {
        return setLockStream(wm, bytes);
    }
}
