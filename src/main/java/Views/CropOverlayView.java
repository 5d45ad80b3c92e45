package Views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.collections.CollectionsKt;

import crop.CropHandle;

/**
 * Custom view that overlays an image and draws a darkened area outside the crop rectangle,
 * plus corner handles for dragging.
 *
 * - Four corners (TL, TR, BL, BR) can each be dragged independently.
 * - One(center) inner area can move the entire rect.
 * - Enforces a minimum size so the crop rect can’t be too small.
 */
public final class CropOverlayView extends View {

    /** Paint for the semitransparent overlay outside the crop area. */
    public final Paint overlayPaint;
    /** Paint for the white outline of the crop rectangle. */
    public final Paint strokePaint;
    /** Paint for the corner handles (filled white). */
    public final Paint handlePaint;
    /** Radius of the circle drawn at each corner handle. */
    public final float handleRadius;
    /** Minimum width/height allowed for the crop rect (so it can’t shrink to zero). */
    public final float minCropSize;
    /** Small tolerance for float comparisons against the bounds. */
    public final float tolerance;
    /** Which handle is currently being dragged (or CENTER if moving whole rect). */
    public CropHandle activeHandle;
    /** X-coordinate of last touch event (for drag calculations). */
    public float lastTouchX;
    /** Y-coordinate of last touch event (for drag calculations). */
    public float lastTouchY;
    /** Top-left corner of the crop rectangle. */
    public final PointF topLeft;
    /** Bottom-right corner of the crop rectangle. */
    public final PointF bottomRight;
    /** Top-right corner of the crop rectangle. */
    public final PointF topRight;
    /** Bottom-left corner of the crop rectangle. */
    public final PointF bottomLeft;
    /** Whether the initial crop rect has been placed. */
    public boolean cropPlaced;
    /** The image bounds, passed externally via setImageBounds(). */
    public RectF imageBounds;
    /**
     * Holds a saved crop rect under the keys left, top, right and bottom, which setImageBounds
     * reads.
     */
    public final SharedPreferences prefs;
    /**
     * When set, applying a crop saves the rectangle under those keys (MultiActionClickListener3),
     * so a later edit starts from it.
     */
    public boolean persistCrop;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Initialize paints
        Paint overlayPaint = new Paint();
        overlayPaint.setColor(Color.parseColor("#AA000000"));
        this.overlayPaint = overlayPaint;

        Paint strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(4f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        this.strokePaint = strokePaint;

        Paint handlePaint = new Paint();
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        this.handlePaint = handlePaint;

        // Radius of each corner handle
        handleRadius = 30f;
        // Minimum allowed crop width/height
        minCropSize = 150f;
        // Small offset for float‐precision snapping
        tolerance = 0.001f;
        // Crop corners
        topLeft = new PointF();
        topRight = new PointF();
        bottomLeft = new PointF();
        bottomRight = new PointF();

        // image bounds (assigned later)
        imageBounds = new RectF();
        this.prefs = context.getSharedPreferences("CropPrefs", Context.MODE_PRIVATE);
    }

    /**
     * Straight-line distance in pixels from the touch point to a corner, used for handle hit
     * tests.
     */
    public static float distance(float px, float py, PointF point) {
        float dx = px - point.x;
        float dy = py - point.y;
        return (float)Math.hypot(dx, dy);
    }

    /** Clamp a value between [min..max], allowing a tiny tolerance to avoid float mismatch. */
    public final float clamp(float val, float min, float max) {
        // If max lies below min by more than tolerance, the range is empty and min wins: clamp(20,
        // 10, 8) returns 10. Within tolerance, max is kept even when it is slightly under min.
        float effectiveMax = (max + tolerance < min) ? min : max;
        if (val < min) return min;
        if (val > effectiveMax) return effectiveMax;
        return val;
    }

    /**
     * Ensures the current crop rectangle (TL, TR, BL, BR) fits within the image bounds
     * and enforces the minimum size. If any corner is out of bounds or too small,
     * this shrinks/moves corners to a valid position.
     */
    public final void constrainCrop() {
        // Before the first placement all corners are at 0,0, so there is nothing to constrain.
        if (!cropPlaced) return;

        // Compute largest width/height allowed (never below the minimum size)
        float maxW = imageBounds.width() - tolerance;
        // An image narrower than minCropSize still allows minCropSize, so the crop may overhang
        // the image. The corner clamps below then let the minimum size win.
        if (maxW < minCropSize) maxW = minCropSize;

        float maxH = imageBounds.height() - tolerance;
        if (maxH < minCropSize) maxH = minCropSize;

        // Current width/height of the crop box
        float currW = bottomRight.x - topLeft.x;
        float currH = bottomRight.y - topLeft.y;

        // Only TL and BR are read here. TR and BL are rebuilt from them, so any drift in those two
        // is discarded.
        if (currW > maxW || currH > maxH) {
            // Shrink towards center
            float centerX = (topLeft.x + bottomRight.x) * 0.5f;
            float centerY = (topLeft.y + bottomRight.y) * 0.5f;
            float halfW = (currW > maxW ? maxW : currW) / 2;
            float halfH = (currH > maxH ? maxH : currH) / 2;
            topLeft.set(centerX - halfW, centerY - halfH);
            bottomRight.set(centerX + halfW, centerY + halfH);
            topRight.set(bottomRight.x, topLeft.y);
            bottomLeft.set(topLeft.x, bottomRight.y);
        }

        // Clamp each corner so it stays inside image bounds
        topLeft.x = clamp(topLeft.x, imageBounds.left, bottomRight.x - minCropSize);
        // Order matters: TL is clamped against the old BR, and then TR, BL.y and BR are measured
        // from the updated TL.
        topLeft.y = clamp(topLeft.y, imageBounds.top, bottomRight.y - minCropSize);
        topRight.x = clamp(topRight.x, topLeft.x + minCropSize, imageBounds.right);
        topRight.y = clamp(topRight.y, imageBounds.top, bottomRight.y - minCropSize);
        bottomLeft.x = clamp(bottomLeft.x, imageBounds.left, bottomRight.x - minCropSize);
        bottomLeft.y = clamp(bottomLeft.y, topLeft.y + minCropSize, imageBounds.bottom);
        bottomRight.x = clamp(bottomRight.x, topLeft.x + minCropSize, imageBounds.right);
        bottomRight.y = clamp(bottomRight.y, topLeft.y + minCropSize, imageBounds.bottom);

        // Keep rectangle shape (no shear)
        topRight.y = topLeft.y;
        // Together with the line above, the final rect is left = TL.x, top = TL.y, right = TR.x
        // and bottom = BR.y. The BL and BR.x clamps are overwritten.
        bottomLeft.x = topLeft.x;
        bottomRight.x = topRight.x;
        bottomLeft.y = bottomRight.y;
    }

    /**
     * Initialize the crop rectangle so it fits within [bounds] and lies fully inside.
     * If [useSavedPrefs] is true, try loading a saved rectangle from SharedPreferences.
     */
    public final void setImageBounds(RectF bounds, boolean useSavedPrefs) {
        // Copies bounds, so later changes to the caller's RectF do not move the limits.
        imageBounds = new RectF(bounds);

        // Placement happens once. Later calls only replace the bounds and re-constrain the
        // existing rect.
        if (!cropPlaced) {
            if (useSavedPrefs) {
                // NaN marks a missing key, and all four values must be present to restore the
                // rect.
                float savedLeft = prefs.getFloat("left", Float.NaN);
                float savedTop = prefs.getFloat("top", Float.NaN);
                float savedRight = prefs.getFloat("right", Float.NaN);
                float savedBottom = prefs.getFloat("bottom", Float.NaN);
                if (!Float.isNaN(savedLeft) && !Float.isNaN(savedTop) && !Float.isNaN(savedRight) && !Float.isNaN(savedBottom)) {
                    RectF target = new RectF(savedLeft, savedTop, savedRight, savedBottom);
                    // intersect clips target to the overlap and returns false when there is none,
                    // in which case the default rect is used.
                    if (target.intersect(imageBounds)) {
                        float savedW = target.width();
                        float savedH = target.height();
                        if (savedW < minCropSize || savedH < minCropSize) {
                            // Grow a too small saved rect around its center, limited by the bounds
                            float centerX = target.centerX();
                            float centerY = target.centerY();
                            float boundsW = imageBounds.width();
                            // The half size is min(minCropSize, bounds) / 2: a 100 px wide image
                            // with a minimum of 150 gives halfW = 50.
                            float halfW = (minCropSize > boundsW ? boundsW : minCropSize) / 2f;
                            float boundsH = imageBounds.height();
                            float halfH = (minCropSize > boundsH ? boundsH : minCropSize) / 2f;
                            target.set(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
                            // Re-clips after growing, because the grown rect can extend past the
                            // image edges.
                            target.intersect(imageBounds);
                        }
                        topLeft.set(target.left, target.top);
                        topRight.set(target.right, target.top);
                        bottomLeft.set(target.left, target.bottom);
                        bottomRight.set(target.right, target.bottom);
                        // Must be set before constrainCrop, which returns immediately while
                        // cropPlaced is false.
                        cropPlaced = true;
                        constrainCrop();
                        invalidate();
                        return;
                    }
                }
            }

            // No usable saved rect, compute a default centered crop.
            float availW = imageBounds.width() - tolerance * 2;
            // Leaves a tolerance gap on each side, and the width never goes negative.
            if (availW < 0f) availW = 0f;

            float availH = imageBounds.height() - tolerance * 2;
            if (availH < 0f) availH = 0f;

            // The default is 80% of the image: a 1000 x 600 image gives 800 x 480. It is raised to
            // minCropSize only if that still fits.
            float defaultW = Math.min(availW, imageBounds.width() * 0.8f);
            float defaultH = Math.min(availH, imageBounds.height() * 0.8f);

            if (defaultW < minCropSize) defaultW = minCropSize < availW ? minCropSize : availW;
            if (defaultH < minCropSize) defaultH = minCropSize < availH ? minCropSize : availH;

            // Also limited by the view size minus an 80 px margin. Before layout getWidth() is 0,
            // so the crop is then at most minCropSize.
            float cropW = getWidth() - 80f;
            if (cropW < minCropSize) cropW = minCropSize;
            cropW = Math.min(defaultW, cropW);

            float cropH = getHeight() - 80f;
            if (cropH < minCropSize) cropH = minCropSize;
            cropH = Math.min(defaultH, cropH);

            // Centred in the image: an 800 px crop in a 1000 px image starts 100 px right of
            // imageBounds.left.
            float left = (imageBounds.width() - cropW) / 2 + imageBounds.left;
            float top = (imageBounds.height() - cropH) / 2 + imageBounds.top;

            topLeft.set(left, top);
            topRight.set(left + cropW, top);
            bottomLeft.set(left, top + cropH);
            bottomRight.set(left + cropW, top + cropH);
            cropPlaced = true;
        }

        // Run final clamp/shrink logic
        constrainCrop();
        invalidate();
    }

    /** Returns a RectF representing [topLeft..bottomRight] in local view coords as the current crop area. */
    public final RectF getCropRect() {
        // Returns a new RectF on each call, so callers may modify it.
        return new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
    }

    /**
     * Called during draw: draws the darkened overlay around the crop area, then the white outline,
     * then the corner handles.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (!cropPlaced) return;

        // Build a path that covers the whole view, then subtract the crop area
        Path path = new Path();
        path.addRect(0f, 0f, getWidth(), getHeight(), Path.Direction.CW);
        RectF cropRectF = new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
        // The opposite winding to the outer rect leaves the crop area unfilled under the default
        // fill type, so only the outside is darkened.
        path.addRect(cropRectF, Path.Direction.CCW);

        // Draw darkened overlay outside the crop
        canvas.drawPath(path, overlayPaint);

        // Draw the crop rectangle border
        canvas.drawRect(new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y), strokePaint);

        // Draw corner handles as circles
        for (PointF point : CollectionsKt.listOf(new PointF[]{topLeft, topRight, bottomLeft, bottomRight})) {
            // Handles are drawn last so they sit over the outline.
            canvas.drawCircle(point.x, point.y, handleRadius, handlePaint);
        }
    }

    /**
     * Handles touch events:
     * - ACTION_DOWN: choose which corner or center to move, if touched within handle or inside.
     * - ACTION_MOVE: drag the chosen handle/corner or move entire rect if CENTER.
     * - ACTION_UP/CANCEL: end dragging.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means this view gets no further events for that gesture.
        if (!cropPlaced) return false;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN -> {
                float px = event.getX();
                float py = event.getY();

                // Check if touched a corner handle
                if (distance(px, py, topLeft) < handleRadius * 2) {
                    // The hit radius is twice the drawn radius (60 px). Where zones overlap,
                    // corners are tried in TL, TR, BL, BR order.
                    activeHandle = CropHandle.TL;
                } else if (distance(px, py, topRight) < handleRadius * 2) {
                    activeHandle = CropHandle.TR;
                } else if (distance(px, py, bottomLeft) < handleRadius * 2) {
                    activeHandle = CropHandle.BL;
                } else if (distance(px, py, bottomRight) < handleRadius * 2) {
                    activeHandle = CropHandle.BR;
                } else {
                    // If inside the crop rect, treat as CENTER drag
                    RectF r = new RectF(topLeft.x, topLeft.y, bottomRight.x, bottomRight.y);
                    // null means the touch was outside. Later moves are then ignored but still
                    // consumed.
                    activeHandle = r.contains(px, py) ? CropHandle.CENTER : null;
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                // A touch on neither a handle nor the crop area is left to the image below
                // (CropTouchListener pans, zooms and rotates it); the overlay covers it all.
                return activeHandle != null;
            }
            case MotionEvent.ACTION_MOVE -> {
                // The last touch point is updated on every move, so CENTER drags use per-event
                // deltas.
                float dx = event.getX() - lastTouchX;
                float dy = event.getY() - lastTouchY;
                lastTouchX = event.getX();
                lastTouchY = event.getY();

                if (activeHandle != null) {
                    if (activeHandle == CropHandle.CENTER) {
                        // Move entire rect by dx,dy but clamp inside image bounds
                        float cropW = bottomRight.x - topLeft.x;
                        float cropH = bottomRight.y - topLeft.y;
                        // Size is kept. If the crop is wider or taller than the image, the range
                        // is empty and the image's left or top edge wins.
                        float newLeft = clamp(topLeft.x + dx, imageBounds.left, imageBounds.right - cropW);
                        float newTop = clamp(topLeft.y + dy, imageBounds.top, imageBounds.bottom - cropH);
                        float newRight = newLeft + cropW;
                        float newBottom = newTop + cropH;
                        topLeft.set(newLeft, newTop);
                        topRight.set(newRight, newTop);
                        bottomLeft.set(newLeft, newBottom);
                        bottomRight.set(newRight, newBottom);
                    } else {
                        // Move one corner, but clamp so we never go outside or too small
                        float px = event.getX();
                        // Corners follow the absolute finger position, not a delta, so a grabbed
                        // corner snaps to the touch point.
                        float py = event.getY();
                        switch (activeHandle) {
                            case TL -> {
                                // Clamp TL within (left..BR.x - min), (top..BR.y - min)
                                float clampedX = clamp(px, imageBounds.left, bottomRight.x - minCropSize);
                                float clampedY = clamp(py, imageBounds.top, bottomRight.y - minCropSize);
                                topLeft.set(clampedX, clampedY);
                                // Shared edges are copied to the two neighbouring corners, and the
                                // opposite corner stays put.
                                topRight.y = clampedY;
                                bottomLeft.x = clampedX;
                            }
                            case TR -> {
                                // Clamp TR within (TL.x + min..right), (top..BR.y - min)
                                float clampedX = clamp(px, topLeft.x + minCropSize, imageBounds.right);
                                float clampedY = clamp(py, imageBounds.top, bottomRight.y - minCropSize);
                                topRight.set(clampedX, clampedY);
                                topLeft.y = clampedY;
                                bottomRight.x = clampedX;
                            }
                            case BL -> {
                                // Clamp BL within (left..BR.x - min), (TL.y + min..bottom)
                                float clampedX = clamp(px, imageBounds.left, bottomRight.x - minCropSize);
                                float clampedY = clamp(py, topLeft.y + minCropSize, imageBounds.bottom);
                                bottomLeft.set(clampedX, clampedY);
                                topLeft.x = clampedX;
                                bottomRight.y = clampedY;
                            }
                            case BR -> {
                                // Clamp BR within (TL.x + min..right), (TL.y + min..bottom)
                                float clampedX = clamp(px, topLeft.x + minCropSize, imageBounds.right);
                                float clampedY = clamp(py, topLeft.y + minCropSize, imageBounds.bottom);
                                bottomRight.set(clampedX, clampedY);
                                topRight.x = clampedX;
                                bottomLeft.y = clampedY;
                            }
                            default -> {
                                // No corner selected, do nothing
                            }
                        }
                    }

                    // Re-run clamp logic so the corners remain consistent and within bounds
                    constrainCrop();
                    // Redraws only when something was dragged.
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                activeHandle = null;
                return true;
            }
            // Other actions, such as extra pointers, are consumed without effect.
            default -> { return true; }
        }
    }
}
