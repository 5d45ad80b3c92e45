// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo as LayoutActionListener's
// never-created branch reaches it: a is the popup window of one cascaded menu.
package s;

public class e_2 {
    public final t.n0_2 a;

    public e_2(t.n0_2 window) {
        this.a = window;
    }
}
