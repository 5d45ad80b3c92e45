package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of all categories, as api/categories.php sends it: {"categories": [category, ...]}.
 */
public class WallpaperCatalog {
    public List<Category> items = new ArrayList<>();

    /** Reads the "categories" array (each entry through Category.fromJson); never a null list. */
    public static WallpaperCatalog fromJson(JSONObject json) {
        WallpaperCatalog catalog = new WallpaperCatalog();
        JSONArray array = json.optJSONArray("categories");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject category = array.optJSONObject(i);
                if (category != null) {
                    catalog.items.add(Category.fromJson(category));
                }
            }
        }
        return catalog;
    }
}
