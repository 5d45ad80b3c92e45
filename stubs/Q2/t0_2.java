// Stand-in for Play services measurement's service state (not among this build's libraries), as
// ObjectAdapter's never-created logEvent branch reaches it: B is the log; j(x) checks that a part
// is initialized.
package Q2;

public class t0_2 {
    public Z B = new Z();

    public static void j(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
