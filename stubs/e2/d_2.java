// Stand-in for Google Mobile Ads' client holder (the SDK is not served here): MainActivity only
// reads its static field b.
package e2;

public final class d_2 {
    public static final I2.e_2 b = new I2.e_2();

    private d_2() {
    }
}
