/*
 * Handles two kinds of click; the mode decides what owner and path hold. Mode 0 confirms a crop:
 * it maps the overlay's crop rectangle from view coordinates back to bitmap pixels using the
 * activity's matrix, cuts out that region and writes it as a JPEG at quality 100 to the path. It
 * then returns the file's absolute path in the extra "croppedImagePath" with RESULT_OK and
 * finishes the activity. A missing input or any failure gives RESULT_CANCELED instead.
 */
package app.listeners;

import Views.CropOverlayView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import app.util.ObjectAdapter;

import com.welneza.neon.ImageCropActivity;
import com.welneza.neon.WallpaperListViewer;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class MultiActionClickListener3 implements View.OnClickListener {
    public final Object owner;
    /**
     * Holds the destination path String in mode 0 and the Dialog to close in any other mode.
     */
    public final Object path;
    public final int mode;

    public MultiActionClickListener3(int mode, Object owner, Object path) {
        this.mode = mode;
        this.owner = owner;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0: {
                ImageCropActivity activity = (ImageCropActivity) owner;
                Bitmap originalBitmap = activity.bitmap;
                if (originalBitmap == null) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    return;
                }

                String destPath = (String) path;
                if (destPath == null || destPath.length() == 0) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    return;
                }

                CropOverlayView overlay = activity.cropOverlay;
                if (overlay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cropOverlay");
                    throw null;
                }

                // The corner coordinates are saved under left, top, right and bottom before
                // cropping; apply() writes them asynchronously.
                if (overlay.persistCrop) {
                    overlay.prefs.edit()
                            .putFloat("left", overlay.topLeft.x)
                            .putFloat("top", overlay.topLeft.y)
                            .putFloat("right", overlay.bottomRight.x)
                            .putFloat("bottom", overlay.bottomRight.y)
                            .apply();
                }

                RectF cropRect = overlay.getCropRect();

                float[] values = new float[9];
                activity.matrix.getValues(values);
                // Without rotation the matrix holds only scale and translation. Pinching scales x
                // and y equally, so MSCALE_X is the single scale factor.
                float scale = values[Matrix.MSCALE_X];
                float transX = values[Matrix.MTRANS_X];
                float transY = values[Matrix.MTRANS_Y];

                // With a rotation in the matrix, the bitmap is first rotated the same way, so the
                // mapping below only has to undo the scale and the offset of the rotated copy.
                if (values[Matrix.MSKEW_Y] != 0f) {
                    Matrix rotation = new Matrix();
                    // For a scale s and an angle θ, MSCALE_X is s·cosθ and MSKEW_Y is s·sinθ. So
                    // atan2 recovers θ, and the hypot below recovers s.
                    rotation.setRotate((float) Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X])));
                    RectF rotatedBounds = new RectF(0f, 0f, originalBitmap.getWidth(), originalBitmap.getHeight());
                    rotation.mapRect(rotatedBounds);
                    // createBitmap shifts the rotated copy so that its bounds start at 0, 0. That
                    // is why the rotated bounds' left and top, scaled, are added to the
                    // translation.
                    originalBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), rotation, true);
                    scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
                    transX += scale * rotatedBounds.left;
                    transY += scale * rotatedBounds.top;
                }

                int bitmapW = originalBitmap.getWidth();
                int bitmapH = originalBitmap.getHeight();

                // Example: with cropRect.left 300, transX 100 and scale 0.5, cropX is 400, and a
                // crop 540 px wide becomes 1080 bitmap pixels. The int cast truncates toward zero.
                int cropX = (int)((cropRect.left - transX) / scale);
                int cropY = (int)((cropRect.top - transY) / scale);
                int cropWidth = (int)(cropRect.width() / scale);
                int cropHeight = (int)(cropRect.height() / scale);

                // The origin is clamped into the bitmap first; the width and height are then
                // trimmed so the region ends inside it.
                cropX = RangesKt.coerceIn(cropX, 0, bitmapW);
                cropY = RangesKt.coerceIn(cropY, 0, bitmapH);

                if (cropX + cropWidth > bitmapW) {
                    cropWidth = bitmapW - cropX;
                }
                if (cropY + cropHeight > bitmapH) {
                    cropHeight = bitmapH - cropY;
                }

                // A region with no area, for example a crop lying wholly off the image, cancels
                // the crop.
                if (cropWidth <= 0 || cropHeight <= 0) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    return;
                }

                Bitmap cropped;
                try {
                    cropped = Bitmap.createBitmap(originalBitmap, cropX, cropY, cropWidth, cropHeight);
                } catch (Exception e) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    return;
                }

                Intrinsics.checkNotNull(cropped);

                try {
                    File outputFile = new File(destPath);
                    File parent = outputFile.getParentFile();
                    if (parent != null) {
                        // The result of mkdirs is not checked. If the folder is still missing,
                        // opening the stream throws, and the outer catch turns that into
                        // RESULT_CANCELED.
                        parent.mkdirs();
                    }
                    FileOutputStream fos = new FileOutputStream(outputFile);
                    try {
                        // If compress throws, closeFinally closes the stream with the failure
                        // attached and the failure is rethrown. An Exception then reaches the
                        // outer catch.
                        cropped.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    } catch (Throwable failure) {
                        try {
                            throw failure;
                        } catch (Throwable t) {
                            CloseableKt.closeFinally(fos, failure);
                            throw t;
                        }
                    }
                    fos.close();

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("croppedImagePath", outputFile.getAbsolutePath());
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                } catch (Exception e) {
                    activity.setResult(Activity.RESULT_CANCELED);
                }

                // The activity finishes after either result is set.
                activity.finish();
                break;
            }
            // Hands the pending WallpaperListViewer.selectedMinutes to the adapter, then closes the
            // dialog.
            default: {
                ObjectAdapter adapter = (ObjectAdapter) this.owner;
                adapter.q(WallpaperListViewer.selectedMinutes);
                Dialog dialog = (Dialog) this.path;
                dialog.dismiss();
                break;
            }
        }
    }

}
