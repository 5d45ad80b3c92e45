/*
 * Lets the user pan, zoom and rotate a decoded image under a crop overlay, then leaves applying or
 * cancelling to the two button listeners. onCreate reads the input and output paths from the
 * intent and ends the activity with RESULT_CANCELED when the input is missing, empty or cannot be
 * decoded. It decodes the image downsampled so that neither side exceeds 4096 pixels. The image's
 * placement lives in the shared matrix, and getImageBounds maps the bitmap through it.
 * CropTouchListener, FitCropRunnable and the Apply listener each receive this activity, so the
 * public fields are the state they work on.
 */
package com.welneza.neon;

import Views.CropOverlayView;

import app.listeners.CropTouchListener;
import app.listeners.EdgeToEdgeInsetsApplier;
import app.listeners.FitCropRunnable;
import app.listeners.MultiActionClickListener3;
import app.listeners.ActionClickListener;
import app.util.AppHelpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public final class ImageCropActivity extends AppCompatActivity {

    public ImageView imageView;
    public CropOverlayView cropOverlay;
    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final PointF start = new PointF();
    public final PointF mid = new PointF();
    /** Finger spacing when the pinch started; the zoom is the current spacing over this one. */
    public float oldDist = 1f;
    public float lastAngle;
    public int sampleSize;
    /** Gesture in progress (CropTouchListener): 0 none, 1 drag, 2 pinch. */
    public int touchMode;

    public final CropTouchListener touchListener = new CropTouchListener(this);

    /**
     * Angle in degrees, between -180 and 180, of the line from the second pointer to the first, or
     * 0 with fewer than two pointers. Pointers at (100,0) and (0,100) give atan2(-100, 100), which
     * is -45.
     */
    public static float rotation(MotionEvent event){
        if(event.getPointerCount() < 2){
            return 0f;
        }
        double deltaX =  (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Distance in pixels between the first two pointers, or 0 when there is only one. Pointers at
     * (0,0) and (30,40) give 50.
     */
    public static float spacing(MotionEvent event) {
        float result = 0;
        if (event.getPointerCount() >= 2 ) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);
            result = (float) Math.sqrt(x * x + y * y);            // 两点间的距离公式
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        imageView = findViewById(R.id.imageView);
        cropOverlay = findViewById(R.id.cropOverlay);
        // Apply remembers the crop rectangle, which a later edit (the "edit" extra) restores.
        cropOverlay.persistCrop = true;

        // Both paths come from the caller's intent. outputPath is not checked here and goes
        // straight to the Apply listener.
        final String inputPath = getIntent().getStringExtra("inputPath");
        final String outputPath = getIntent().getStringExtra("outputPath");
        // The flag is true only when the extra is exactly 1. A missing extra counts as 0.
        final boolean edit = getIntent().getIntExtra("edit", 0) == 1;

        final LinearLayout header = findViewById(R.id.header);
        final LinearLayout bottom = findViewById(R.id.bottom);

       AppHelpers.applyInsetsAsMargins(header, new EdgeToEdgeInsetsApplier(6));
       AppHelpers.applyInsetsAsPadding(bottom, 647, new EdgeToEdgeInsetsApplier(7));

        final File inputFile;

        if (inputPath != null) {
            inputFile = new File(inputPath);

        } else {
            inputFile = null;
        }

        // A null path, a missing file or a zero-length file ends the activity before any decoding
        // is attempted.
        if (inputFile == null || !inputFile.exists() || inputFile.length() == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        final String path = inputFile.getAbsolutePath();
        BitmapFactory.Options firstBitmapOpts = new BitmapFactory.Options();
        // This is a bounds-only pass: decodeFile fills outWidth and outHeight without allocating
        // any pixels.
        firstBitmapOpts.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path, firstBitmapOpts);



        // Doubles the sample size until both sides fit in 4096. For a 10000x6000 image, 10000/2 =
        // 5000 is still too large, so the size becomes 4 and the image decodes at 2500x1500. If
        // the bounds pass could not read the file, the loop stops at 1.
        int inSampleSize = 1;
        while (firstBitmapOpts.outWidth / inSampleSize > 4096 ||
                firstBitmapOpts.outHeight / inSampleSize > 4096) {
            inSampleSize *= 2;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = inSampleSize;

        // The second pass allocates the bitmap. A null result, such as for an unsupported format,
        // also cancels the activity.
        bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        imageView.setImageBitmap(bitmap);
        imageView.setOnTouchListener(touchListener);
        // Posted rather than called directly, so the fit runs later on the UI thread instead of
        // inside onCreate.
        imageView.post(new FitCropRunnable(this,edit));

        // Apply is given the output path, while Cancel is given only this activity.
        findViewById(R.id.btnApply).setOnClickListener(new MultiActionClickListener3(0,this,outputPath));
        findViewById(R.id.btnCancel).setOnClickListener(new ActionClickListener(0, this));
    }

   /**
    * Where the bitmap lies in the view: its rectangle mapped through the matrix, so a rotated
    * image gives the axis-aligned box around it (the box the crop of MultiActionClickListener3
    * cuts from). Scale 0.5, translation (10,20) and an 800x600 bitmap give (10,20,410,320).
    */
   public final RectF getImageBounds( Bitmap bitmap ) {
      RectF bounds = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
      this.matrix.mapRect(bounds);

      return bounds;
   }
    }
