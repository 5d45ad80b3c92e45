// Stand-in for an unidentified Play services holder reached by ObjectAdapter's h(result) branch,
// which nothing creates: field u holds the completion source whose task it completes.
package app.util;

public class d_2 {
    public U2.g_2 u = new U2.g_2();
}
