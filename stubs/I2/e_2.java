// Stand-in for Google Mobile Ads' client utilities (the SDK is not served here): only its type is
// used, as e2.d_2.b.
package I2;

public final class e_2 {
}
