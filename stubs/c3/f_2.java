// Stand-in for Material's NavigationMenuPresenter.NavigationMenuAdapter (Material is not served
// here) as MultiActionClickListener2's never-created branch reaches it: d suspends updates,
// h(item) checks an item.
package c3;

public class f_2 {
    public boolean d;
    public s.n checked;

    public void h(s.n item) {
        checked = item;
    }
}
