package com.welneza.neon;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.listeners.WallpaperRefreshTimer;
import app.util.AppHelpers;
import model.ImageItem;
import wallpaper.WallpaperCompat;

/**
 * Timer-based auto-wallpaper changer, the service twin of AutoWallpaperWorker: each
 * WallpaperRefreshTimer run sets the next downloaded wallpaper and starts the next timer. mode is
 * the target screen as the "screen" setting stores it: 1 home, 2 lock, anything else both. The
 * interval is the "minutes" setting, at least 15. Nothing in the app starts it; it holds what the
 * kept WallpaperRefreshTimer calls.
 */
public class myTimerService extends Service {
    public WallpaperRefreshTimer timer;
    public int mode;

    /** Replaces any running timer by one that fires after the stored interval. */
    public void startTimer(int mode) {
        this.mode = mode;
        if (timer != null) {
            timer.cancel();
        }
        int minutes = AppHelpers.getInt("minutes");
        if (minutes < 15) minutes = 15;
        timer = new WallpaperRefreshTimer(this, minutes * 60000L, mode);
        timer.start();
    }

    /** Sets the item's stored file on the screen(s) of mode; a failure is only logged. */
    public void setWallpaper(ImageItem item) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        File file = new File(item.getFilePath());
        try (FileInputStream in = new FileInputStream(file)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                wallpaperManager.setStream(in);
            } else if (mode == 1) {
                WallpaperCompat.setHomeStream(wallpaperManager, in);
            } else if (mode == 2) {
                WallpaperCompat.setLockStream(wallpaperManager, in);
            } else {
                // A stream is read only once, so each screen gets its own over the same bytes.
                byte[] bytes = kotlin.io.FilesKt.readBytes(file);
                WallpaperCompat.setHomeBytes(wallpaperManager, new ByteArrayInputStream(bytes));
                WallpaperCompat.setLockBytes(wallpaperManager, new ByteArrayInputStream(bytes));
            }
        } catch (IOException e) {
            Log.e("tag1", "error while setting wallpaper", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
