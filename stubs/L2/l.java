// Stand-in for the unidentified product of ObjectAdapter's never-created default a() factory: it
// holds the two values it was made from.
package L2;

public final class l {
    public final Object a;
    public final z_2 b;

    public l(Object source, z_2 value) {
        this.a = source;
        this.b = value;
    }
}
