// Stand-in for Material's Snackbar (BaseTransientBottomBar; Material is not among this build's
// libraries) as MultiActionClickListener's never-created default branch reaches it: b(event)
// dispatches the dismiss (1 = by its action).
package h3;

public class k_2 {
    public int dismissEvent = -1;

    public void b(int event) {
        dismissEvent = event;
    }
}
