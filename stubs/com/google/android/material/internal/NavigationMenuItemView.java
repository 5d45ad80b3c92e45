// Stand-in for Material's NavigationMenuItemView (Material is not served here): a view holding the
// menu item it shows, read by MultiActionClickListener2's never-created branch.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.FrameLayout;

public class NavigationMenuItemView extends FrameLayout {
    private s.n itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public void setItemData(s.n item) {
        itemData = item;
    }

    public s.n getItemData() {
        return itemData;
    }
}
