// Stand-in for Play services measurement's client-side front end (not among this build's
// libraries), as ObjectAdapter's never-created kind-9 logEvent branch reaches it: A(...) logs one
// event.
package Q2;

import android.os.Bundle;
import android.util.Log;

public class Z0_2 {
    public void A(String origin, String name, Bundle params, boolean a, boolean b, long timestamp) {
        Log.d("FA", "event " + name + " (" + origin + ") at " + timestamp);
    }
}
