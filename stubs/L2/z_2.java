// Stand-in for an unidentified shrunk type: only its type and its instance A_2.b are used, by
// ObjectAdapter's default a() branch, which nothing creates.
package L2;

public final class z_2 {
}
