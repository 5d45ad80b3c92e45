package app.listeners;

import android.widget.CompoundButton;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {

        // Stored inverted: checked saves "0" and unchecked saves "1". The key string is used as
        // written.
        android.support.v4.media.session.a_2.b("notificationDiasbled", checked ? "0" : "1");
    }
}
