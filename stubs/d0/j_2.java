// Stand-in for androidx.fragment's DialogFragment as DismissActionListener's never-created default
// branch reaches it: u0 its dialog, onDismiss(dialog) its dismiss handler.
package d0;

import android.app.Dialog;
import android.content.DialogInterface;

public class j_2 implements DialogInterface.OnDismissListener {
    public Dialog u0;
    public boolean dismissed;

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissed = true;
    }
}
