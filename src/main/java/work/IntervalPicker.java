package work;

import android.view.View;
import android.widget.TextView;

/**
 * The interval line of the auto-wallpaper sheet: the hint text names how often the wallpaper
 * changes, and its container is shown once an interval is known. A tap on the hint opens the
 * interval list (MultiActionClickListener kind 3), whose confirmation calls update again.
 */
public final class IntervalPicker {
    public final TextView hint;
    public final View hintContainer;

    public IntervalPicker(int kind, TextView hint, View hintContainer) {
        this.hint = hint;
        this.hintContainer = hintContainer;
    }

    /**
     * Shows the interval in the hint, e.g. "Changes every 2 hours" for 120, and makes the hint
     * visible; with animate a hidden hint fades in.
     */
    public void update(int minutes, boolean animate) {
        hint.setText("Changes every " + label(minutes));
        if (hintContainer.getVisibility() != View.VISIBLE) {
            hintContainer.setVisibility(View.VISIBLE);
            if (animate) {
                hintContainer.setAlpha(0f);
                hintContainer.animate().alpha(1f).setDuration(300L).start();
            }
        }
    }

    /** "15 minutes", "1 hour", "24 hours"; whole hours are named in hours. */
    public static String label(int minutes) {
        if (minutes >= 60 && minutes % 60 == 0) {
            int hours = minutes / 60;
            return hours == 1 ? "1 hour" : hours + " hours";
        }
        return minutes == 1 ? "1 minute" : minutes + " minutes";
    }
}
