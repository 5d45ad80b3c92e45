// Stand-in for an unidentified shrunk factory interface (a Provider-like get) that ObjectAdapter
// implements with a() in branches nothing creates.
package L2;

public interface P_2 {
    Object a();
}
