/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): items at the foot of the drawer.
 */
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;
import android.view.View;

import com.blunderer.materialdesignlibrary.models.NavigationDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerBottomHandler {

    public final List<NavigationDrawerItem> items = new ArrayList<NavigationDrawerItem>();

    public NavigationDrawerBottomHandler(Context context) {
    }

    public NavigationDrawerBottomHandler addItem(String title, int iconRes, View.OnClickListener listener) {
        items.add(new NavigationDrawerItem(title, iconRes, listener, null, null));
        return this;
    }

    public NavigationDrawerBottomHandler addSettings(View.OnClickListener listener) {
        return addItem("Settings", android.R.drawable.ic_menu_preferences, listener);
    }
}
