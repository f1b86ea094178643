/*
 * Spinner listener that, when a units choice is picked, updates the fragment's unit labels and
 * saves the position under units in the current user's preferences file, named by curUser in the
 * settings file.
 */
package com.solvanex.bodyfatcalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

class UnitsSelectListener implements AdapterView.OnItemSelectedListener {
	
	final BodyFatFragment bodyFatFragment;
	
	UnitsSelectListener(BodyFatFragment bodyFatFragment){
		this.bodyFatFragment = bodyFatFragment;
	}
	
	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
    	
    	// Only the labels change; values already typed are not converted, and Calculate reads them
    	// in the newly chosen units.
    	bodyFatFragment.applyUnitLabels(pos);
    	
    	String curUserName = bodyFatFragment.getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("curUser", "My log");
        SharedPreferences settings = bodyFatFragment.getActivity().getSharedPreferences(curUserName, Context.MODE_PRIVATE);
        // Save the selected units to preferences
	    SharedPreferences.Editor editor = settings.edit();
        editor.putInt("units", pos);
        // Commit the edits!
        editor.commit();
    }
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}
}
