// Stand-in for Google Mobile Ads' AdSize (the SDK is not served here): a width and a height in dp,
// the constants the app reads (k, i) and the anchored-adaptive flag d that MainActivity sets.
package T1;

import android.content.Context;

public final class f_2 {
    /** The size that means "no valid size" (0 x 0). */
    public static final f_2 k = new f_2(0, 0);
    /** The standard phone banner, 320 x 50 dp. */
    public static final f_2 i = new f_2(320, 50);

    private final int width;
    private final int height;
    /** Set by the caller for a size computed as an anchored adaptive banner. */
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width in dp. */
    public int getWidth() {
        return width;
    }

    /** Height in dp. */
    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public String toString() {
        return width + "x" + height + (d ? "_as" : "");
    }
}
