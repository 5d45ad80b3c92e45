/*
 * Handles clicks on the image viewer. Action 0 just goes back. Any other action first puts result
 * 2 into the viewer's launching intent and returns that intent with RESULT_OK, so the calling
 * screen receives it when the viewer closes.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welneza.neon.ActivityImageViewer;

/**
 * Click listener for ImageViewer
 *
 */
public final class ImageViewClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityImageViewer viewer;

    public ImageViewClickListener(ActivityImageViewer viewer, int action) {
        this.action = action;
        this.viewer = viewer;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                viewer.onBackPressed();
                break;
            default:
                // The launching intent is reused as the result, so its original extras are
                // returned alongside result.
                Intent intent = viewer.getIntent();
                intent.putExtra("result", 2);
                viewer.setResult(Activity.RESULT_OK, intent);
                viewer.onBackPressed();
                break;
        }
    }
}
