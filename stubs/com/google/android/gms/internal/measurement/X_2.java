// Stand-in for Play services measurement's job that registers a listener with the remote service
// (not among this build's libraries), created by ObjectAdapter's never-created addEventListener
// (kind 3).
package com.google.android.gms.internal.measurement;

import android.os.RemoteException;
import android.util.Log;

public class X_2 implements Runnable {
    public final k0_2 client;
    public final h0_2 wrapper;
    public final int kind;

    public X_2(k0_2 client, h0_2 wrapper, int kind) {
        this.client = client;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (client.h == null) {
            return;
        }
        try {
            client.h.registerOnMeasurementEventListener(wrapper);
        } catch (RemoteException e) {
            Log.w(client.a, "Failed to register event listener", e);
        }
    }
}
