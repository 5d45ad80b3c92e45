// Stand-in for Glide's DecodeJob, created by ObjectAdapter's never-created decode-job branch from
// a disk-cache provider and a pool.
package d1;

import androidx.core.util.Pools;

public class h_2 {
    public final u2.h_2 diskCacheProvider;
    public final Pools.Pool pool;

    public h_2(u2.h_2 diskCacheProvider, Pools.Pool pool) {
        this.diskCacheProvider = diskCacheProvider;
        this.pool = pool;
    }
}
