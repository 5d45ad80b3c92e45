package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.welneza.neon.App;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import model.ImageItem;

/**
 * The favourite wallpapers. Callers add to and remove from favorites, then call save(), which
 * writes the list as a JSON array into preferences, so favourites survive a restart.
 */
public final class FavoritesStore {
    private static final String PREFS = "favorites_store";
    private static final String KEY = "favorites";

    public static List<ImageItem> favorites = new ArrayList<>();

    private FavoritesStore() {
    }

    /** The stored favourite with the item's id, or null (also for a null item). */
    public static ImageItem find(ImageItem item) {
        if (item == null) return null;
        for (ImageItem favorite : favorites) {
            if (favorite != null && favorite.id == item.id) {
                return favorite;
            }
        }
        return null;
    }

    /** A copy of the favourites, so reordering it (shuffle) leaves the store alone. */
    public static List<ImageItem> getAll() {
        return new ArrayList<>(favorites);
    }

    /** Writes favorites to preferences; App's start-up has loaded them (AppSetup.init). */
    public static void save() {
        JSONArray array = new JSONArray();
        for (ImageItem item : favorites) {
            if (item != null) {
                array.put(item.toJson());
            }
        }
        prefs().edit().putString(KEY, array.toString()).apply();
    }

    /** Reads the stored favourites into favorites (the same list object, refilled). */
    public static void load() {
        favorites.clear();
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    ImageItem item = ImageItem.fromJson(json);
                    if (!favorites.contains(item)) {
                        favorites.add(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SharedPreferences prefs() {
        return App.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
