// Stand-in for Play services measurement's OnEventListener (not among this build's libraries): only
// its type is used, by ObjectAdapter's never-created addEventListener.
package r3;

public interface b_2 {
}
