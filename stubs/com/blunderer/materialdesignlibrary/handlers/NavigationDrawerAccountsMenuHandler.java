/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): items listed under the accounts.
 */
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;
import android.view.View;

import com.blunderer.materialdesignlibrary.models.NavigationDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAccountsMenuHandler {

    public final List<NavigationDrawerItem> items = new ArrayList<NavigationDrawerItem>();

    public NavigationDrawerAccountsMenuHandler(Context context) {
    }

    public NavigationDrawerAccountsMenuHandler addItem(String title, int iconRes, View.OnClickListener listener) {
        items.add(new NavigationDrawerItem(title, iconRes, listener, null, null));
        return this;
    }
}
