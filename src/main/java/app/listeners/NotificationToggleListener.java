/*
 * Saves the toggle inverted under notificationDiasbled: checked stores "0" and unchecked stores
 * "1".
 */
package app.listeners;

import app.util.AppHelpers;

import android.widget.CompoundButton;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        AppHelpers.putString("notificationDiasbled", checked ? "0" : "1");
    }
}
