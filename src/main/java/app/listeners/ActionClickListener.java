/*
 * Routes a click to one of three owners picked by mode: mode 0 closes an ImageCropActivity, mode 1
 * asks a CategoryListFragment to load its categories, and any other mode resets a
 * SeededGridFragment.
 */
package app.listeners;

import android.view.View;

import app.gallery.CategoryListFragment;
import app.gallery.SeededGridFragment;

import com.welneza.neon.ImageCropActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must be of the type that the mode casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((ImageCropActivity) this.target).finish();
                return;
            case 1:
                ((CategoryListFragment) target).loadCategories();
                return;
            default:
                ((SeededGridFragment) target).reset();
        }
    }
}
