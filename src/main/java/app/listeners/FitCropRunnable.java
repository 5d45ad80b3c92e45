/*
 * Fits the crop activity's bitmap inside its image view, centred and scaled without distortion,
 * then passes the new image bounds and the reset flag to the crop overlay. It reads the view size
 * when it runs; before layout the width and height are 0, which makes the scale 0.
 */
package app.listeners;

import Views.CropOverlayView;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.welneza.neon.ImageCropActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FitCropRunnable implements Runnable {
    public final ImageCropActivity activity;
    public final boolean reset;

    public FitCropRunnable(ImageCropActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
    }

    @Override
    public final void run() {
        Bitmap bitmap = activity.bitmap;
        if (bitmap == null) {
            return;
        }
        ImageView imageView = activity.imageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageView");
            throw null;
        }
        float viewW = imageView.getWidth();
        float viewH = imageView.getHeight();
        float bmpW = bitmap.getWidth();
        float bmpH = bitmap.getHeight();
        float scaleX = viewW / bmpW;
        float scaleY = viewH / bmpH;
        // Example: a 1080x1920 view and a 2000x1000 bitmap give scaleX 0.54 and scaleY 1.92. The
        // smaller value, 0.54, makes the image 1080x540, offset by (0, 690).
        float scale = Math.min(scaleX, scaleY);
        Matrix matrix = activity.matrix;
        // setScale replaces the whole matrix, so any drag, pinch or rotation made by touch is
        // discarded.
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewW - (bmpW * scale)) / 2.0f, (viewH - (bmpH * scale)) / 2.0f);
        imageView.setImageMatrix(matrix);
        CropOverlayView cropOverlay = activity.cropOverlay;
        if (cropOverlay != null) {
            cropOverlay.setImageBounds(activity.getImageBounds(bitmap), this.reset);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("cropOverlay");
            throw null;
        }
    }
}
