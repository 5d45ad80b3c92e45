// Stand-in for Play services measurement's log (not among this build's libraries), as
// ObjectAdapter's never-created logEvent branch reaches it: y is the warning level, f(message, arg)
// writes one entry.
package Q2;

import android.util.Log;

public class Z {
    /** One level of the log. */
    public static final class Level {
        private final int priority;

        public Level(int priority) {
            this.priority = priority;
        }

        public void f(String message, Object arg) {
            Log.println(priority, "FA", message + ": " + arg);
        }
    }

    public final Level y = new Level(Log.WARN);
}
