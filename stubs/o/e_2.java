// Stand-in for appcompat's AlertController (@RestrictTo, private fields) as MultiActionClickListener2's
// never-created button branch reaches it: v the handler, b the dialog.
package o;

import android.content.DialogInterface;
import android.os.Handler;

public class e_2 {
    public Handler v;
    public DialogInterface b;

    public e_2(DialogInterface dialog, Handler handler) {
        this.b = dialog;
        this.v = handler;
    }
}
