/*
 * Immutable pair of a capture frame rate and a temporal layer count, whose equality, hash and text
 * form are all built from those two fields.
 */
package com.google.android.gms.internal.ads;

/**
 * Value object holding a capture frame rate and a temporal layer count; a() does nothing with the
 * builder it receives.
 */
public final class l1 implements B4_2 {
    public final int svcTemporalLayerCount;
    public final float captureFrameRate;

    /**
     * The int argument is the layer count and the float is the rate, the reverse of the field
     * order.
     */
    public l1(int i, float f) {
        this.captureFrameRate = f;
        this.svcTemporalLayerCount = i;
    }

    @Override // com.google.android.gms.internal.ads.B4_2
    public final void a(S3_2 builder) {
    }

    @Override // java.lang.Object
    public final boolean equals(Object object) {
        if (this != object) {
            if (object != null && l1.class == object.getClass()) {
                l1 other = (l1) object;
                // Objects are equal only when both fields match exactly, compared with plain ==
                // semantics on the float.
                if (this.captureFrameRate != other.captureFrameRate || this.svcTemporalLayerCount != other.svcTemporalLayerCount) {
                    return false; // not equal
                }
                return true; // equal
            }
            return false;
        }
        return true; // equal
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Worked example: rate 0.0f has bits 0, so base is 527 * 31 = 16337, and a layer count of
        // 2 gives a hash of 16339.
        int base = (Float.floatToIntBits(this.captureFrameRate) + 527) * 31;
        return this.svcTemporalLayerCount + base;
    }

    @Override // java.lang.Object
    public final String toString() {
        // 71 is only the starting capacity; longer text grows the builder.
        StringBuilder sb = new StringBuilder(71);
        sb.append("smta: captureFrameRate=");
        sb.append(this.captureFrameRate);
        sb.append(", svcTemporalLayerCount=");
        sb.append(this.svcTemporalLayerCount);
        return sb.toString();
    }
}
