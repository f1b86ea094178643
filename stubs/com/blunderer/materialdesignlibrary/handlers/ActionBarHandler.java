/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): which action bar the drawer
 * activity uses.
 */
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;

public abstract class ActionBarHandler {

    protected final Context context;

    public ActionBarHandler(Context context) {
        this.context = context;
    }
}
