/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): the drawer's main items, each a
 * fragment shown in the content area or an intent started.
 */
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.blunderer.materialdesignlibrary.models.NavigationDrawerItem;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerTopHandler {

    public final List<NavigationDrawerItem> items = new ArrayList<NavigationDrawerItem>();

    public NavigationDrawerTopHandler(Context context) {
    }

    public NavigationDrawerTopHandler addItem(String title, Fragment fragment) {
        items.add(new NavigationDrawerItem(title, 0, null, fragment, null));
        return this;
    }

    public NavigationDrawerTopHandler addItem(String title, Intent intent) {
        items.add(new NavigationDrawerItem(title, 0, null, null, intent));
        return this;
    }
}
