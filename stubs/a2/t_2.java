// Stand-in for Google Mobile Ads' internal wrapper of a FullScreenContentCallback (the SDK is not
// served here): it holds the app's callback and forwards the show events to it.
package a2;

public class t_2 {
    public final T1.q_2 a;

    public t_2(T1.q_2 callback) {
        this.a = callback;
    }

    public void shown() {
        a.e();
    }

    public void dismissed() {
        a.a();
    }
}
