package com.solvanex.bodyfatcalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

/**
 * Re-applies the layout and unit labels when the method changes, and saves the position for the
 * current user.
 */
class MethodSelectListener implements AdapterView.OnItemSelectedListener {
	
	final BodyFatFragment bodyFatFragment;
	
	MethodSelectListener(BodyFatFragment bodyFatFragment){
		this.bodyFatFragment = bodyFatFragment;
	}
	
	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    	// show the selected Method layout details
    	bodyFatFragment.applyMethodLayout(pos);
    	
    	// apply the proper unit labels
    	bodyFatFragment.applyUnitLabels(bodyFatFragment.unitsSpinner.getSelectedItemPosition());
    	
    	
    	// SAVE THE SELECTION FOR THE CURRENT USER
    	String curUserName = bodyFatFragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("curUser", "My log");
        SharedPreferences settings = bodyFatFragment.getActivity().getSharedPreferences(curUserName, Context.MODE_PRIVATE);
        // Save the selected Method to preferences
	    SharedPreferences.Editor editor = settings.edit();
        // bindViews reads this back with getInt, so it must stay an int or that user's preferences
        // file is cleared.
        editor.putInt("method", pos);
        // Commit the edits!
        editor.commit();
    }
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
}
