package model;

import com.welneza.neon.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import storage.WallpaperStore;

/**
 * One wallpaper as the server lists it. The id names its stored file, so two items with the same
 * id are the same wallpaper.
 */
public class ImageItem {
    public int id;
    public String name;
    /** Full-size image URL. */
    public String url;
    /** Small preview URL. */
    public String thumbUrl;

    /**
     * The folder downloaded wallpapers are stored in: "wallpapers" under the app's files folder,
     * created when missing.
     */
    public static File getDownloadDir() {
        File dir = new File(App.instance.getFilesDir(), "wallpapers");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The stored file of this wallpaper in the download folder, e.g. ".../wallpapers/101.jpg". It
     * exists only once the wallpaper has been downloaded.
     */
    public String getFilePath() {
        return new File(getDownloadDir(), id + ".jpg").getPath();
    }

    /** Where the crop screen writes its result for this wallpaper ("crops" under the files folder). */
    public String getCropPath() {
        File dir = new File(App.instance.getFilesDir(), "crops");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return new File(dir, id + ".jpg").getPath();
    }

    /** The stored file once downloaded, else the remote URL; either is a Glide model. */
    public Object imageSource() {
        if (WallpaperStore.isDownloaded(this)) {
            return new File(getFilePath());
        }
        return url;
    }

    /** Reads the server's item fields id, name, url and thumbUrl; absent fields stay 0 or null. */
    public static ImageItem fromJson(JSONObject json) {
        ImageItem item = new ImageItem();
        item.id = json.optInt("id");
        item.name = json.isNull("name") ? null : json.optString("name", null);
        item.url = json.isNull("url") ? null : json.optString("url", null);
        item.thumbUrl = json.isNull("thumbUrl") ? null : json.optString("thumbUrl", null);
        return item;
    }

    /** The same fields fromJson reads, for the stores that persist items. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("url", url);
            json.put("thumbUrl", thumbUrl);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageItem)) return false;
        return id == ((ImageItem) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public String toString() {
        return "ImageItem{" + id + ", " + name + "}";
    }
}
