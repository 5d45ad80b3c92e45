// Stand-in for the Play services measurement builder base (not among this build's libraries) that
// the kept copy measurement.l1 extends: it is made from a message of type U1_2.
package com.google.android.gms.internal.measurement;

public class T1_2 {
    public final U1_2 base;

    public T1_2(U1_2 base) {
        this.base = base;
    }
}
