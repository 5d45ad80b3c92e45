package app.listeners;

import Views.CropOverlayView;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welneza.neon.ImageCropActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles pan, pinch-zoom and rotation of the crop image. touchMode 0 means idle, 1 means drag and
 * 2 means pinch.
 */
public final class CropTouchListener implements View.OnTouchListener {
    public final ImageCropActivity activity;

    public CropTouchListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int i2 = ImageCropActivity.requestCode;
        float x;
        float y;
        // Masking with 255 strips the pointer index, so the secondary pointer down and up events
        // compare as 5 and 6.
        int action = event.getAction() & 255;
        Matrix matrix = this.activity.matrix;
        Matrix matrix2 = this.activity.savedMatrix;
        // On down, the matrix and touch point are snapshotted. Each later move is applied to that
        // snapshot, not added to the last frame.
        if (action == 0) {
            PointF start = this.activity.start;
            matrix2.set(matrix);
            start.set(event.getX(), event.getY());
            this.activity.touchMode = 1;
            return true;
        } else if (action == 1 || action == 6) {
            this.activity.touchMode = 0;
            return true;
        } else if (action != 2) {
            if (action == 5) {
                PointF mid = this.activity.mid;
                if (event.getPointerCount() >= 2) {
                    float ss = ImageCropActivity.spacing(event);
                    this.activity.oldDist = ss;
                    // Pinch mode starts only when the fingers are more than 10 px apart, which
                    // keeps the scale ratio from blowing up. oldDist and lastAngle are recorded
                    // either way.
                    if (ss > 10.0f) {
                        matrix2.set(matrix);
                        if (event.getPointerCount() >= 2) {
                            x = (event.getX(0) + event.getX(1)) / 2.0f;
                            y = (event.getY(0) + event.getY(1)) / 2.0f;
                            mid.set(x, y);
                        }
                        this.activity.touchMode = 2;
                    }
                    this.activity.lastAngle = ImageCropActivity.rotation(event);
                }
                return true;
            }
            return true;
        } else {
            PointF start2 = this.activity.start;
            PointF mid2 = this.activity.mid;
            int i3 = this.activity.touchMode;
            if (i3 == 1) {
                // The offset is the total since down: start x 100 and current x 130 translate by
                // 30.
                matrix.set(matrix2);
                matrix.postTranslate(event.getX() - start2.x, event.getY() - start2.y);
            } else if (i3 == 2 && event.getPointerCount() >= 2) {
                float newSS = ImageCropActivity.spacing(event);
                if (newSS > 10.0f) {
                    // Scale is relative to the spacing at pinch start, so 200 px growing to 300 px
                    // gives 1.5, about the saved midpoint.
                    float scale = newSS / this.activity.oldDist;
                    matrix.set(matrix2);
                    float scalex = mid2.x;
                    float scaley = mid2.y;
                    matrix.postScale(scale, scale, scalex, scaley);
                    float newAngle = ImageCropActivity.rotation(event);
                    float f2 = this.activity.lastAngle;
                    float f3 = mid2.x;
                    float f4 = mid2.y;
                    // Rotates the saved matrix by the angle turned since the pinch began.
                    matrix.postRotate(newAngle - f2, f3, f4);
                }
            }
            ImageView imageView = this.activity.imageView;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            // After every move the overlay receives the new image bounds, with true passed along.
            imageView.setImageMatrix(matrix);
            Bitmap bitmap = this.activity.bitmap;
            if (bitmap != null) {
                CropOverlayView cropOverlay = this.activity.cropOverlay;
                if (cropOverlay != null) {
                    cropOverlay.setImageBounds(this.activity.getImageBounds(bitmap), true);
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("cropOverlay");
                throw null;
            }
            return true;
        }
    }
}
