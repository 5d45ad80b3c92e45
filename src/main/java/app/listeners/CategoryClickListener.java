/*
 * Routes a click on the category screen to one of three viewer methods chosen by action. 0 goes
 * back, 1 loads the next page, and any other value refreshes. CategoryLoadCallback wires action 2
 * to the refresh button.
 */
package app.listeners;

import android.view.View;

import com.welneza.neon.ActivityCategoryViewer;

/**
 * Click listener for Category Viewer
 */
public final class CategoryClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityCategoryViewer viewer;

    public CategoryClickListener(ActivityCategoryViewer viewer, int action) {
        this.action = action;
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                viewer.onBackPressed();
                break;
            case 1:
                // GridScrollListener action 0 calls this same method near the end of the grid.
                viewer.fetchPage();
                break;
            default:
                viewer.refresh();
                break;
        }
    }
}
