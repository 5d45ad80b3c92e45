/*
 * Tests ActivityImageViewer, which receives its item through the static imageItem field rather
 * than through the intent. One test taps the picture on WallpaperListViewer's page and checks the
 * title and the centre pixel of the shown image; it runs with native graphics so real pixels can
 * be read. The others open the screen directly through openOn and check the result each button
 * sets, and that the screen finishes when there is no item.
 */
package com.welneza.neon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import app.gallery.ThumbnailFragment;
import model.ImageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ActivityImageViewer, opened by a tap on the wallpaper viewer's picture. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest extends AppTestBase {

    @Before
    public void noMainScreen() {
        // The static main-screen reference is cleared so that nothing left by an earlier test
        // remains.
        MainActivity.instance = null;
    }

    private static ActivityImageViewer openOn(ImageItem item) {
        // The item is handed over through the static field before the activity is built, since the
        // intent carries nothing about it.
        ActivityImageViewer.imageItem = item;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityImageViewer.class);
        return Robolectric.buildActivity(ActivityImageViewer.class, intent).setup().get();
    }

    @Test
    public void tapOnTheViewersPictureShowsThatWallpapersImageAndTitle() {
        List<ImageItem> items = UiSteps.items(server, 3);
        WallpaperListViewer.wallpapers = items;
        WallpaperListViewer.currentItem = items.get(1);
        WallpaperListViewer viewer = Robolectric.buildActivity(WallpaperListViewer.class).setup().get();
        ThumbnailFragment[] page = new ThumbnailFragment[1];
        waitFor(() -> {
            page[0] = UiSteps.fragment(viewer, ThumbnailFragment.class, null, f -> f.item.id == items.get(1).id);
            return page[0] != null && page[0].thumbnail != null;
        });
        // The tap must start ActivityImageViewer and leave the very same item object in the static
        // field.
        page[0].thumbnail.performClick();
        Intent started = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ActivityImageViewer.class.getName(), started.getComponent().getClassName());
        assertSame(items.get(1), ActivityImageViewer.imageItem);

        ActivityImageViewer screen = Robolectric.buildActivity(ActivityImageViewer.class, started).setup().get();
        assertEquals(items.get(1).name, screen.titleView.getText().toString());
        waitFor(() -> screen.imageView.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) screen.imageView.getDrawable()).getBitmap();
        // OR-ing 0xFF000000 adds full alpha to the server's colour; for example, 0x00FF00 becomes
        // 0xFF00FF00.
        assertEquals(0xFF000000 | server.wallpapers().get(1).rgb, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void nextAnswersOkWithResultTwoAndBackJustCloses() {
        ActivityImageViewer screen = openOn(UiSteps.items(server, 1).get(0));
        // The next button finishes with RESULT_OK and the extra "result" set to 2; the getIntExtra
        // default of 0 would show the extra is missing.
        screen.nextButton.performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("result", 0));

        ActivityImageViewer other = openOn(UiSteps.items(server, 1).get(0));
        // The previous button sets no result, so the code stays RESULT_CANCELED.
        other.previousButton.performClick();
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(other).getResultCode());
    }

    @Test
    public void withoutAnItemTheScreenClosesAtOnce() {
        // A null item must make the screen finish during setup.
        assertTrue(openOn(null).isFinishing());
    }
}
