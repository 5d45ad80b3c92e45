// Stand-in for androidx.core's Pools.Pool under its shrunk name: only its type is used, by
// ObjectAdapter's never-created decode-job branch.
package d2;

public interface G_2 {
}
