package app.listeners;

import android.view.View;

import app.gallery.CategoryListFragment;
import app.gallery.SeededGridFragment;

import com.welneza.neon.ImageCropActivity;

import java.util.HashMap;

/**
 * Mode 0 closes the crop activity, mode 1 reloads categories and any other mode resets the grid.
 * The target's type must match the mode.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActionClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                int i = ImageCropActivity.requestCode;
                ((ImageCropActivity) this.target).finish();
                return;
            case 1:
                ((CategoryListFragment) target).loadCategories();
                return;
            default:
                HashMap map = SeededGridFragment.scrollStates;
                ((SeededGridFragment) target).reset();
        }
    }
}
