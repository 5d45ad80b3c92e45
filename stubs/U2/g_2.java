// Stand-in for Play services' TaskCompletionSource (play-services-tasks is not served here): field
// a is the task it completes.
package U2;

public class g_2 {
    public final o_2 a = new o_2();
}
