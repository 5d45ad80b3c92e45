// Stand-in for appcompat's MenuPopupWindow (a ListPopupWindow) as LayoutActionListener's
// never-created popup branches reach it: Q whether it is modal, c() shows it.
package t;

public class n0_2 {
    public boolean Q;
    public boolean showing;

    public void c() {
        showing = true;
    }

    public void dismiss() {
        showing = false;
    }
}
