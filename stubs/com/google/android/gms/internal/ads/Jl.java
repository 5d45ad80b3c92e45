// Stand-in for a Google Mobile Ads internal load manager (the SDK is not served here), reached by
// the kept SDK copy Il: d4() gives an error's text, e4() reports a failed load and Z3() a loaded ad.
package com.google.android.gms.internal.ads;

import android.util.Log;

import ads.LoadError;

public class Jl {
    public static String d4(LoadError error) {
        return error == null ? "" : error.c;
    }

    public void e4(String error, String requestId) {
        Log.d("Ads", "load failed (" + requestId + "): " + error);
    }

    public void Z3(String adUnitId, String requestId, Object ad) {
        Log.d("Ads", "loaded " + adUnitId + " (" + requestId + ")");
    }
}
