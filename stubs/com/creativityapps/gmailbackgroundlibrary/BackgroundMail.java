// Stand-in for the GmailBackground library's BackgroundMail (the library is not served here): the
// mail to send, in public fields a..l that FeedbackEmailListener fills, and the two callback types.
// The sending is done by mailtask.SendMailTask. The library's texts (R.string.msg_sending_email,
// msg_email_sent_successfully, msg_error_sending_email) come from the app's resources, under the R
// class aapt generates for this package.
package com.creativityapps.gmailbackgroundlibrary;

import android.content.Context;

import java.util.ArrayList;

public class BackgroundMail {
    /** Called once the mail has been sent. */
    public interface OnSuccessCallback {
        void onSuccess();
    }

    /** Called when the mail could not be sent. */
    public interface OnFailCallback {
        void onFail();
    }

    /** Sender address (the account's user name). */
    public String a;
    /** Recipient address(es), comma-separated. */
    public String b;
    /** Subject. */
    public String c;
    /** Body. */
    public String d;
    /** Body type: "text/plain" (the default) or "text/html". */
    public String e;
    /** Text shown when sending starts, or null. */
    public String f;
    /** Text shown when the mail was sent, or null. */
    public String g;
    /** Text shown when sending failed, or null. */
    public String h;
    /** Paths of files to attach. */
    public ArrayList<String> i = new ArrayList<>();
    /** Context for the texts shown. */
    public Context j;
    public OnSuccessCallback k;
    public OnFailCallback l;

    public BackgroundMail() {
    }
}
