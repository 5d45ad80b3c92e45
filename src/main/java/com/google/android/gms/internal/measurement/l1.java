/*
 * Adds nothing to T1_2; the constructor hands its U1_2 argument straight on.
 */
package com.google.android.gms.internal.measurement;

public final class l1 extends T1_2 {
    public l1(U1_2 base) {
        super(base);
    }
}
