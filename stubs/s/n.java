// Stand-in for appcompat's MenuItemImpl (@RestrictTo) as MultiActionClickListener2's never-created
// branches reach it: isCheckable() and collapseActionView().
package s;

public class n {
    public boolean checkable;
    public boolean expanded;

    public boolean isCheckable() {
        return checkable;
    }

    public boolean collapseActionView() {
        if (!expanded) {
            return false;
        }
        expanded = false;
        return true;
    }
}
