// Stand-in for Google Mobile Ads' BaseAdView (the SDK is not served here): a FrameLayout that
// takes the size of its AdSize and shows a plain placeholder (a solid colour with the text "Ad").
// Loading a(request) never goes to the network: it always succeeds, and the listener's i() is
// posted to the main looper (the listener set at that time, so it may be set after a()).
package T1;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i_2 extends FrameLayout {

    private final TextView placeholder;
    private f_2 adSize;
    private b_2 adListener;
    private String adUnitId;
    private boolean loading;
    private boolean paused;

    public i_2(Context context) {
        super(context);
        placeholder = new TextView(context);
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setVisibility(View.INVISIBLE);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdSize(f_2 size) {
        adSize = size;
        requestLayout();
    }

    public f_2 getAdSize() {
        return adSize;
    }

    public void setAdListener(b_2 listener) {
        adListener = listener;
    }

    public b_2 getAdListener() {
        return adListener;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** True from a() until the load result has been delivered. */
    public boolean isLoading() {
        return loading;
    }

    /** Loads an ad: the placeholder appears and the listener hears i() on the main looper. */
    public void a(e_2 request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                placeholder.setVisibility(View.VISIBLE);
                b_2 listener = adListener;
                if (listener != null) {
                    listener.i();
                }
            }
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        adListener = null;
        placeholder.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize != null && adSize.getWidth() > 0 && adSize.getHeight() > 0) {
            int width = resolveSize(adSize.getWidthInPixels(getContext()), widthMeasureSpec);
            int height = resolveSize(adSize.getHeightInPixels(getContext()), heightMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
