// Stand-in for Play services' OnSuccessListener (play-services-tasks is not served here):
// h(result) is called with a task's result. Implemented by ObjectAdapter.
package U2;

public interface e_2 {
    void h(Object result);
}
