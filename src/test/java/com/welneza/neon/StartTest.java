/*
 * Starts the app from its launcher intent and checks that the main pager opens on the home grid.
 * It then waits for the first page and its thumbnails, draws the whole window into a bitmap and
 * writes it out as a PNG screenshot.
 */
package com.welneza.neon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.gallery.SeededGridFragment;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Native graphics mode makes drawing produce real pixels, so the saved screenshot shows the screen
 * instead of a blank image.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensMainScreenOnTheHomePage() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.welneza.neon");
        assertNotNull(launch);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        // Asks the adapter for page 1, the middle of the three, which must be the home grid.
        SeededGridFragment home = (SeededGridFragment) activity.viewPager.getAdapter()
                .instantiateItem(activity.viewPager, 1);
        assertEquals("home", home.categoryName);
        waitFor(() -> home.loader != null && home.loader.getItemCount() == 30);
        // Let the thumbnails arrive before the screen is drawn.
        for (int i = 0; i < 20; i++) {
            waitFor(() -> true);
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the PNG matches the window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The output path can be set with the screenshot system property; otherwise the file goes
        // to target/main-screen.png, relative to the working directory.
        File png = new File(System.getProperty("screenshot", "target/main-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen saved to " + png);
    }
}
