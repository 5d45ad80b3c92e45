/*
 * Maps each interval option to a number of minutes and passes it to IntervalPicker.select.
 */
package app.listeners;

import android.view.View;

import com.welneza.neon.IntervalPicker;

public final class IntervalClickListener implements View.OnClickListener {
    private final int kind;
    private final IntervalPicker picker;

    public IntervalClickListener(IntervalPicker picker, int kind) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Kinds are not in ascending order of minutes: kind 3 gives 360 and kind 4 gives 240. Any
        // kind above 6, or below 0, falls to the default of 15. For example, kind 7, which the
        // 15-minute option uses, selects 15.
        switch (kind) {
            case 0: {
                picker.select(30);
                break;
            }
            case 1: {
                picker.select(60);
                break;
            }
            case 2: {
                picker.select(120);
                break;
            }
            case 3: {
                picker.select(360);
                break;
            }
            case 4: {
                picker.select(240);
                break;
            }
            case 5: {
                picker.select(720);
                break;
            }
            case 6: {
                picker.select(1440);
                break;
            }
            default: {
                picker.select(15);
                break;
            }
        }
    }
}
