// Stand-in for a Google Mobile Ads internal ad object (the SDK is not served here): only its type
// is used, by the kept SDK copy Il.
package com.google.android.gms.internal.ads;

public class Nc {
}
