package app.listeners;

import app.util.AppHelpers;

import android.os.CountDownTimer;

import model.ImageItem;
import storage.WallpaperStore;

import com.welneza.neon.myTimerService;

import java.util.ArrayList;

/**
 * Countdown that fires once after the given millis. The 1-second tick interval is unused because
 * onTick does nothing.
 */
public final class WallpaperRefreshTimer extends CountDownTimer {
    public final myTimerService service;
    public final int mode;

    public WallpaperRefreshTimer(myTimerService service, long millis, int mode) {
        super(millis, 1000L);
        this.service = service;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Nothing needed here
    }

    @Override
    public void onFinish() {
        // Fetch the list of wallpapers to rotate through
        ArrayList<ImageItem> wallpapers = WallpaperStore.downloadedWallpapers();

        // A single wallpaper is set without touching the saved index. An empty list sets nothing,
        // but the timer is still rescheduled.
        if (wallpapers.size() == 1) {
            service.setWallpaper(wallpapers.get(0));
        } else if (wallpapers.size() != 0) {
            // Use the saved index if it is in range, otherwise start at 0
            int index = 0;
            int savedIndex = AppHelpers.getInt("cw");
            if (savedIndex < wallpapers.size()) {
                index = savedIndex;
            }

            // Set the wallpaper at the current index
            ImageItem wallpaper = wallpapers.get(index);
            // The value saved is index + 1. With 3 wallpapers, index 2 saves 3; on the next run 3
            // is not below the size, so rotation wraps to 0.
            service.setWallpaper(wallpaper);

            // Save next index
            AppHelpers.putString("cw", "" + (index + 1));
        }

        // Schedule the next timer
        service.startTimer(mode);
    }
}
