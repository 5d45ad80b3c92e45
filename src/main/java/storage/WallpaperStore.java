package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.welneza.neon.App;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.listeners.ImageLoadListener;
import model.ImageItem;

/**
 * The downloaded wallpapers. Each is a file named after its id in ImageItem.getDownloadDir(); the
 * items themselves (name and URLs) are kept as a JSON array in preferences. One download runs at a
 * time: its item waits in pending and its listener in listener.
 */
public final class WallpaperStore {
    /** Download progress: 100 when stored, -1 when the download or the save failed. */
    public interface ProgressListener {
        void onProgress(int percent);
    }

    private static final String PREFS = "wallpaper_store";
    private static final String KEY = "downloaded";

    /** The listener of the running download; always calls through on the main thread. */
    public static ProgressListener listener;
    /** The item of the running download, recorded as downloaded once its file is saved. */
    public static ImageItem pending;

    private static final ArrayList<ImageItem> downloaded = new ArrayList<>();

    private WallpaperStore() {
    }

    /** True when the item's file is stored; false for null. */
    public static boolean isDownloaded(ImageItem item) {
        if (item == null) return false;
        return new File(item.getFilePath()).isFile();
    }

    /** A copy of the downloaded wallpapers in download order, only those whose file still exists. */
    public static synchronized ArrayList<ImageItem> downloadedWallpapers() {
        ArrayList<ImageItem> result = new ArrayList<>();
        for (ImageItem item : downloaded) {
            if (isDownloaded(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Loads item.url as a bitmap through Glide. ImageLoadListener's default kind saves it to
     * item.getFilePath() with ImageSaver, whose ApiClient(29) callback records the item and
     * reports 100 (or -1) to the listener.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void download(ImageItem item, ProgressListener progressListener) {
        pending = item;
        listener = new MainThreadListener(progressListener);
        // The raw cast lets the listener serve any resource type; this one gets a Bitmap.
        Glide.with(App.instance).asBitmap().load(item.url).listener((RequestListener) new ImageLoadListener(3, item)).submit();
    }

    /** Adds the item to the downloaded list (once) and stores the list. */
    public static synchronized void markDownloaded(ImageItem item) {
        if (!downloaded.contains(item)) {
            downloaded.add(item);
        }
        save();
    }

    /**
     * Rebuilds the list from preferences, keeping the items whose file exists, then adds any
     * stored file ("<id>.jpg") the preferences do not know, as an item with only its id.
     */
    public static synchronized void load() {
        downloaded.clear();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json == null) continue;
                ImageItem item = ImageItem.fromJson(json);
                if (isDownloaded(item) && !downloaded.contains(item)) {
                    downloaded.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        File[] files = ImageItem.getDownloadDir().listFiles();
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                if (!file.isFile() || !fileName.endsWith(".jpg")) continue;
                try {
                    ImageItem item = new ImageItem();
                    item.id = Integer.parseInt(fileName.substring(0, fileName.length() - 4));
                    if (!downloaded.contains(item)) {
                        downloaded.add(item);
                    }
                } catch (NumberFormatException ignored) {
                    // Not a wallpaper file (e.g. a half-written ".tmp" leftover).
                }
            }
        }
    }

    private static void save() {
        JSONArray array = new JSONArray();
        for (ImageItem item : downloaded) {
            array.put(item.toJson());
        }
        prefs().edit().putString(KEY, array.toString()).apply();
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Forwards progress to the download's listener on the main thread: Glide reports a failed
     * load on its own thread, and the listener touches dialogs and toasts.
     */
    private static final class MainThreadListener implements ProgressListener {
        private final ProgressListener target;

        MainThreadListener(ProgressListener target) {
            this.target = target;
        }

        @Override
        public void onProgress(final int percent) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                target.onProgress(percent);
            } else {
                new Handler(Looper.getMainLooper()).post(() -> target.onProgress(percent));
            }
        }
    }
}
