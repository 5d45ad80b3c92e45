// Stand-in for androidx.fragment's FragmentManager.LaunchedFragmentInfo as ObjectAdapter's
// never-created branch reads it: t the fragment's who key, u the request code.
package d0;

public class B_2 {
    public final String t;
    public final int u;

    public B_2(String who, int requestCode) {
        this.t = who;
        this.u = requestCode;
    }
}
