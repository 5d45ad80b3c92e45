package app.listeners;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperListViewer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The copy-on-write list lets iteration over a snapshot run while listeners are added or removed.
 */
public class ListenerRegistry extends OnBackPressedCallback {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public boolean active;
    public Object source;
    public int kind;

    public ListenerRegistry(boolean active) {
        super(active);
        this.active = active;
    }

    /**
     * This source type starts inactive with kind 2, while the other source type starts active with
     * the given kind.
     */
    public ListenerRegistry(d0.E_2 source) {
        this(false);
        this.kind = 2;
        this.source = source;
    }

    public ListenerRegistry(AppCompatActivity source, int kind) {
        this(true);
        this.kind = kind;
        this.source = source;
    }

    /**
     * Kind 0 is the main screen: from another tab back returns to the default tab (page 1), on
     * page 1 it closes the screen. Kind 1 is the wallpaper viewer: an open options sheet is
     * collapsed first, otherwise the viewer closes. Kind 2, the fragment manager's own callback, is
     * never registered by the app and does nothing.
     */
    @Override
    public void handleOnBackPressed() {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) source;
                if (activity.viewPager != null && activity.viewPager.getCurrentItem() != 1) {
                    activity.viewPager.setCurrentItem(1);
                } else {
                    activity.finish();
                }
                break;
            }
            case 1: {
                WallpaperListViewer viewer = (WallpaperListViewer) source;
                if (viewer.optionsExpanded) {
                    viewer.collapseOptions();
                } else {
                    viewer.finish();
                }
                break;
            }
            default:
                break;
        }
    }
}
