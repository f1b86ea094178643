/*
 * Stand-in for Google's ads library (not served): a plain replacement with no network, holding only
 * what DisplayStats and AdLoadListener use.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
