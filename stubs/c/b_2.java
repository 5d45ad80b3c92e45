// Stand-in for a shrunk callback interface that ObjectAdapter implements: n(error) when an
// operation has failed (ObjectAdapter's Volley branch passes 1).
package c;

public interface b_2 {
    void n(int error);
}
