/*
 * WorkManager job that sets the wallpaper from a downloaded image and moves through the downloaded
 * list on later runs. doWork picks one entry: with more than one, the stored int cw is the index,
 * and the next index is written back as a string. setWallpaper streams the file to a target chosen
 * by the stored int screen. Every run reports success, including when nothing is downloaded or an
 * IOException occurs.
 */
package com.welneza.neon;

import app.util.AppHelpers;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import storage.WallpaperStore;
import kotlin.io.FilesKt;
import model.ImageItem;
import wallpaper.WallpaperCompat;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class AutoWallpaperWorker extends Worker {

    public AutoWallpaperWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    public final void setWallpaper(ImageItem imageItem) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        // A missing file makes the FileInputStream constructor throw FileNotFoundException, an
        // IOException, which is logged below and ends the call.
        File file = new File(imageItem.getFilePath());

        try (FileInputStream in = new FileInputStream(file)) {
            int screen = AppHelpers.getInt("screen");
            // screen 1 goes through setHomeStream and 2 through setLockStream; any other value
            // goes through both byte setters. Below API 24 every case falls back to setStream.
            if (screen == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperCompat.setHomeStream(wallpaperManager, in);
                } else {
                    wallpaperManager.setStream(in);
                }
            } else if (screen == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperCompat.setLockStream(wallpaperManager, in);
                } else {
                    wallpaperManager.setStream(in);
                }
            } else {
                // The file is read into memory so that two separate streams can be made; a single
                // FileInputStream would be used up by the first setter.
                byte[] bytes = FilesKt.readBytes(file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    WallpaperCompat.setHomeBytes(wallpaperManager, new ByteArrayInputStream(bytes));
                    WallpaperCompat.setLockBytes(wallpaperManager, new ByteArrayInputStream(bytes));
                } else {
                    wallpaperManager.setStream(new ByteArrayInputStream(bytes));
                }
            }
        } catch (IOException e) {
            Log.e("tag1", "error while setting wallpaper", e);
        }

    }
    @Override
    public final Result doWork() {
        Log.e("tag3", "AutoWallpaperWorker running");
        ArrayList<ImageItem> downloadedImages = WallpaperStore.downloadedWallpapers();

        // With exactly one image it is set on every run and cw is left untouched.
        if (downloadedImages.size() == 1) {
            setWallpaper(downloadedImages.get(0));
        } else if (downloadedImages.size() == 0) {
            return Result.success();
        } else {
            int cw = AppHelpers.getInt("cw");
            // An index past the end wraps to 0. With 3 images and cw 2, index 2 is used and 3
            // stored. On the next run 3 is out of range, so index 0 is used and 1 stored.
            int index = (cw < downloadedImages.size()) ? cw : 0;
            setWallpaper(downloadedImages.get(index));
            AppHelpers.putString("cw", "" + (index + 1));
        }
        return Result.success();
    }
}
