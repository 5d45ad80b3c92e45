package api;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;
import com.welneza.neon.App;
import com.welneza.neon.R;

import model.ImageItem;
import storage.WallpaperStore;

/**
 * Merged client class; kind picks the role. 24 fetches from the wallpaper server, 29 is the
 * result callback of ImageSaver for a download, 17 is the feedback mail's success callback.
 */
public final class ApiClient implements BackgroundMail.OnSuccessCallback {
    /** One queue for the whole app, created on the first fetch. */
    private static RequestQueue queue;

    public final int kind;

    public ApiClient(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 24: a GET to the wallpaper server. The key "categories" asks for api/categories.php
     * (a WallpaperCatalog body); any other key is a category id or name and asks for
     * api/getCat.php?cat=key&page=page&pageSize=amount&seed=seed (a Category body whose items are
     * that page). The body goes to callback.onResponse, a failure to callback.onErrorResponse,
     * both on the main thread.
     */
    public <T extends Response.Listener<String> & Response.ErrorListener> void fetch(String key, int page, int amount, T callback, int seed) {
        String base = App.instance.getString(R.string.api_content) + "api/";
        String url;
        if ("categories".equals(key)) {
            url = base + "categories.php";
        } else {
            url = base + "getCat.php?cat=" + Uri.encode(key)
                    + "&page=" + page
                    + "&pageSize=" + amount
                    + "&seed=" + seed;
        }
        Log.d("API", "Fetching: " + url);
        requestQueue().add(new StringRequest(Request.Method.GET, url, callback, callback));
    }

    /**
     * Built by hand rather than with Volley.newRequestQueue, whose legacy Apache-HTTP branch needs
     * org.apache.http classes that the Robolectric host lacks. Nothing is cached: every page and
     * seed is its own answer. Also used for the events (App) and the category viewer's pages.
     */
    public static synchronized RequestQueue requestQueue() {
        if (queue == null) {
            queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
            queue.start();
        }
        return queue;
    }

    /**
     * Kind 29: called by ImageSaver on the main thread once the file at path is written
     * (success) or could not be written. On success the pending download of WallpaperStore is
     * recorded as downloaded and its listener gets 100; on failure it gets -1.
     */
    public void onImageSaved(String path, boolean success) {
        ImageItem item = WallpaperStore.pending;
        if (success && item != null) {
            WallpaperStore.markDownloaded(item);
        }
        WallpaperStore.pending = null;
        if (WallpaperStore.listener != null) {
            WallpaperStore.listener.onProgress(success && item != null ? 100 : -1);
        }
    }

    /** Kind 17: the feedback mail went out. The mail object shows its own success text. */
    @Override
    public void onSuccess() {
        Log.d("BackgroundMail", "feedback mail sent");
    }
}
