// Stand-in for androidx.activity's ActivityResultCallback under its shrunk name and member
// (f instead of onActivityResult), implemented by ObjectAdapter's never-created FragmentManager
// branch.
package m;

public interface b_2 {
    void f(Object result);
}
