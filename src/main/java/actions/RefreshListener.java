package actions;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.SeededGridFragment;

import com.welneza.neon.WallpaperListViewer;

import java.io.File;

/**
 * Listener class shared by two callers; kind picks the role and the type of owner.
 *   9  — WallpaperListViewer: the result of the crop screen. RESULT_OK carries the cropped file
 *        under "croppedImagePath"; the viewer then shows it in its full preview, whose buttons set
 *        that file as wallpaper. Any other result changes nothing.
 *   14 — SeededGridFragment: pull to refresh reloads the grid with a new seed. A fixed or
 *        read-only grid does not refresh, so its spinner stops at once.
 */
public final class RefreshListener implements ActivityResultCallback<ActivityResult>, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object owner;

    public RefreshListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (kind != 9) return;
        WallpaperListViewer viewer = (WallpaperListViewer) owner;
        if (result == null || result.getResultCode() != Activity.RESULT_OK) return;
        Intent data = result.getData();
        String path = data != null ? data.getStringExtra("croppedImagePath") : null;
        if (path != null && new File(path).exists() && !viewer.isFinishing()) {
            viewer.showPreviewDialog(path, true);
        }
    }

    @Override
    public void onRefresh() {
        if (kind != 14) return;
        SeededGridFragment fragment = (SeededGridFragment) owner;
        fragment.refresh();
        if (fragment.fixedSeed || fragment.readOnly) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
