/*
 * Click listener that asks the given Main activity to show its delete-account dialog.
 */
package com.solvanex.bodyfatcalculator;

import android.view.View;

class OpenDeleteAccountClickListener implements View.OnClickListener {
	
	final Main mainActivity;
	
	OpenDeleteAccountClickListener(Main mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
    public void onClick(View v) {
    	mainActivity.showDeleteAccountDialog();
    }
}
