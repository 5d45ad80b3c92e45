// Stand-in for the API 36 class android.app.wallpaper.WallpaperDescription, which the API 35
// android-all jar lacks: Robolectric 4.18.1's ShadowWallpaperManager names it in its methods and
// fields, so without it WallpaperManager cannot even be initialised under Robolectric at API 35.
// Only the API 36 shadow methods use it; the app never does, so it lives with the tests.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    /** The crop hints of the description; none here. */
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
