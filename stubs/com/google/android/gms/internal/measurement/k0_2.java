// Stand-in for Play services measurement's SDK client (not among this build's libraries), as
// ObjectAdapter's never-created addEventListener reaches it: a the log tag, e the registered
// listeners (pairs of listener and wrapper), h the remote service or null, b(job) runs a job on its
// own thread.
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class k0_2 {
    /** The remote measurement service. */
    public interface Service {
        void registerOnMeasurementEventListener(h0_2 listener) throws RemoteException;
    }

    public final String a = "FA";
    public final ArrayList e = new ArrayList();
    public Service h;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void b(Runnable job) {
        executor.execute(job);
    }
}
