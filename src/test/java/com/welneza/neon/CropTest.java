/*
 * Tests ImageCropActivity as the viewer's crop menu item launches it for a stored wallpaper.
 * Gestures are built from MotionEvents in the overlay's coordinates, shifted by the overlay's top,
 * and sent through the activity window. applyAndCheck maps points of the crop rectangle back to
 * source pixels through the inverse of the crop matrix. It requires the saved file to match the
 * source colours at those points and to equal the rectangle's size divided by the matrix scale.
 * Other tests cover the overlay's shading, pinch zoom with rotation, each corner handle, cancel,
 * and input that cannot be decoded.
 */
package com.welneza.neon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import model.ImageItem;

import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The crop screen opened from the viewer. */
public class CropTest extends ViewerTestSupport {
    /**
     * The top-left quarter's colour without alpha, matching pixels read with alpha masked off.
     */
    private static final int RED = 0xE02020;

    /** 400x400 in four colours split at 160: red top left, then green, blue and yellow. */
    private static Bitmap quarters() {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                bitmap.setPixel(x, y, y < 160 ? (x < 160 ? 0xFFE02020 : 0xFF20E020) : (x < 160 ? 0xFF2020E0 : 0xFFE0E020));
            }
        }
        return bitmap;
    }

    /**
     * Builds one pointer per x,y pair, with ids counting up from 0. The caller packs any pointer
     * index bits into the action.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0, pressure and size are 1, and there is no meta state,
        // button state, precision or flags.
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    /**
     * One or two fingers put down at from, moved to to in ten steps and lifted, through the window;
     * the points are in the overlay's (and the image's) own coordinates.
     */
    private static void gesture(ImageCropActivity crop, float[] from, float[] to) {
        // Window y differs from overlay y by the overlay's top, which is added to every y value
        // below.
        float top = crop.cropOverlay.getTop();
        float[] down = from.clone(), at = new float[to.length];
        // Odd indices hold y values.
        for (int i = 1; i < from.length; i += 2) down[i] += top;
        crop.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, down[0], down[1]));
        // Pointer index 1 in the action's index bits marks the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        if (from.length == 4) {
            // With two fingers, a one-pointer down comes first, then a pointer-down that carries
            // both.
            crop.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | second, down));
        }
        for (int step = 1; step <= 10; step++) {
            // Linear steps, so at step 5 a finger going from 100 to 140 is at 120. The top offset
            // is added only to y entries, where i % 2 is 1.
            for (int i = 0; i < to.length; i++) at[i] = from[i] + (to[i] - from[i]) * step / 10 + (i % 2) * top;
            crop.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, at));
        }
        if (to.length == 4) {
            // The second finger lifts first, so the final up carries one pointer.
            crop.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | second, at));
        }
        crop.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, at[0], at[1]));
        // Lets posted redraws and callbacks run before the test reads the crop state.
        idle();
    }

    /**
     * The matrix scale even when it rotates: the length of its first column, so a 90-degree turn
     * at scale 2 (scale x 0, skew y 2) still gives 2.
     */
    private static float scale(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return (float) Math.hypot(v[Matrix.MSCALE_X], v[Matrix.MSKEW_Y]);
    }

    /** The crop screen of the viewer's info menu (for a stored wallpaper), and its request. */
    private static ShadowActivity.IntentForResult openCrop(WallpaperListViewer viewer) {
        pickMenu(viewer, R.id.crop_now);
        // The crop is started for a result, and the test later feeds that result back through
        // receiveResult.
        return shadowOf(viewer).getNextStartedActivityForResult();
    }

    private static ImageCropActivity start(ShadowActivity.IntentForResult launched) {
        assertEquals(ImageCropActivity.class.getName(), launched.intent.getComponent().getClassName());
        // Built from the exact intent the viewer sent, so the input and output paths are the
        // viewer's.
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, launched.intent).setup().get();
        idle();
        return crop;
    }

    /**
     * Applies the crop and checks the file against what the screen showed in the crop rectangle:
     * the rectangle at the image's scale, each point in the colour of the source pixel shown there.
     */
    private static Bitmap applyAndCheck(ImageCropActivity crop, Bitmap source) throws Exception {
        RectF rect = crop.cropOverlay.getCropRect();
        Matrix toSource = new Matrix();
        // The inverse maps screen points inside the rectangle back to source pixels, and a matrix
        // that cannot be inverted fails here.
        assertTrue(crop.matrix.invert(toSource));
        float scale = scale(crop.matrix);
        crop.findViewById(R.id.btnApply).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getStringExtra("croppedImagePath");
        // The result names the output path from the launch intent, in absolute form.
        assertEquals(new File(crop.getIntent().getStringExtra("outputPath")).getAbsolutePath(), path);
        Bitmap out = decode(path);
        // A tolerance of 2 absorbs rounding: for example, a 300-wide rectangle at scale 1.5 should
        // give a file about 200 pixels wide.
        assertEquals(rect.width() / scale, out.getWidth(), 2);
        assertEquals(rect.height() / scale, out.getHeight(), 2);
        int checked = 0;
        for (float fx : new float[]{0.15f, 0.5f, 0.85f}) {
            for (float fy : new float[]{0.15f, 0.5f, 0.85f}) {
                // Nine sample points, at 15, 50 and 85 percent across and down the rectangle.
                float[] p = {rect.left + fx * rect.width(), rect.top + fy * rect.height()};
                toSource.mapPoints(p);
                // Points near the colour borders are left out.
                if (Math.abs(p[0] - 160) > 8 && Math.abs(p[1] - 160) > 8) {
                    assertColor(source.getPixel((int) p[0], (int) p[1]) & 0xFFFFFF,
                            out.getPixel((int) (fx * out.getWidth()), (int) (fy * out.getHeight())));
                    checked++;
                }
            }
        }
        // At least four of the nine points must lie away from the borders for the colour check to
        // mean anything.
        assertTrue(checked >= 4);
        return out;
    }

    @Test
    public void cropFromTheViewerIsAppliedAndSetAsWallpaper() throws Exception {
        ImageItem item = item(105);
        Bitmap source = quarters();
        store(item, source);
        WallpaperListViewer viewer = openViewer(item, item);
        ShadowActivity.IntentForResult launched = openCrop(viewer);
        ImageCropActivity crop = start(launched);

        // The overlay lies inside the image and darkens only what is outside it.
        RectF rect = crop.cropOverlay.getCropRect();
        // The crop starts fully inside the drawn bounds of the image.
        assertTrue(crop.getImageBounds(crop.bitmap).contains(rect));
        Bitmap drawn = Bitmap.createBitmap(crop.cropOverlay.getWidth(), crop.cropOverlay.getHeight(), Bitmap.Config.ARGB_8888);
        crop.cropOverlay.draw(new Canvas(drawn));
        // Alpha 0xAA two pixels from the left edge, outside the crop at its centre height; alpha 0
        // at the crop's centre.
        assertEquals(0xAA, Color.alpha(drawn.getPixel(2, (int) rect.centerY())));
        assertEquals(0, Color.alpha(drawn.getPixel((int) rect.centerX(), (int) rect.centerY())));

        // The bottom-right handle pulled in, then the image dragged down and right from above the
        // crop: the crop keeps to the image, now over its red top-left quarter.
        gesture(crop, new float[]{rect.right, rect.bottom}, new float[]{rect.right - 40, rect.bottom - 40});
        // The 40-pixel pull of the handle moves the right edge by 40 on screen, within one pixel.
        assertEquals(rect.right - 40, crop.cropOverlay.getCropRect().right, 1);
        float s = scale(crop.matrix), above = rect.top / 2;
        // The drag starts above the crop, away from its handles, so it moves the image. Its length
        // is 120 source pixels converted to screen pixels through the scale s.
        gesture(crop, new float[]{rect.centerX(), above}, new float[]{rect.centerX() + 120 * s, above + 120 * s});
        Bitmap out = applyAndCheck(crop, source);
        assertColor(RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));

        // The viewer previews the crop, and its buttons set the cropped file.
        shadowOf(viewer).receiveResult(launched.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        idle();
        Dialog preview = latestDialog();
        assertTrue(preview.isShowing());
        // This screen choice must set the home screen, which is what FLAG_SYSTEM is checked for.
        tap(preview, R.id.clock_icon);
        waitFor(() -> wallpaperOf(FLAG_SYSTEM) != null);
        assertWallpaper(FLAG_SYSTEM, RED);
    }

    @Test
    public void pinchZoomsAndRotatesWhatIsCropped() throws Exception {
        ImageItem item = item(106);
        Bitmap source = quarters();
        store(item, source);
        ImageCropActivity crop = start(openCrop(openViewer(item, item)));
        RectF rect = crop.cropOverlay.getCropRect();
        float s = scale(crop.matrix), x = rect.centerX();
        // above lies halfway between the overlay top and the crop, below halfway between the crop
        // and the overlay bottom, and mid between the two.
        float above = rect.top / 2, below = (crop.cropOverlay.getHeight() + rect.bottom) / 2, mid = (above + below) / 2;
        // Ending at x plus and minus half on the mid line puts the fingers 1.5 times as far apart.
        // The line from the first finger to the second turns from straight down to straight left,
        // which is +90 degrees on a screen whose y grows downward.
        float half = 1.5f * (below - above) / 2;
        // Two fingers above and below the crop, spread by half again and turned a quarter clockwise
        // in ten moves.
        gesture(crop, new float[]{x, above, x, below}, new float[]{x + half, mid, x - half, mid});
        float[] v = new float[9];
        crop.matrix.getValues(v);
        assertEquals(1.5f * s, scale(crop.matrix), 0.01f);
        // atan2 of skew y over scale x is the matrix's rotation, which must match the quarter turn
        // of the fingers.
        assertEquals(90f, Math.toDegrees(Math.atan2(v[Matrix.MSKEW_Y], v[Matrix.MSCALE_X])), 0.5);
        applyAndCheck(crop, source);
    }

    @Test
    public void eachHandleOfAPortraitWallpapersFrameMovesItsCorner() throws Exception {
        ImageItem item = item(108);
        Bitmap source = Bitmap.createBitmap(300, 450, Bitmap.Config.ARGB_8888);
        source.eraseColor(0xFF000000 | RED);
        store(item, source);
        ImageCropActivity crop = start(openCrop(openViewer(item, item)));
        // The image fills the height between the header and the bar.
        assertEquals(crop.cropOverlay.getHeight(), crop.getImageBounds(crop.bitmap).height(), 1);
        for (int corner = 0; corner < 4; corner++) {
            RectF before = crop.cropOverlay.getCropRect(), expected = new RectF(before);
            // Corner 0 is top-left, 1 top-right, 2 bottom-left and 3 bottom-right, and each drag
            // moves its corner 10 pixels outward.
            boolean left = corner % 2 == 0, top = corner < 2;
            float x = left ? before.left : before.right, y = top ? before.top : before.bottom;
            float dx = left ? -10 : 10, dy = top ? -10 : 10;
            gesture(crop, new float[]{x, y}, new float[]{x + dx, y + dy});
            if (left) expected.left += dx; else expected.right += dx;
            if (top) expected.top += dy; else expected.bottom += dy;
            // Comparing short strings shows both rectangles on failure. An exact match means the
            // 10-pixel drag moved only that corner's two edges, by exactly 10.
            assertEquals("corner " + corner, expected.toShortString(), crop.cropOverlay.getCropRect().toShortString());
        }
    }

    @Test
    public void cancelReturnsNoFile() throws Exception {
        ImageItem item = item(107);
        store(107);
        WallpaperListViewer viewer = openViewer(item, item);
        ShadowActivity.IntentForResult launched = openCrop(viewer);
        ImageCropActivity crop = start(launched);
        crop.findViewById(R.id.btnCancel).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // Cancelling writes no file at the item's crop path.
        assertFalse(new File(item.getCropPath()).exists());
        // The dialog count before the cancelled result is delivered; an unchanged count shows that
        // the viewer opened no preview.
        int dialogs = ShadowDialog.getShownDialogs().size();
        shadowOf(viewer).receiveResult(launched.intent, Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void emptyOrUnreadableInputEndsWithResultZero() throws Exception {
        // Neither zero bytes nor plain text decodes as an image.
        for (String content : new String[]{"", "not an image"}) {
            File input = File.createTempFile("input", ".jpg", RuntimeEnvironment.getApplication().getFilesDir());
            Files.write(input.toPath(), content.getBytes());
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                    .putExtra("inputPath", input.getPath()).putExtra("outputPath", input.getPath() + ".crop");
            // Only create runs, and the activity is already finishing when it returns.
            ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, intent).create().get();
            assertTrue(crop.isFinishing());
            // Result code 0 is RESULT_CANCELED.
            assertEquals(0, shadowOf(crop).getResultCode());
        }
    }
}
