// Stand-in for Google Mobile Ads' MediationInterstitialListener (the SDK is not served here): only
// its type is used (AdContentCallback's mediation mode, which nothing creates).
package g2;

public interface j_2 {
}
