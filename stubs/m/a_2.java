// Stand-in for androidx.activity's ActivityResult as ObjectAdapter's never-created branch reads
// it: t the result code, u the data.
package m;

import android.content.Intent;

public class a_2 {
    public final int t;
    public final Intent u;

    public a_2(int resultCode, Intent data) {
        this.t = resultCode;
        this.u = data;
    }
}
