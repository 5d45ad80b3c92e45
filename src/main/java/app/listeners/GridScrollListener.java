/*
 * Turns scroll events into either a next-page request or fast-scroller state, casting target to
 * the type the action selects. For the two grids, the next page is requested when the last visible
 * position comes within three items of the end. The target's own isLoading and end flags keep
 * repeated scroll events from stacking requests. For the scroller, the fields on target are
 * recomputed from the RecyclerView's offsets and the ranges of its s view, and its state is
 * switched through d.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.SeededGridFragment;

import com.welneza.neon.ActivityCategoryViewer;

/**
 * Scroll listener shared by the category viewer, the seeded grid fragment and the fast scroller.
 *
 * case 0 — ActivityCategoryViewer: infinite-scroll trigger via GridLayoutManager cast
 * case 1 — SeededGridFragment:     same infinite-scroll trigger for wallpaper grids
 * default — fast-scroller:         syncs scroller thumb position and visibility
 */
public final class GridScrollListener extends RecyclerView.OnScrollListener {

    public final int action;
    public final Object target;

    public GridScrollListener(int action,Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (action) {

            case 0:
                GridLayoutManager lm0 =
                        (GridLayoutManager) recyclerView.getLayoutManager();
                // A grid with no layout manager yet ignores the scroll.
                if (lm0 == null) return;

                ActivityCategoryViewer viewer = (ActivityCategoryViewer) this.target;
                if (viewer.isLoading || viewer.isEndReached) return;

                int visible0 = lm0.getChildCount();
                int total0 = lm0.getItemCount();
                int firstPos0 = lm0.findFirstVisibleItemPosition();

                // Example: 12 children shown from position 40 of 55 items gives 52 >= 52, so
                // fetchPage is called. At position 39 it gives 51 and nothing happens.
                if (visible0 + firstPos0 >= total0 - 3) {
                    viewer.fetchPage();
                }
                break;

            case 1:
                GridLayoutManager lm1 =
                        (GridLayoutManager) recyclerView.getLayoutManager();
                if (lm1 == null) return;

                SeededGridFragment fragment = (SeededGridFragment) this.target;
                if (fragment.isLoading || fragment.isLastPage) return;

                int visible2 = lm1.getChildCount();
                int total2 = lm1.getItemCount();
                int firstPos2 = lm1.findFirstVisibleItemPosition();

                // Same three-item threshold as action 0, calling the fragment's loadNextPage.
                if (visible2 + firstPos2 >= total2 - 3) {
                    fragment.loadNextPage();
                }
                break;

            default:
                int offsetX = recyclerView.computeHorizontalScrollOffset();
                int offsetY = recyclerView.computeVerticalScrollOffset();
                s0.i_2 scroller = (s0.i_2) this.target;
                int verticalRange = scroller.s.computeVerticalScrollRange();
                // t is true only when verticalRange exceeds r and r is at least a. u below is the
                // same test on the horizontal range, using q.
                scroller.t = verticalRange
                        - scroller.r > 0
                        && scroller.r >= scroller.a;
                int horizontalRange = scroller.s.computeHorizontalScrollRange();
                scroller.u = horizontalRange
                        - scroller.q > 0
                        && scroller.q >= scroller.a;
                // With neither flag set, d(0) is called unless v is already 0, and none of the
                // size fields are recomputed.
                if (!scroller.t && !scroller.u) {
                    if (scroller.v != 0) {
                        scroller.d(0);
                    }
                    return;
                }
                if (scroller.t) {
                    float offsetVal = (float) offsetY;
                    // Example: offsetY 100, r 500, verticalRange 2000 gives l = (100 + 250) * 500
                    // / 2000 = 87.5, cut to 87. k = min(500, 500 * 500 / 2000) = 125.
                    scroller.l = (int)(
                            (offsetVal + scroller.r
                                    / 2.0F) * scroller.r
                                    / verticalRange);
                    scroller.k = Math.min(
                            scroller.r,
                            scroller.r * scroller.r
                                    / verticalRange);
                }

                if (scroller.u) {
                    float offsetVal = (float) offsetX;
                    scroller.o = (int)(
                            (offsetVal + scroller.q
                                    / 2.0F) * scroller.q
                                    / horizontalRange);
                    scroller.n = Math.min(
                            scroller.q,
                            scroller.q * scroller.q
                                    / horizontalRange);
                }

                // d(1) is called only when v is 0 or 1; any other value of v is left as it is.
                if (scroller.v == 0
                        || scroller.v == 1) {
                    scroller.d(1);
                }
                break;
        }
    }
}
