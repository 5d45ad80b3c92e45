// Stand-in for the media metadata builder inside Google Mobile Ads (the SDK is not served here):
// only its type is used, by the kept copy l1.
package com.google.android.gms.internal.ads;

public class S3_2 {
}
