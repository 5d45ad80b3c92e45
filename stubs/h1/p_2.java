// Stand-in for Glide's ModelLoader under its shrunk name: only its type is used, by ObjectAdapter's
// never-created loader-factory branches.
package h1;

public interface p_2 {
}
