// Stand-in for kotlinx.coroutines' CancellableContinuationImpl (not served here) as ObjectAdapter's
// never-created Task.await branch reaches it: k(cause) cancels, resumeWith(result) resumes.
package D6;

public class g_2 {
    public boolean cancelled;
    public boolean resumed;
    public Object result;

    public boolean k(Throwable cause) {
        if (resumed || cancelled) {
            return false;
        }
        cancelled = true;
        return true;
    }

    public void resumeWith(Object result) {
        if (resumed || cancelled) {
            return;
        }
        resumed = true;
        this.result = result;
    }
}
