// Stand-in for Play services measurement's OnEventListener (not served here): only its type is
// used, by ObjectAdapter's never-created addEventListener.
package r3;

public interface b_2 {
}
