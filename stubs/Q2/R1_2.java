// Stand-in for Play services measurement's service-side singleton (not among this build's
// libraries), as ObjectAdapter's never-created logEvent branch reaches it: E is its state, h() its
// worker, whose B(runnable) runs a job off the caller's thread.
package Q2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class R1_2 {
    /** The measurement worker. */
    public static final class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public void B(Runnable job) {
            executor.execute(job);
        }
    }

    public t0_2 E = new t0_2();
    private final Worker worker = new Worker();

    public Worker h() {
        return worker;
    }
}
