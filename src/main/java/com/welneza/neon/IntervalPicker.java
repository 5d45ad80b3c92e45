package com.welneza.neon;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * The eight choices of the interval list (15 minutes to 24 hours). select highlights the one
 * picked and keeps it in WallpaperListViewer.selectedMinutes until the list's confirm button
 * stores it.
 */
public final class IntervalPicker {
    /** The options, in the order of MINUTES. */
    public final TextView[] options;
    public static final int[] MINUTES = {15, 30, 60, 120, 240, 360, 720, 1440};

    public IntervalPicker(TextView m15, TextView m30, TextView m60, TextView m120, TextView m240, TextView m360, TextView m720, TextView m1440) {
        this.options = new TextView[]{m15, m30, m60, m120, m240, m360, m720, m1440};
    }

    /**
     * Highlights the option for minutes and records it as the pending choice. A value with no
     * option (0 when nothing was stored yet) picks 15 minutes.
     */
    public void select(int minutes) {
        int chosen = 0;
        for (int i = 0; i < MINUTES.length; i++) {
            if (MINUTES[i] == minutes) {
                chosen = i;
            }
        }
        for (int i = 0; i < options.length; i++) {
            TextView option = options[i];
            if (option == null) continue;
            boolean on = i == chosen;
            option.setSelected(on);
            option.setAlpha(on ? 1f : 0.5f);
            option.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
        }
        WallpaperListViewer.selectedMinutes = MINUTES[chosen];
    }
}
