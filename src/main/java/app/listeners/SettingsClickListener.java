/*
 * Handles the settings screen's buttons by action. 0 goes back. 1 deletes the cache directory and
 * restarts at MainActivity. Any other value clears the app's user data through ActivityManager,
 * then shows a toast and does the same restart. Exceptions are caught and printed, so a click
 * never throws out of onClick.
 */
package app.listeners;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welneza.neon.ActivitySettings;
import com.welneza.neon.MainActivity;

/**
 * Click listener for the settings screen
 *
 */
public final class SettingsClickListener implements View.OnClickListener {

    public final int action;
    public final ActivitySettings settings;

    public SettingsClickListener(ActivitySettings settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                settings.onBackPressed();
                break;
            case 1:
                // Errors while deleting the cache are ignored, so the toast and restart still run.
                try {
                    ActivitySettings.deleteRecursively(settings.getCacheDir());
                } catch (Exception ignored) {
                }
                try {
                    Toast.makeText(settings, "App cache is cleared", Toast.LENGTH_SHORT).show();
                    settings.startActivity(new Intent(settings, MainActivity.class));
                    settings.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // clearing app data
                    ((ActivityManager) settings.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                    Toast.makeText(settings, "App data is cleared", Toast.LENGTH_SHORT).show();
                    settings.startActivity(new Intent(settings, MainActivity.class));
                    settings.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
