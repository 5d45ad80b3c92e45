// Stand-in for Glide's FactoryPools.Factory under its shrunk name and member (b_4 instead of
// create), implemented by ObjectAdapter's never-created decode-job branch.
package y1;

public interface a_2 {
    Object b_4();
}
