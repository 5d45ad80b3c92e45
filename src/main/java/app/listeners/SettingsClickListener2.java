/*
 * In mode 0, dispatches taps on the settings screen's buttons by view id: it opens the favourites,
 * settings or about activities, or shows the rate, wallpaper and about dialogs. Any other mode
 * acts as the back button. Mode 0 drops taps that come within 300 ms of the last accepted tap,
 * using lastClick stored on the activity, so every mode-0 listener on the same activity shares
 * this throttle.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.welneza.neon.ActivityAbout;
import com.welneza.neon.ActivityFavoriteViewer;
import com.welneza.neon.ActivitySettings;
import com.welneza.neon.ActivitySettings2;
import com.welneza.neon.MainActivity;
import com.welneza.neon.R;
import com.welneza.neon.WallpaperListViewer;

public final class SettingsClickListener2 implements View.OnClickListener {
    public final ActivitySettings2 settings;
    public final int mode;

    public SettingsClickListener2(ActivitySettings2 settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:{
                int id = view.getId();


                // Example: a tap at t=1000 is accepted and sets lastClick to 1000. A tap at 1200
                // is dropped (200 < 300), and one at 1350 is accepted. Dropped taps do not move
                // lastClick.
                if (System.currentTimeMillis() - settings.lastClick < 300) {
                    return; // Ignore fast double/triple taps
                }
                // lastClick is updated before the id is matched, so a tap on an unlisted id still
                // starts a new 300 ms window.
                settings.lastClick = System.currentTimeMillis();

                if (id == R.id.favoritesBtn) {
                    Intent intent = new Intent(settings, ActivityFavoriteViewer.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settings.startActivity(intent);
                } else if (id == R.id.rateAppBtn) {
                    // Relies on MainActivity.instance being set; a null instance throws
                    // NullPointerException here and in shareApp below.
                    MainActivity.instance.showRateDialog(settings);
                } else if (id == R.id.appearanceBtn) {
                    WallpaperListViewer.showSetWallpaperDialog(settings);
                } else if (id == R.id.shareAppBtn) {
                    MainActivity.instance.shareApp();
                } else if (id == R.id.aboutBtn) {
                    MainActivity.showAboutDialog(settings);
                } else if (id == R.id.settingsBtn) {
                    Intent intent = new Intent(settings, ActivitySettings.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settings.startActivity(intent);
                } else if (id == R.id.aboutAppBtn) {
                    Intent intent = new Intent(settings, ActivityAbout.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settings.startActivity(intent);
                }
                return;

            }
            default: {
                // Any mode other than 0 sends the tap to the activity's back handling.
                settings.onBackPressed();
                return;
            }
        }
    }
}
