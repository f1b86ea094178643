/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): the drawer's accounts, the first
 * being the current one.
 */
package com.blunderer.materialdesignlibrary.handlers;

import android.content.Context;

import com.blunderer.materialdesignlibrary.models.Account;

import java.util.ArrayList;
import java.util.List;

public class NavigationDrawerAccountsHandler {

    public final List<Account> accounts = new ArrayList<Account>();

    public NavigationDrawerAccountsHandler(Context context) {
    }

    /** Every account row of this stand-in is small, so there is nothing to change. */
    public NavigationDrawerAccountsHandler enableSmallAccountsLayout() {
        return this;
    }

    /** The drawer shows the title alone, so the subtitle is not kept. */
    public NavigationDrawerAccountsHandler addAccount(String title, String subtitle, int pictureRes, int backgroundRes) {
        accounts.add(new Account(title, pictureRes, backgroundRes));
        return this;
    }
}
