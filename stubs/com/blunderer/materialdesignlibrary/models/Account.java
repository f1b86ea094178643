/*
 * Stand-in for com.blunderer.materialdesignlibrary (not served): one account of the drawer.
 */
package com.blunderer.materialdesignlibrary.models;

public class Account {

    private final String title;
    public final int pictureRes;
    public final int backgroundRes;

    public Account(String title, int pictureRes, int backgroundRes) {
        this.title = title;
        this.pictureRes = pictureRes;
        this.backgroundRes = backgroundRes;
    }

    public String getTitle() {
        return title;
    }
}
