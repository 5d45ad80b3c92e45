/*
 * Menu page where one shared SettingsClickListener in mode 0 gets clicks from all seven entry
 * buttons, each time with the clicked view. The back button has its own listener in mode 1.
 */
package com.welneza.neon;

import androidx.appcompat.app.AppCompatActivity;
import app.listeners.EdgeToEdgeInsetsApplier;
import app.listeners.SettingsClickListener2;
import app.util.AppHelpers;

import android.os.Bundle;
import android.view.View;

public class ActivitySettings2 extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings2);

        // One instance is reused for every entry button below.
        SettingsClickListener2 listener = new SettingsClickListener2(this, 0);

        AppHelpers.applyTopPadding(findViewById(R.id.topcont));


        View coordinatorLayout = findViewById(R.id.coordinatorLayout);

        AppHelpers.applyInsetsAsPadding(coordinatorLayout, 647, new EdgeToEdgeInsetsApplier(5));

        View btnBack = findViewById(R.id.back_button);
        btnBack.setOnClickListener(new SettingsClickListener2(this, 1));

        findViewById(R.id.favoritesBtn).setOnClickListener(listener);
        findViewById(R.id.rateAppBtn).setOnClickListener(listener);
        findViewById(R.id.appearanceBtn).setOnClickListener(listener);

        findViewById(R.id.shareAppBtn).setOnClickListener(listener);
        findViewById(R.id.aboutBtn).setOnClickListener(listener);
        findViewById(R.id.settingsBtn).setOnClickListener(listener);
        findViewById(R.id.aboutAppBtn).setOnClickListener(listener);


        this.setTitle(R.string.settings_page_title);
    }

    public long lastClick = 0;

}
