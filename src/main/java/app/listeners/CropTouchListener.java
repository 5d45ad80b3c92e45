/*
 * Turns touch gestures on the crop screen into changes to ImageCropActivity's image matrix: one
 * finger drags, and two fingers scale and rotate around their midpoint. All gesture state (matrix,
 * savedMatrix, start, mid, oldDist, lastAngle, touchMode) lives on the activity, and
 * FitCropRunnable also rewrites the same matrix. Each move rebuilds the matrix from the snapshot
 * taken when the gesture began, applies it to the image view and updates the crop overlay's image
 * bounds.
 */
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

public final class CropTouchListener implements View.OnTouchListener {
    public final ImageCropActivity activity;

    public CropTouchListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        float x;
        float y;
        // Masking strips the pointer index, so the secondary pointer down and up events compare
        // as ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        Matrix matrix = this.activity.matrix;
        Matrix savedMatrix = this.activity.savedMatrix;
        if (action == MotionEvent.ACTION_DOWN) {
            PointF start = this.activity.start;
            // The snapshot lets each move apply the total offset from the start, instead of adding
            // up small steps.
            savedMatrix.set(matrix);
            start.set(event.getX(), event.getY());
            // touchMode 1 is drag, 2 is pinch and 0 is idle.
            this.activity.touchMode = 1;
            return true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            // Lifting any finger ends the gesture. After one finger of a pinch lifts, the
            // remaining finger does not drag until a new ACTION_DOWN arrives.
            this.activity.touchMode = 0;
            return true;
        } else if (action != MotionEvent.ACTION_MOVE) {
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                PointF mid = this.activity.mid;
                if (event.getPointerCount() >= 2) {
                    float spacing = ImageCropActivity.spacing(event);
                    this.activity.oldDist = spacing;
                    // Only a spacing above 10 switches to pinch mode, so the oldDist used as the
                    // divisor in a move is above 10 when the pinch starts. Below that, touchMode
                    // keeps its previous value.
                    if (spacing > 10.0f) {
                        savedMatrix.set(matrix);
                        if (event.getPointerCount() >= 2) {
                            x = (event.getX(0) + event.getX(1)) / 2.0f;
                            y = (event.getY(0) + event.getY(1)) / 2.0f;
                            mid.set(x, y);
                        }
                        this.activity.touchMode = 2;
                    }
                    // The starting angle is recorded even when the spacing was too small to begin
                    // a pinch.
                    this.activity.lastAngle = ImageCropActivity.rotation(event);
                }
                return true;
            }
            return true;
        } else {
            PointF start = this.activity.start;
            PointF mid = this.activity.mid;
            int touchMode = this.activity.touchMode;
            if (touchMode == 1) {
                matrix.set(savedMatrix);
                matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
            } else if (touchMode == 2 && event.getPointerCount() >= 2) {
                float newSpacing = ImageCropActivity.spacing(event);
                if (newSpacing > 10.0f) {
                    // Example: fingers 100 px apart at pointer down and 150 px apart now give a
                    // scale of 1.5, applied to the saved matrix around mid.
                    float scale = newSpacing / this.activity.oldDist;
                    matrix.set(savedMatrix);
                    matrix.postScale(scale, scale, mid.x, mid.y);
                    float newAngle = ImageCropActivity.rotation(event);
                    // Rotates the saved matrix by the angle turned since the pinch began.
                    matrix.postRotate(newAngle - this.activity.lastAngle, mid.x, mid.y);
                }
            }
            ImageView imageView = this.activity.imageView;
            // Throws if the activity's imageView was never initialised.
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imageView");
                throw null;
            }
            imageView.setImageMatrix(matrix);
            Bitmap bitmap = this.activity.bitmap;
            // Without a bitmap the overlay keeps its old bounds; only the image matrix changes.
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
