// Stand-in for the Play services Tasks helper reached by ObjectAdapter's app-set branch, which
// nothing creates: l(exception) gives a task already failed with that exception.
package A6;

public final class d_2 {
    private d_2() {
    }

    public static U2.o_2 l(Exception exception) {
        U2.o_2 task = new U2.o_2();
        task.exception = exception;
        task.complete = true;
        return task;
    }
}
