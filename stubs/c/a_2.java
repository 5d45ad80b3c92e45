// Stand-in for a shrunk callback interface that ObjectAdapter implements: c(result) when an
// operation has finished.
package c;

public interface a_2 {
    void c(Object result);
}
