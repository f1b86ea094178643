package com.solvanex.bodyfatcalculator;

import android.view.View;

/**
 * Any click on the attached view opens the delete account dialog.
 */
class MainClickListener implements View.OnClickListener {
	
	final Main mainActivity;
	
	MainClickListener(Main mainActivity){
		this.mainActivity = mainActivity;
	}
	
	@Override
    public void onClick(View v) {
    	mainActivity.showDeleteAccountDialog();
    }
}
