// Stand-in for Play services' OnCompleteListener (play-services-tasks is not served here):
// d(task) is called when the task finishes. Implemented by ObjectAdapter.
package U2;

public interface c_2 {
    void d(o_2 task);
}
