// Stand-in for an unidentified shrunk holder read by ObjectAdapter's never-created kind-4 a()
// branch: field t is passed on to a new L2.d_2.
package L2;

public class c_2 {
    public Object t;
}
