/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): one drawer item, which calls its
 * listener, shows its fragment or starts its intent.
 */
package com.blunderer.materialdesignlibrary.models;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

public class NavigationDrawerItem {

    public final String title;
    public final int iconRes;
    public final View.OnClickListener listener;
    public final Fragment fragment;
    public final Intent intent;

    public NavigationDrawerItem(String title, int iconRes, View.OnClickListener listener, Fragment fragment, Intent intent) {
        this.title = title;
        this.iconRes = iconRes;
        this.listener = listener;
        this.fragment = fragment;
        this.intent = intent;
    }
}
