package Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A custom ViewPager that can disable/enable horizontal paging (and swiping)
 * via [pagingEnabled]. When [pagingEnabled] = false, touch events are not
 * forwarded to the default ViewPager logic.
 */
public class MyViewPager extends ViewPager {
    /**
     * The field is public, so writing it directly has the same effect as setPagingEnabled.
     */
    public boolean pagingEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The && short-circuits, so when paging is disabled ViewPager's own handler never sees the
     * event.
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // If pagingEnabled is false, do NOT intercept touch => swipes won’t trigger page scroll.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    /**
     * Returning false when disabled leaves the event unconsumed, so it passes to the parent.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // If pagingEnabled is false, ignore all touch => no paging at all.
        return pagingEnabled && super.onTouchEvent(event);
    }

    /**
     * Call this to enable or disable swiping/paging.
     */
    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
