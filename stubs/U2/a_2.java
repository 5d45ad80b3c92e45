// Stand-in for Play services' task Continuation (play-services-tasks is not served here):
// j(task) maps a finished task to the next result. Implemented by ObjectAdapter.
package U2;

public interface a_2 {
    Object j(o_2 task);
}
