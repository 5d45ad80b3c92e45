// Stand-in for the unidentified product of ObjectAdapter's never-created kind-4 a() branch: it
// holds the value it was made from.
package L2;

public final class d_2 {
    public final Object t;

    public d_2(Object value) {
        this.t = value;
    }
}
