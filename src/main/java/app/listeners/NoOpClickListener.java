/*
 * Click listener whose onClick does nothing, so a click has no effect.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
