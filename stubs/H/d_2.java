// Stand-in for Glide's Engine.DecodeJobFactory as ObjectAdapter's never-created branch reads it:
// b the disk-cache provider, c the pool.
package H;

import androidx.core.util.Pools;

public class d_2 {
    public u2.h_2 b;
    public Pools.Pool c;
}
