// Stand-in for a Play services measurement message type (not among this build's libraries): only
// its type is used, by the kept copy measurement.l1.
package com.google.android.gms.internal.measurement;

public class U1_2 {
}
