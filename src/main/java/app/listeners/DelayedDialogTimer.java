/*
 * A one-shot countdown that shows a small dialog over MainActivity when it finishes. The dialog is
 * anchored at the top, on the end side in left-to-right locales and on the start side in
 * right-to-left ones. Ticks do nothing, and the dialog's close button gets a DismissClickListener.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welneza.neon.MainActivity;
import com.welneza.neon.R;

import java.util.Locale;

import display.ScreenMetrics;

public final class DelayedDialogTimer extends CountDownTimer {
    private final MainActivity activity;

    public DelayedDialogTimer(MainActivity mainActivity) {
        // Total time and tick interval are both 700 ms, so onFinish runs about 700 ms after
        // start().
        super(700L, 700L);
        this.activity = mainActivity;
    }

    @Override
    public void onFinish() {
        Activity act = this.activity;
        // The activity may have closed or be recreating during the delay; in that case no dialog
        // is built on it.
        if (act.isFinishing() || act.isDestroyed() || act.isChangingConfigurations()) {
            return;
        }

        Dialog dialog = new Dialog(act);
        dialog.setContentView(R.layout.rewarded_trial_dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        int layoutDir = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault());
        // For right-to-left locales the gravity switches to START, and the arrow view is mirrored
        // horizontally with scaleX -1.
        if (layoutDir == View.LAYOUT_DIRECTION_RTL) {
            params.gravity = Gravity.TOP | Gravity.START;
            dialog.findViewById(R.id.arrow).setScaleX(-1.0f);
        } else {
            params.gravity = Gravity.TOP | Gravity.END;
        }
        window.setAttributes(params);

        ScreenMetrics.refresh(act);
        // Width is two thirds of the refreshed screen width. For example, 1080 px gives (int)(1080
        // / 1.5) = 720 px.
        dialog.findViewById(R.id.container).getLayoutParams().width = (int) (ScreenMetrics.width / 1.5f);

        dialog.findViewById(R.id.close_ad).setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.show();
    }

    @Override
    public void onTick(long millisUntilFinished) {}
}
