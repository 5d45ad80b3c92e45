/*
 * Click handler for a feedback dialog that mails the typed message in the background. A non-empty
 * message is packed with subject, sender, recipient and status strings into a BackgroundMail,
 * validated, and sent on a SendMailTask, after which the dialog closes. An empty message only
 * shows a toast and leaves the dialog open.
 */
package com.welneza.neon;

import api.ApiClient;
import mailcallbacks.ResultCallback;
import mailtask.SendMailTask;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

import java.util.ArrayList;

public final class FeedbackEmailListener implements View.OnClickListener{
    public final Dialog dialog;
    public final Context context;
    public final TextView messageInput;

    public FeedbackEmailListener(TextView messageInput, Context context, Dialog dialog) {
        this.messageInput = messageInput;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
            // The length check uses the raw text, so a message of only spaces still counts as
            // non-empty.
            if(messageInput.getText().length()>0) {
                String message = messageInput.getText().toString();
                ArrayList attachments = new ArrayList<>();
                String sending = context.getString(com.creativityapps.gmailbackgroundlibrary.R.string.msg_sending_email);
                String success = context.getString(com.creativityapps.gmailbackgroundlibrary.R.string.msg_email_sent_successfully);
                String error = context.getString(com.creativityapps.gmailbackgroundlibrary.R.string.msg_error_sending_email);
                // The subject is a fixed prefix followed by the app name.
                String  subject = "Feedback from app :" + context.getString(R.string.app_name);

                // Success and failure callbacks for the mail object; the sending, success and
                // error texts come from the mail library's own resources.
                ApiClient bgOnSuccess = new ApiClient(17);
                ResultCallback bgOnFail = new ResultCallback(17);
                BackgroundMail mail = new BackgroundMail();
                mail.j = context;
                mail.i = attachments;
                mail.a = "feedback.sender@mail.example";
                mail.b = "feedback.inbox@mail.example";
                mail.c = subject;
                mail.d = message;
                mail.e = "text/plain";
                mail.f = sending;
                mail.g = success;
                mail.h = error;
                mail.k = bgOnSuccess;
                mail.l = bgOnFail;
                // Each check throws IllegalArgumentException from inside the click handler when
                // its value is empty, before any task starts or the dialog closes.
                if (TextUtils.isEmpty("feedback.sender@mail.example")) {
                    throw new IllegalArgumentException("You didn't set a Gmail username");
                }
                if (TextUtils.isEmpty("YOUR_GMAIL_PASSWORD")) {
                    throw new IllegalArgumentException("You didn't set a Gmail password");
                }
                if (TextUtils.isEmpty("feedback.inbox@mail.example")) {
                    throw new IllegalArgumentException("You didn't set a Gmail recipient");
                }
                if (TextUtils.isEmpty(message)) {
                    throw new IllegalArgumentException("You didn't set a body");
                }
                if (TextUtils.isEmpty(subject)) {
                    throw new IllegalArgumentException("You didn't set a subject");
                }
                // Only logged; the send is attempted regardless
                if (((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null) {
                    Log.d("BackgroundMail", "you need internet connection to send the email");
                }
                // The send runs on the task; the dialog is dismissed right after starting it,
                // without waiting for the result.
                new SendMailTask(mail).execute(new String[0]);
                dialog.dismiss();
            }
            else{
                Toast.makeText(context, context.getString(R.string.feedback_error),Toast.LENGTH_SHORT).show();
            }


    }




}
