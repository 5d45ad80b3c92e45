// Stand-in for Google Mobile Ads' internal remote mediation-adapter listener (the SDK is not served
// here): a() = ad opened, c() = ad closed.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface La {
    void a() throws RemoteException;

    void c() throws RemoteException;
}
