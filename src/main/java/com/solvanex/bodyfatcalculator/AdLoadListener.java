/*
 * Listener that asks the given results screen to show its ad once the ad finishes loading.
 */
package com.solvanex.bodyfatcalculator;

import com.google.android.gms.ads.AdListener;

class AdLoadListener extends AdListener {
	final DisplayStats displayStats;
	AdLoadListener(DisplayStats displayStats){
		this.displayStats = displayStats;
	}
	@Override
    public void onAdLoaded() {
		displayStats.showAd();
	}
}
