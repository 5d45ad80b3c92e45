/*
 * Settings page with a notification switch backed by the stored int notificationDiasbled. It
 * routes the back, offline-content and offline-delete buttons to SettingsClickListener by mode. It
 * also holds a recursive file deleter.
 */
package com.welneza.neon;

import androidx.appcompat.app.AppCompatActivity;
import app.listeners.EdgeToEdgeInsetsApplier;
import app.listeners.NotificationToggleListener;
import app.listeners.SettingsClickListener;
import app.util.AppHelpers;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import java.io.File;

public class ActivitySettings extends AppCompatActivity {
    public Switch notificationSwitch;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        this.setTitle(R.string.settings_page_title);

        notificationSwitch = findViewById(R.id.notificationSwitch);
        // A stored 0 shows the switch on; any other value shows it off.
        boolean enabled = (AppHelpers.getInt("notificationDiasbled")==0);
        notificationSwitch.setChecked(enabled);


        // The listener is attached after setChecked, so setting the initial state does not fire
        // it.
        notificationSwitch.setOnCheckedChangeListener(new NotificationToggleListener());

        AppHelpers.applyTopPadding(findViewById(R.id.topcont));

        View coordinatorLayout = findViewById(R.id.coordinatorLayout);

        AppHelpers.applyInsetsAsPadding(coordinatorLayout, 647, new EdgeToEdgeInsetsApplier(5));

        View btnBack = findViewById(R.id.back_button);
        btnBack.setOnClickListener(new SettingsClickListener(this,0));

        findViewById(R.id.item_view_offline_content).setOnClickListener(new SettingsClickListener(this, 1));
        findViewById(R.id.item_view_offline_delete).setOnClickListener(new SettingsClickListener(this, 2));
    }

    /**
     * Deletes depth first, because File.delete cannot remove a non-empty directory. For a folder
     * holding a.txt and sub/b.txt it removes a.txt, b.txt, sub and then the folder. It stops at
     * the first failure and returns false, leaving whatever was not yet reached.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            // Reached for null or a path that is neither a directory nor a file, for example one
            // that does not exist.
            return false;
        }
    }



}
