// Stand-in for Material's NavigationMenuItemView (Material is not among this build's libraries):
// a view holding the menu item it shows, read by MultiActionClickListener2's never-created branch.
package com.google.android.material.internal;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuItemImpl;

public class NavigationMenuItemView extends FrameLayout {
    private MenuItemImpl itemData;

    public NavigationMenuItemView(Context context) {
        super(context);
    }

    public void setItemData(MenuItemImpl item) {
        itemData = item;
    }

    public MenuItemImpl getItemData() {
        return itemData;
    }
}
