// Stand-in for Play services measurement's job that logs one event on the worker (not among this
// build's libraries), created by ObjectAdapter's never-created logEvent branch.
package Q2;

import android.os.Bundle;
import android.util.Log;

public class v0_2 implements Runnable {
    public final Object source;
    public final String name;
    public final String origin;
    public final Bundle params;

    public v0_2(Object source, String name, String origin, Bundle params) {
        this.source = source;
        this.name = name;
        this.origin = origin;
        this.params = params;
    }

    @Override
    public void run() {
        Log.d("FA", "event " + name + " (" + origin + ")");
    }
}
