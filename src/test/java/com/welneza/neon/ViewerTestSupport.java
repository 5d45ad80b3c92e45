package com.welneza.neon;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.ProgressBar;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import model.ImageItem;
import storage.WallpaperStore;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the viewer, download, share, set-wallpaper, crop and auto-wallpaper tests. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class ViewerTestSupport extends AppTestBase {

    @Before
    public void resetViewerStatics() {
        // No main screen: MainActivity.showInterstitial runs every callback at once.
        MainActivity.instance = null;
        WallpaperListViewer.setDialogOpen = false;
    }

    static int rgb(int id) {
        return server.wallpapers().stream().filter(w -> w.id == id).findFirst().get().rgb;
    }

    /** The wallpaper as the server lists it. */
    static ImageItem item(int id) {
        ImageItem item = new ImageItem();
        item.id = id;
        item.name = server.wallpapers().stream().filter(w -> w.id == id).findFirst().get().name;
        item.url = server.baseUrl() + "img/" + id + ".png";
        item.thumbUrl = server.baseUrl() + "thumb/" + id + ".png";
        return item;
    }

    /** Opens the viewer the way a grid cell does (MultiActionClickListener kind 5). */
    static WallpaperListViewer openViewer(ImageItem current, ImageItem... list) {
        WallpaperListViewer.wallpapers = new ArrayList<>(Arrays.asList(list));
        WallpaperListViewer.currentItem = current;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperListViewer.class);
        return Robolectric.buildActivity(WallpaperListViewer.class, intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get();
    }

    /** Writes the item's stored file as a finished download does; the store reloads as at start. */
    static void store(ImageItem item, Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(item.getFilePath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        WallpaperStore.load();
    }

    static void store(int id) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF000000 | rgb(id));
        store(item(id), bitmap);
    }

    static Bitmap decode(String path) throws IOException {
        byte[] bytes = Files.readAllBytes(new File(path).toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The loading popup shown so far (the only dialog with a ProgressBar), or null. */
    static Dialog loadingPopup() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = dialog.findViewById(R.id.content);
            if (content instanceof ViewGroup && ((ViewGroup) content).getChildAt(0) instanceof ProgressBar) {
                return dialog;
            }
        }
        return null;
    }

    /**
     * Opens the viewer's info menu and picks the item; returns the title of its download item,
     * which tells the menu of a stored wallpaper from the other.
     */
    static CharSequence pickMenu(WallpaperListViewer viewer, int id) {
        viewer.findViewById(R.id.info_button).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem menuItem = popup.getMenu().findItem(id);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menuItem);
        idle();
        return popup.getMenu().findItem(R.id.download).getTitle();
    }

    /** The wallpaper the shadow WallpaperManager holds for FLAG_SYSTEM or FLAG_LOCK. */
    static Bitmap wallpaperOf(int which) {
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(which);
    }

    static boolean near(int rgb, int pixel) {
        return Math.abs(Color.red(pixel) - Color.red(rgb)) < 20 && Math.abs(Color.green(pixel) - Color.green(rgb)) < 20
                && Math.abs(Color.blue(pixel) - Color.blue(rgb)) < 20;
    }

    static void assertColor(int rgb, int pixel) {
        assertTrue(String.format("%06X vs %08X", rgb, pixel), near(rgb, pixel));
    }

    /** The screen's wallpaper has the colour in its middle. */
    static void assertWallpaper(int which, int rgb) {
        Bitmap wallpaper = wallpaperOf(which);
        assertNotNull(wallpaper);
        assertColor(rgb, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
    }
}
