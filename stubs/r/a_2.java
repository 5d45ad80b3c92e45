// Stand-in for appcompat's ActionMode under its shrunk name, as MultiActionClickListener2's
// never-created close-button branch reaches it: a() finishes the mode.
package r;

public class a_2 {
    public boolean finished;

    public void a() {
        finished = true;
    }
}
