package setup;

import storage.FavoritesStore;
import storage.WallpaperStore;

/**
 * Start-up initialisation: loads the stored favourites and downloaded wallpapers.
 */
public final class AppSetup {

    private AppSetup() {
    }

    /**
     * Loads both stores from their saved state. Loading again replaces the lists with the saved
     * ones, so a second call is harmless.
     */
    public static void init() {
        FavoritesStore.load();
        WallpaperStore.load();
    }
}
