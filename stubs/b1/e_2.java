// Stand-in for Glide's DataFetcher under its shrunk name: only its type is used, by ObjectAdapter's
// never-created g(uri) branch.
package b1;

public interface e_2 {
}
