package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welneza.neon.ActivityCategoryViewer;
import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.MainActivity;
import com.welneza.neon.WallpaperListViewer;

/**
 * Receiver for the app-open ad broadcasts, registered by each screen between onStart and onStop.
 * kind picks the screen (owner): 2 ActivityCategoryViewer, 3 ActivityFavoriteViewer,
 * 4 MainActivity, 5 WallpaperListViewer. While the app-open ad is shown
 * ("com.ACTION_APP_OPEN_SHOWN") the screen's banner is paused and hidden; when it is gone
 * ("com.ACTION_APP_OPEN_HIDDEN") the banner resumes and shows again if it has an ad.
 */
public final class ActionReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object owner;

    public ActionReceiver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        T1.i_2 banner;
        boolean loaded;
        switch (kind) {
            case 2: {
                ActivityCategoryViewer viewer = (ActivityCategoryViewer) owner;
                banner = viewer.adView;
                loaded = viewer.bannerLoaded;
                break;
            }
            case 3: {
                ActivityFavoriteViewer viewer = (ActivityFavoriteViewer) owner;
                banner = viewer.adView;
                loaded = viewer.bannerLoaded;
                break;
            }
            case 4: {
                MainActivity activity = (MainActivity) owner;
                banner = activity.adView;
                loaded = activity.bannerLoaded;
                break;
            }
            default: {
                WallpaperListViewer viewer = (WallpaperListViewer) owner;
                banner = viewer.adView;
                loaded = viewer.bannerLoaded;
                break;
            }
        }
        if (banner == null || intent == null) return;
        if ("com.ACTION_APP_OPEN_SHOWN".equals(intent.getAction())) {
            banner.pause();
            banner.setVisibility(View.GONE);
        } else if ("com.ACTION_APP_OPEN_HIDDEN".equals(intent.getAction())) {
            banner.resume();
            if (loaded) {
                banner.setVisibility(View.VISIBLE);
            }
        }
    }
}
