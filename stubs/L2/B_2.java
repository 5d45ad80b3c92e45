// Stand-in for a shrunk null check (Preconditions-like) reached by ObjectAdapter's never-created
// default a() branch: c(obj) returns obj, or throws NullPointerException when it is null.
package L2;

public final class B_2 {
    private B_2() {
    }

    public static <T> T c(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }
}
