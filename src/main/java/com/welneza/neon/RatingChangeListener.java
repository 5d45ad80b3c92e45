package com.welneza.neon;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import app.listeners.DismissDialogClickListener;
import app.util.AppHelpers;

import display.ScreenMetrics;

/**
 * Rating bar of the rate dialog. Any rating by the user is remembered under "rated", which
 * MainActivity.canShowInterstitial reads. Four stars or more open the app's store page; fewer open
 * the feedback dialog, whose send button mails the message (FeedbackEmailListener).
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final MainActivity activity;
    public final Dialog dialog;
    public final Context context;

    public RatingChangeListener(MainActivity activity, Dialog dialog, Context context) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        AppHelpers.putString("rated", "1");
        dialog.dismiss();
        if (rating >= 4) {
            openStorePage();
        } else {
            showFeedbackDialog();
        }
    }

    /**
     * The store app's page for this package, or the same page on the web when no store app is
     * installed.
     */
    private void openStorePage() {
        String packageName = context.getPackageName();
        try {
            context.startActivity(viewIntent("market://details?id=" + packageName));
        } catch (ActivityNotFoundException e) {
            try {
                context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=" + packageName));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    private Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private void showFeedbackDialog() {
        Dialog feedbackDialog = new Dialog(context);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.feedback_dialog);
        feedbackDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        feedbackDialog.show();
        ScreenMetrics.refresh(context);
        // Width is 90% of the screen width, like the about dialog.
        feedbackDialog.findViewById(R.id.parent).getLayoutParams().width = (int) (ScreenMetrics.width * 0.9);
        TextView messageView = feedbackDialog.findViewById(R.id.feedback_message);
        feedbackDialog.findViewById(R.id.feedback_send).setOnClickListener(
                new FeedbackEmailListener(messageView, context, feedbackDialog));
        feedbackDialog.findViewById(R.id.feedback_cancel).setOnClickListener(
                new DismissDialogClickListener(feedbackDialog, 0));
    }
}
