package tasks;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import api.ApiClient;

/**
 * Writes a bitmap to a file off the main thread and reports back on the main thread through
 * callback.onImageSaved(path, success). The bitmap is written as JPEG to a temporary file first
 * and renamed, so path never holds a half-written image.
 */
public final class ImageSaver {
    /** Shared by all saves; its one daemon thread writes the files in order. */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ImageSaver");
        thread.setDaemon(true);
        return thread;
    });

    public final Bitmap bitmap;
    public final String path;
    public final ApiClient callback;

    public ImageSaver(Bitmap bitmap, String path, ApiClient callback) {
        this.bitmap = bitmap;
        this.path = path;
        this.callback = callback;
    }

    /** Starts the save; the callback runs later on the main looper. */
    public void execute() {
        EXECUTOR.execute(() -> {
            final boolean success = save();
            new Handler(Looper.getMainLooper()).post(() -> callback.onImageSaved(path, success));
        });
    }

    private boolean save() {
        File target = new File(path);
        File temp = new File(path + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                throw new IOException("compress failed");
            }
        } catch (IOException | RuntimeException e) {
            Log.e("ImageSaver", "could not save " + path, e);
            temp.delete();
            return false;
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            return false;
        }
        return true;
    }
}
