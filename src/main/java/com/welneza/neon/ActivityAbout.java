/*
 * Shows an about page with the installed version name after a localized label. It also pads the
 * page for system insets and attaches a back button listener.
 */
package com.welneza.neon;

import androidx.appcompat.app.AppCompatActivity;
import app.listeners.EdgeToEdgeInsetsApplier;
import app.listeners.MultiActionClickListener2;
import app.util.AppHelpers;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class ActivityAbout extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.general_app_page_wraper);

        TextView versionText = findViewById(R.id.viewaboutVersion);
        String versionLabel = getString(R.string.version);
        String version;
        Context context = getApplicationContext(); // or activity.getApplicationContext()
        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra package data; only versionName is read.
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // If the package lookup fails, this fixed text is shown in place of a version, so the
            // page still loads.
            version = "Unknown-01";
        }

        // Label and version are joined with no separator, so any spacing must already be in the
        // string resource.
        versionText.setText(versionLabel + version);

        AppHelpers.applyTopPadding(findViewById(R.id.viewpagetop));

        View coordinatorLayout = findViewById(R.id.coordinatorLayout);

        AppHelpers.applyInsetsAsPadding(coordinatorLayout, 647, new EdgeToEdgeInsetsApplier(5));

        View btnBack = findViewById(R.id.back_button);
        btnBack.setOnClickListener(new MultiActionClickListener2(0,this));

    }

}
