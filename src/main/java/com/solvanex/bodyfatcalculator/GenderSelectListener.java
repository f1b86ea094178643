/*
 * Spinner listener that, when a gender is picked, reapplies the fragment's method layout, whose
 * rows and site names depend on gender, and its unit labels, then saves the gender position under
 * gender in the current user's preferences file.
 */
package com.solvanex.bodyfatcalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class GenderSelectListener implements AdapterView.OnItemSelectedListener{
	
	final BodyFatFragment bodyFatFragment;
	
	GenderSelectListener(BodyFatFragment bodyFatFragment){
		this.bodyFatFragment = bodyFatFragment;
	}
	
	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		
		// The layout is rebuilt for the current method position; pos here is the gender position.
		bodyFatFragment.applyMethodLayout(bodyFatFragment.methodSpinner.getSelectedItemPosition());
    	
    	// apply the proper unit labels
    	bodyFatFragment.applyUnitLabels(bodyFatFragment.unitsSpinner.getSelectedItemPosition());
    	
    	
    	// SAVE THE SELECTION FOR THE CURRENT USER
    	String curUserName = bodyFatFragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("curUser", "My log");
        SharedPreferences settings = bodyFatFragment.getActivity().getSharedPreferences(curUserName, Context.MODE_PRIVATE);
        // Save the selected gender to preferences
	    SharedPreferences.Editor editor = settings.edit();
        editor.putInt("gender", pos);
        // Commit the edits!
        editor.commit();
    }
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
}
