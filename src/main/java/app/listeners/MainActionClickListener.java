/*
 * Picks the follow-up for showInterstitial by kind. Kind 0 uses CategoryCallback with code 16,
 * kind 1 uses PageCallback with 18, and every other kind uses ActionRunner with 16. Each callback
 * is built with this listener.
 */
package app.listeners;

import android.view.View;

import com.welneza.neon.MainActivity;
import com.welneza.neon.ScreenSelector;

import app.util.ActionRunner;
import app.callbacks.CategoryCallback;
import actions.PageCallback;

// Each click goes through MainActivity.showInterstitial() with a callback chosen by kind.
public final class MainActionClickListener implements View.OnClickListener {
    private final int kind;
    /**
     * Public; each callback created in onClick is given this listener.
     */
    public final ScreenSelector picker;

    public MainActionClickListener(ScreenSelector picker, int kind) {
        this.kind = kind;
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                MainActivity.showInterstitial(new CategoryCallback(16, this));
                break;
            case 1:
                MainActivity.showInterstitial(new PageCallback(18, this));
                break;
            default:
                MainActivity.showInterstitial(new ActionRunner(16, this));
                break;
        }
    }
}
