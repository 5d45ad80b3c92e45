package model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A wallpaper category. A banner category carries a web URL to open instead of wallpapers. The
 * server sends the category with "items" holding one page of its wallpapers; an empty page means
 * the end of the category.
 */
public class Category {
    public int id;
    public String name;
    public boolean isBanner;
    public String url;
    public List<ImageItem> items = new ArrayList<>();

    /**
     * Reads id, name, isBanner, url and the "items" array. items is never null: a category
     * without the array gets an empty list.
     */
    public static Category fromJson(JSONObject json) {
        Category category = new Category();
        category.id = json.optInt("id");
        category.name = json.isNull("name") ? null : json.optString("name", null);
        category.isBanner = json.optBoolean("isBanner", false);
        category.url = json.isNull("url") ? null : json.optString("url", null);
        JSONArray array = json.optJSONArray("items");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    category.items.add(ImageItem.fromJson(item));
                }
            }
        }
        return category;
    }

    @Override
    public String toString() {
        return "Category{" + id + ", " + name + "}";
    }
}
