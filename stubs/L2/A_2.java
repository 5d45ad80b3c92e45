// Stand-in for an unidentified shrunk holder: ObjectAdapter's never-created default a() branch
// reads its constant b.
package L2;

public final class A_2 {
    public static final z_2 b = new z_2();

    private A_2() {
    }
}
