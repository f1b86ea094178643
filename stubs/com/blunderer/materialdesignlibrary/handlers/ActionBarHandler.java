/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): which action bar the drawer
 * activity uses.
 */
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;

public abstract class ActionBarHandler {

    public ActionBarHandler(Context context) {
    }
}
