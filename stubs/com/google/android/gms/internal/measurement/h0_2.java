// Stand-in for Play services measurement's wrapper of an OnEventListener (not among this build's
// libraries), created by ObjectAdapter's never-created addEventListener.
package com.google.android.gms.internal.measurement;

public class h0_2 {
    public final r3.b_2 listener;

    public h0_2(r3.b_2 listener) {
        this.listener = listener;
    }
}
