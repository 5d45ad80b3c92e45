package mailcallbacks;

import android.util.Log;

import com.creativityapps.gmailbackgroundlibrary.BackgroundMail;

/**
 * Failure callback of the feedback mail (kind 17). The mail object shows its own error text; this
 * only logs the failure.
 */
public final class ResultCallback implements BackgroundMail.OnFailCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFail() {
        Log.e("BackgroundMail", "feedback mail failed (kind " + kind + ")");
    }
}
