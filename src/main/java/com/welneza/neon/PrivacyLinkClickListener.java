package com.welneza.neon;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * The privacy link of the about dialog: opens the privacy-policy page in a browser and closes the
 * dialog.
 */
public final class PrivacyLinkClickListener implements View.OnClickListener {
    public final TextView description;
    public final Context context;
    public final Dialog dialog;

    public PrivacyLinkClickListener(TextView description, Context context, Dialog dialog) {
        this.description = description;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_url)));
        // A context that is not an activity can only start the browser in a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
