/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): keeps the theme's own action bar,
 * whose home button opens the drawer.
 */
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;

public class ActionBarDefaultHandler extends ActionBarHandler {

    public ActionBarDefaultHandler(Context context) {
        super(context);
    }
}
