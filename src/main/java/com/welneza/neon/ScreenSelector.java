package com.welneza.neon;

import app.util.AppHelpers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The home / both / lock choice of the auto-wallpaper sheet. A choice is given as the "screen"
 * value AutoWallpaperWorker reads: 1 the home screen (clock_icon), 2 the lock screen (lock_icon),
 * any other value both screens (both); it is stored as 1, 2 or 3.
 */
public final class ScreenSelector {
    public final ImageView homeIcon;
    public final ImageView lockIcon;
    public final ImageView bothIcon;
    /** Names the chosen screen. */
    public final TextView label;
    public final View hintContainer;

    public ScreenSelector(ImageView homeIcon, Activity activity, ImageView lockIcon, ImageView bothIcon, TextView label, View hintContainer) {
        this.homeIcon = homeIcon;
        this.lockIcon = lockIcon;
        this.bothIcon = bothIcon;
        this.label = label;
        this.hintContainer = hintContainer;
    }

    /**
     * Highlights the icon of screen (1 home, 2 lock, anything else both), names the screen in the
     * label and shows the hint. With save set, the choice is stored under "screen" (3 for both),
     * where the next auto-wallpaper run reads it.
     */
    public void select(int screen, boolean save) {
        int value = screen == 1 || screen == 2 ? screen : 3;
        highlight(homeIcon, value == 1);
        highlight(bothIcon, value == 3);
        highlight(lockIcon, value == 2);
        label.setText(value == 1 ? "Home screen" : value == 2 ? "Lock screen" : "Home and lock screen");
        hintContainer.setVisibility(View.VISIBLE);
        WallpaperListViewer.screenChoice = value;
        if (save) {
            AppHelpers.putString("screen", "" + value);
        }
    }

    /** The chosen icon is selected and opaque, the others faded. */
    public static void highlight(ImageView icon, boolean on) {
        icon.setSelected(on);
        icon.setAlpha(on ? 1f : 0.4f);
    }
}
