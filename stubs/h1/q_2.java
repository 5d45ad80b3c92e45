// Stand-in for Glide's ModelLoaderFactory under its shrunk name and member (p instead of build),
// implemented by ObjectAdapter's never-created loader-factory branches.
package h1;

public interface q_2 {
    p_2 p(v_2 multiFactory);
}
