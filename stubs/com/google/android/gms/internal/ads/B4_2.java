// Stand-in for the media metadata-entry interface inside Google Mobile Ads (the SDK is not served
// here), implemented by the kept copy l1: a(builder) adds the entry to a metadata builder.
package com.google.android.gms.internal.ads;

public interface B4_2 {
    void a(S3_2 builder);
}
