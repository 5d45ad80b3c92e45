// Stand-in for Glide's DiskCacheWriteLocker.WriteLock under its shrunk name, pooled by
// ObjectAdapter's never-created kind 27.
package f1;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class b_2 {
    public final Lock lock = new ReentrantLock();
    public int interestedThreads;
}
