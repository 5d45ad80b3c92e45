// Stand-in for Google Mobile Ads' internal MediationInterstitialListener implementation (the SDK
// is not served here): it holds the remote listener in field u.
package com.google.android.gms.internal.ads;

public class Cq implements g2.j_2 {
    public final La u;

    public Cq(La remote) {
        this.u = remote;
    }
}
