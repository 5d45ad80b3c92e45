// Stand-in for Google Mobile Ads' AbstractAdViewAdapter (the SDK is not served here): only its type
// is used, as a constructor parameter of AdContentCallback's mediation mode.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
