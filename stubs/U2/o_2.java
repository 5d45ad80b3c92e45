// Stand-in for Play services' Task implementation (play-services-tasks is not served here), as
// ObjectAdapter's never-created branches read it: i() successful, d cancelled, f() the exception,
// g() the result; m() completes it with no result.
package U2;

public class o_2 {
    public boolean complete;
    public boolean d;
    public Exception exception;
    public Object result;

    public boolean i() {
        return complete && !d && exception == null;
    }

    public Exception f() {
        return exception;
    }

    public Object g() {
        return result;
    }

    /** Completes the task with a null result; false if it was already complete. */
    public boolean m() {
        if (complete) {
            return false;
        }
        complete = true;
        return true;
    }
}
