// Stand-in for Glide's DecodeJob, created by ObjectAdapter's never-created decode-job branch from
// a disk-cache provider and a pool.
package d1;

public class h_2 {
    public final u2.h_2 diskCacheProvider;
    public final d2.G_2 pool;

    public h_2(u2.h_2 diskCacheProvider, d2.G_2 pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
