/*
 * Calculator screen that reads body measurements, age, height and weight, turns them into a
 * body-fat percentage by the method chosen on a spinner, and opens DisplayStats with the result.
 * The method, gender and units spinners drive the form: their listeners call applyMethodLayout and
 * applyUnitLabels to show the needed rows and unit text, and save each choice for the current
 * user. bindViews must run once rootView holds the inflated layout, because every view field is
 * looked up inside it; it also restores the saved choices, age and height. Calculate checks the
 * fields the method needs and converts metric height and weight to inches and pounds. It then
 * saves height and age and starts the results screen.
 */
package com.solvanex.bodyfatcalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import java.text.DecimalFormat;

public class BodyFatFragment extends Fragment {
	
	
	// measurements read from the input fields, in field order
	double circumference1;
	double circumference2;
	double circumference3;
	double circumference4;
	double circumference5;
	double circumference6;
	double circumference7;
	/**
	 * Holds body density partway through the density-based methods, then the body-fat percentage
	 * that Calculate range-checks and passes on.
	 */
	double bodyFatResult;
	/**
	 * Age in years as typed; it is saved as a truncated whole number but sent to the results
	 * screen unchanged.
	 */
	double age;
	/**
	 * Height in inches whatever units are shown: imperial feet and inches are combined,
	 * centimetres are scaled, and bindViews also loads the saved value here.
	 */
	double height;
	/**
	 * Weight in pounds once Calculate has converted it, so the fat and lean masses it sends are in
	 * pounds too.
	 */
	double weight;
	
	/**
	 * The fragment's root view; every view field is looked up inside it, and
	 * onConfigurationChanged refills it with a fresh layout.
	 */
	LinearLayout rootView;
	
	Spinner methodSpinner;
	Spinner genderSpinner;
	Spinner unitsSpinner;
	
	/**
	 * applyMethodLayout shows or hides these rows; there is no handle on the first two rows, which
	 * stay as the layout sets them.
	 */
	TableRow row3;
	TableRow row4;
	TableRow row5;
	TableRow row6;
	TableRow row7;
	/**
	 * Row holding the height input, shown only for method position 0.
	 */
	TableRow heightRow;
	
	/**
	 * Site names for the seven measurement rows, rewritten by applyMethodLayout for each method
	 * and gender.
	 */
	TextView TV1;
	TextView TV2;
	TextView TV3;
	TextView TV4;
	TextView TV5;
	TextView TV6;
	TextView TV7;
	
	/**
	 * unitLabel0 shows the height unit (in or cm) and unitLabel1 to unitLabel3 the unit of the
	 * first three measurements; no unit text is set for rows four to seven.
	 */
	TextView unitLabel0;
	TextView unitLabel1;
	TextView unitLabel2;
	TextView unitLabel3;
	
	/**
	 * heightUnitLabel is hidden together with feetField in metric, where height is a single
	 * centimetre value.
	 */
	TextView weightUnitLabel;
	TextView heightUnitLabel;
	
	EditText firstMeasureField;
	EditText secondMeasureField;
	EditText thirdMeasureField;
	EditText fourthMeasureField;
	EditText fifthMeasureField;
	EditText sixthMeasureField;
	EditText seventhMeasureField;
	
	/**
	 * Feet part of an imperial height, with heightField holding the inches; it is never checked
	 * for input, so an empty feet field reads as 0 feet.
	 */
	EditText feetField;
	EditText ageField;
	EditText heightField;
	EditText weightField;
	
	/**
	 * An empty field, or text that is not a number, reads as 0.
	 */
	private double readValue(EditText field) {
    	if (!hasText(field)) {
    		return 0;
    	}
		return Double.parseDouble(field.getText().toString());
	}
	
	/**
	 * Shows the rows and site names for the method at spinner position pos: 0 uses the neck plus
	 * waist and hips (gender 0) or abdomen (gender 1) with height, 1 uses three sites, 2 and 4 use
	 * four, and 3 uses seven. Rows a method hides keep their old labels, and any other pos changes
	 * nothing. Gender is read from its spinner, so GenderSelectListener calls this again when
	 * gender changes.
	 */
	void applyMethodLayout(int pos){
		if (pos == 0){
			row4.setVisibility(View.GONE);
			row5.setVisibility(View.GONE);
			row6.setVisibility(View.GONE);
			row7.setVisibility(View.GONE);
			heightRow.setVisibility(View.VISIBLE);

			TV1.setText("Neck");
			
			// Gender 0 needs waist and hips, so row three is shown; gender 1 needs only the
			// abdomen, which Calculate reads from the second field.
			if (genderSpinner.getSelectedItemPosition() == 0){
				row3.setVisibility(View.VISIBLE);
				TV2.setText("Waist");
				TV3.setText("Hips");
			}
			else{
				row3.setVisibility(View.GONE);
				TV2.setText("Abdomen");
			}
			
		}
		else if (pos == 1){
			row3.setVisibility(View.VISIBLE);
			row4.setVisibility(View.GONE);
			row5.setVisibility(View.GONE);
			row6.setVisibility(View.GONE);
			row7.setVisibility(View.GONE);
			heightRow.setVisibility(View.GONE);

			TV3.setText("Thigh");
			
			// The first two sites differ by gender; the third is the thigh for both.
			if (genderSpinner.getSelectedItemPosition() == 0){
				TV1.setText("Tricep");
				TV2.setText("Suprailiac");
			}
			else{
				TV1.setText("Chest");
				TV2.setText("Abdominal");
			}
		}
		else if (pos == 2){
			row3.setVisibility(View.VISIBLE);
			row4.setVisibility(View.VISIBLE);
			row5.setVisibility(View.GONE);
			row6.setVisibility(View.GONE);
			row7.setVisibility(View.GONE);
			heightRow.setVisibility(View.GONE);

			TV1.setText("Abdominal");
			TV2.setText("Thigh");
			TV3.setText("Tricep");
			TV4.setText("Suprailiac");
			
		}
		else if (pos == 3){
			row3.setVisibility(View.VISIBLE);
			row4.setVisibility(View.VISIBLE);
			row5.setVisibility(View.VISIBLE);
			row6.setVisibility(View.VISIBLE);
			row7.setVisibility(View.VISIBLE);
			heightRow.setVisibility(View.GONE);

			TV1.setText("Chest");
			TV2.setText("Abdominal");
			TV3.setText("Thigh");
			TV4.setText("Tricep");
			TV5.setText("Subscapular");
			TV6.setText("Suprailiac");
			TV7.setText("Midaxillary");
		}
		else if (pos == 4){
			row3.setVisibility(View.VISIBLE);
			row4.setVisibility(View.VISIBLE);
			row5.setVisibility(View.GONE);
			row6.setVisibility(View.GONE);
			row7.setVisibility(View.GONE);
			heightRow.setVisibility(View.GONE);

			TV1.setText("Bicep");
			TV2.setText("Tricep");
			TV3.setText("Subscapular");
			TV4.setText("Suprailiac");
		}

	}
	
	/**
	 * Sets unit text for pos 0 (imperial) or any other position (metric). Method 0 takes tape
	 * measurements in inches or centimetres, while the other methods take millimetres in both
	 * systems, which is why MethodSelectListener reapplies this after a method change.
	 */
	void applyUnitLabels(int pos){
		if (pos == 0){
			//IMPERIAL
			heightUnitLabel.setVisibility(View.VISIBLE);
			feetField.setVisibility(View.VISIBLE);
			
			unitLabel0.setText("in");
			
			weightUnitLabel.setText("lbs");
			
			if (methodSpinner.getSelectedItemPosition() == 0){
				// FIRST METHOD
				unitLabel1.setText("in");
				unitLabel2.setText("in");
			    unitLabel3.setText("in");
			}
			else{
				// OTHER METHODS
				unitLabel1.setText("mm");
				unitLabel2.setText("mm");
			    unitLabel3.setText("mm");
			}
		}
		else {
			//METRIC
			heightUnitLabel.setVisibility(View.GONE);
			feetField.setVisibility(View.GONE);
			
			unitLabel0.setText("cm");
			
			weightUnitLabel.setText("kg");
			
			if (methodSpinner.getSelectedItemPosition() == 0){
				// FIRST METHOD
				unitLabel1.setText("cm");
				unitLabel2.setText("cm");
			    unitLabel3.setText("cm");
			}
			else{
				// OTHER METHODS
				unitLabel1.setText("mm");
				unitLabel2.setText("mm");
			    unitLabel3.setText("mm");
			}
		}
	}
	
	/**
	 * Text made only of whitespace, or that is not a number (such as a lone "."), counts as empty,
	 * so readValue never parses it.
	 */
	private boolean hasText(EditText field) {
	    // Parsing is the test itself, so text that parses counts as filled even when it is zero or
	    // negative.
	    try {
	        Double.parseDouble(field.getText().toString());
	        return true;
	    }
	    catch (NumberFormatException e) {
	        return false;
	    }
	}
	
	
    /**
     * Reads the fields the selected method needs, shows dialog 10 and returns at the first missing
     * one, and otherwise computes bodyFatResult. Method and gender are read from spinner positions
     * that must match applyMethodLayout: position 3, and any position not handled by an earlier
     * branch, falls to the seven-measurement branch. Results leave only through the Intent extras
     * and the saved preferences.
     */
    public void Calculate() {

    	// Make sure that the fields have valid input
    	
    	if (methodSpinner.getSelectedItemPosition() == 0){
    		// Method 0 needs height; the field checked is heightField, which holds inches or
    		// centimetres.
    		if ( !hasText(weightField) || !hasText(ageField) || !hasText(heightField)){
    			// Dialog id 10 marks missing input; the activity's dialog handling builds it, and
    			// nothing is computed or saved.
    			getActivity().showDialog(10);
        		return;
    		}
    		
    		age = readValue(ageField);
    		if (unitsSpinner.getSelectedItemPosition() == 0){ // IMPERIAL SELECTED
    			// height is entered in feet / inches format, turn it to inches
    			height = (12 * readValue(feetField)) + readValue(heightField);
    			weight = readValue(weightField);
    		}
    		else{ // METRIC SELECTED
    			// height is entered in cm
    			height = readValue(heightField) * 0.393701;
    			weight = readValue(weightField) * 2.20462;
    		}
    	}
    	else{
    		// These methods take no height, so height keeps its earlier value, such as the one
    		// bindViews loaded, and is saved again as it is.
    		if ( !hasText(weightField) || !hasText(ageField)){
    			getActivity().showDialog(10);
        		return;
    		}
    		
    		age = readValue(ageField);
    		if (unitsSpinner.getSelectedItemPosition() == 0){ // IMPERIAL SELECTED
    			weight = readValue(weightField);
    		}
    		else{ // METRIC SELECTED
    			weight = readValue(weightField) * 2.20462;
    		}
    	}
    	
    			
    	// Positions 0 and 1 share this branch: gender 1 with method 0 needs two tape measurements,
    	// and every other pairing reads three fields.
    	if (methodSpinner.getSelectedItemPosition() < 2) { // first two methods
    		
    		if ( (genderSpinner.getSelectedItemPosition() == 1) && (methodSpinner.getSelectedItemPosition() == 0) ){ // first method, gender 1 - only 2 circumferences needed
    			// Make sure all fields are filled out
    			if ( !hasText(firstMeasureField) || !hasText(secondMeasureField) ){
        			getActivity().showDialog(10);
            		return;
        		}
    			
    			circumference1 = readValue(firstMeasureField);
    			circumference2 = readValue(secondMeasureField);
    			
    			if (unitsSpinner.getSelectedItemPosition() == 1){ // METRIC
    				// convert to inches
        			circumference1 = circumference1 * 0.393701;
        			circumference2 = circumference2 * 0.393701;
    			}
    			
    			// Example: neck 15, abdomen 35 and height 70 inches give 86.010 * log10(20) -
    			// 70.041 * log10(70) + 36.76, about 111.90 - 129.23 + 36.76 = 19.43. An abdomen no
    			// larger than the neck makes the log minus infinity or NaN, which the range check
    			// below rejects.
    			bodyFatResult = 86.010 * Math.log10(circumference2 - circumference1) - 70.041 * Math.log10(height) + 36.76;
    		}
    		else { // 3 circumferences needed
    			
    			if ( !hasText(firstMeasureField) || !hasText(secondMeasureField) || !hasText(thirdMeasureField)){
        			getActivity().showDialog(10);
            		return;
        		}
    			
    			circumference1 = readValue(firstMeasureField);
    			circumference2 = readValue(secondMeasureField);
    			circumference3 = readValue(thirdMeasureField);
    			
    			if (methodSpinner.getSelectedItemPosition() == 0){
    				if (unitsSpinner.getSelectedItemPosition() == 1){ // METRIC
        				// convert to inches
            			circumference1 = circumference1 * 0.393701;
            			circumference2 = circumference2 * 0.393701;
            			circumference3 = circumference3 * 0.393701;
        			}
    				// Waist plus hips minus neck must be positive, or the result is minus infinity
    				// or NaN and fails the range check.
    				bodyFatResult = 163.205 * Math.log10(circumference2 + circumference3 - circumference1) - 97.684 * Math.log10(height) - 78.387;
    			}
    			else {
    				// body density from the sum of three measurements, one formula per gender
    				double circumferenceSum = circumference1+circumference2+circumference3;
    				if (genderSpinner.getSelectedItemPosition() == 1){
    					bodyFatResult = (1.10938 - (0.0008267 * circumferenceSum) + (0.0000016 * circumferenceSum*circumferenceSum) - (0.0002574 * age));
    				}
    				else{
    					bodyFatResult = (1.0994921 - (0.0009929 * circumferenceSum) + (0.0000023 * circumferenceSum*circumferenceSum) - (0.0001392 * age));
    				}
    				// Turns density into a percentage; example: a density of 1.05 gives (4.95 /
    				// 1.05 - 4.5) * 100, about 21.4.
    				bodyFatResult = ((4.95 / bodyFatResult) - 4.5) * 100;
    			}
    			
    		}
    		
    	}
    	else if (methodSpinner.getSelectedItemPosition() == 2) { // 4 circumferences
    		
    		if ( !hasText(firstMeasureField) || !hasText(secondMeasureField) || !hasText(thirdMeasureField)  || !hasText(fourthMeasureField)){
    			getActivity().showDialog(10);
        		return;
    		}
    		
    		circumference1 = readValue(firstMeasureField);
			circumference2 = readValue(secondMeasureField);
			circumference3 = readValue(thirdMeasureField);
			circumference4 = readValue(fourthMeasureField);
			// This quadratic gives the percentage directly, with no density step and no conversion
			// below.
			double circumferenceSum = (circumference1+circumference2+circumference3+circumference4);
    		

			if (genderSpinner.getSelectedItemPosition() == 1){
				bodyFatResult = 0.29288 * circumferenceSum - (0.0005 * circumferenceSum*circumferenceSum) + (0.15845 * age) - 5.76377;
			}
			else{
				bodyFatResult = 0.29669 * circumferenceSum - (0.00043 * circumferenceSum*circumferenceSum) + (0.02963 * age) + 1.40720;
			}
    		
    	}
    	else if (methodSpinner.getSelectedItemPosition() == 4) {
    		// 4 circumferences, age-banded density formula
    		
    		if ( !hasText(firstMeasureField) || !hasText(secondMeasureField) || !hasText(thirdMeasureField) || !hasText(fourthMeasureField)){
    			getActivity().showDialog(10);
        		return;
    		}
    		
    		circumference1 = readValue(firstMeasureField);
    		circumference2 = readValue(secondMeasureField);
    		circumference3 = readValue(thirdMeasureField);
    		circumference4 = readValue(fourthMeasureField);
    		

    		// A sum of 0 makes this minus infinity, so density becomes infinite and the result
    		// -450; a negative sum gives NaN; the range check below rejects both.
    		double logMeasurements = Math.log10(circumference1 + circumference2 + circumference3 + circumference4);
    		
			if (genderSpinner.getSelectedItemPosition() == 1) {
				// Age bands are half-open, [17, 20), [20, 30) and so on, so an age such as 20
				// falls in the band that starts there; ages under 17 use the first formula.
				if (age < 17)
					bodyFatResult = 1.1533 - (0.0643 * logMeasurements);
				else if (age >= 17.0 && age < 20.0 )
					bodyFatResult = 1.1620 - (0.0630 * logMeasurements);
				else if (age >= 20.0 && age < 30.0 )
					bodyFatResult = 1.1631 - (0.0632 * logMeasurements);
				else if (age >= 30.0 && age < 40.0 )
					bodyFatResult = 1.1422 - (0.0544 * logMeasurements);
				else if (age >= 40.0 && age < 50.0 )
					bodyFatResult = 1.1620 - (0.0700 * logMeasurements);
				else if (age >= 50.0)
					bodyFatResult = 1.1715 - (0.0779 * logMeasurements);
			} else {
				if (age < 17)
					bodyFatResult = 1.1369 - (0.0598 * logMeasurements);
				else if (age >= 17.0 && age < 20.0 )
					bodyFatResult = 1.1549 - (0.0678 * logMeasurements);
				else if (age >= 20.0 && age < 30.0 )
					bodyFatResult = 1.1599 - (0.0717 * logMeasurements);
				else if (age >= 30.0 && age < 40.0 )
					bodyFatResult = 1.1423 - (0.0632 * logMeasurements);
				else if (age >= 40.0 && age < 50.0 )
					bodyFatResult = 1.1333 - (0.0612 * logMeasurements);
				else if (age >= 50.0)
					bodyFatResult = 1.1339 - (0.0645 * logMeasurements);
			}
			
			// Convert to percent
			bodyFatResult = ((4.95 / bodyFatResult) - 4.5) * 100;
 
    	}
    	else {
    		// 7 circumferences
    		if ( !hasText(firstMeasureField) || !hasText(secondMeasureField) || !hasText(thirdMeasureField)  || !hasText(fourthMeasureField) || !hasText(fifthMeasureField) || !hasText(sixthMeasureField) || !hasText(seventhMeasureField)){
    			getActivity().showDialog(10);
        		return;
    		}
    		
    		circumference1 = readValue(firstMeasureField);
			circumference2 = readValue(secondMeasureField);
			circumference3 = readValue(thirdMeasureField);
			circumference4 = readValue(fourthMeasureField);
			circumference5 = readValue(fifthMeasureField);
			circumference6 = readValue(sixthMeasureField);
			circumference7 = readValue(seventhMeasureField);
			// Seven-site sum; as in the three-site branch it gives a density that is turned into a
			// percentage below.
			double circumferenceSum = circumference1+circumference2+circumference3+circumference4+circumference5+circumference6+circumference7;

			if (genderSpinner.getSelectedItemPosition() == 1){
					bodyFatResult = (1.112 - (0.00043499 * circumferenceSum) + (0.00000055 * circumferenceSum*circumferenceSum) - (0.00028826 * age));
			}
			else{
					bodyFatResult = (1.097 - (0.00046971 * circumferenceSum) + (0.00000056 * circumferenceSum*circumferenceSum) - (0.00012828 * age));
			}
			
			bodyFatResult = ((4.95 / bodyFatResult) - 4.5) * 100;

    	}
    	
    	// Results outside 0 to 100, or no number at all (the log of a non-positive value), show
    	// dialog 40, and nothing is saved or opened.
    	if (bodyFatResult < 0 || bodyFatResult > 100 || Double.isNaN(bodyFatResult)){
    		getActivity().showDialog(40);
    	}
    	else{
	    	// Save the entered data to the currently logged in user
	    	String curUserName = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("curUser", "My log");
	        SharedPreferences settings = getActivity().getSharedPreferences(curUserName, Context.MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit();
	        // Height is saved in inches, as bindViews expects when it prefills; age is saved
	        // whole, so 34.7 is stored as 34.
	        editor.putString("height",String.valueOf(height));
	        editor.putString("age", String.valueOf((int)age));
	        // commit writes synchronously, so the values are stored before the results screen
	        // starts.
	        editor.commit();
	    	
		        //DISPLAY RESULTS ACTIVITY
		        Intent intent = new Intent(this.getActivity(), DisplayStats.class);
		        intent.putExtra("bf", bodyFatResult);
		        intent.putExtra("age", age);
		        // Gender and units are sent as spinner position plus one, so the first choice is
		        // 1.
		        intent.putExtra("gen", genderSpinner.getSelectedItemPosition()+1);
		        // Example: 180 lbs at 20 percent gives 36 lbs of fat mass and 144 lbs of lean
		        // mass.
		        intent.putExtra("lbm", weight - weight * bodyFatResult / 100);
		        intent.putExtra("bfm", weight * bodyFatResult / 100);
		        intent.putExtra("units",unitsSpinner.getSelectedItemPosition()+1);
		        intent.putExtra("weight", weight);
		        startActivity(intent);
    	}
    	
    }
	
	/**
	 * Must run after rootView holds the inflated layout. Looks up all views, fills the spinners
	 * from array resources, attaches the three selection listeners, then restores the current
	 * user's saved choices and values and moves focus to the first empty field.
	 */
	public void bindViews(){
		
		methodSpinner = rootView.findViewById(R.id.methodSpinner);
		genderSpinner = rootView.findViewById(R.id.genderSpinner);
		unitsSpinner = rootView.findViewById(R.id.unitsSpinner);
	
		row3 = rootView.findViewById(R.id.TR3);
		row4 = rootView.findViewById(R.id.TR4);
		row5 = rootView.findViewById(R.id.TR5);
		row6 = rootView.findViewById(R.id.TR6);
		row7 = rootView.findViewById(R.id.TR7);
		heightRow = rootView.findViewById(R.id.TRH);
		
		
		TV1 = rootView.findViewById(R.id.TV1);
		TV2 = rootView.findViewById(R.id.TV2);
		TV3 = rootView.findViewById(R.id.TV3);
		TV4 = rootView.findViewById(R.id.TV4);
		TV5 = rootView.findViewById(R.id.TV5);
		TV6 = rootView.findViewById(R.id.TV6);
		TV7 = rootView.findViewById(R.id.TV7);
		
		unitLabel0 = rootView.findViewById(R.id.un0);
		unitLabel1 = rootView.findViewById(R.id.un1);
		unitLabel2 = rootView.findViewById(R.id.un2);
		unitLabel3 = rootView.findViewById(R.id.un3);
		
		weightUnitLabel = rootView.findViewById(R.id.unW);
		heightUnitLabel = rootView.findViewById(R.id.unH);
		
		firstMeasureField = rootView.findViewById(R.id.ET1);
		secondMeasureField = rootView.findViewById(R.id.ET2);
		thirdMeasureField = rootView.findViewById(R.id.ET3);
		fourthMeasureField = rootView.findViewById(R.id.ET4);
		fifthMeasureField = rootView.findViewById(R.id.ET5);
		sixthMeasureField = rootView.findViewById(R.id.ET6);
		seventhMeasureField = rootView.findViewById(R.id.ET7);
		
		feetField = rootView.findViewById(R.id.ETH);
		ageField = rootView.findViewById(R.id.ageET);
		heightField = rootView.findViewById(R.id.heightET);
		weightField = rootView.findViewById(R.id.weightET);
				
		
		
		// Spinner entries come from array resources, and their order must match the positions that
		// applyMethodLayout, applyUnitLabels and Calculate test.
		final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                super.getActivity(), R.array.method_array, R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		methodSpinner.setAdapter(adapter);
		
		final ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
                super.getActivity(), R.array.gender_array, R.layout.simple_spinner_item);
		adapter2.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		genderSpinner.setAdapter(adapter2);
		
		final ArrayAdapter<CharSequence> adapter3 = ArrayAdapter.createFromResource(
                super.getActivity(), R.array.units_array, R.layout.simple_spinner_item);
		adapter3.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		unitsSpinner.setAdapter(adapter3);
		
		methodSpinner.setOnItemSelectedListener(new MethodSelectListener(this));
		genderSpinner.setOnItemSelectedListener(new GenderSelectListener(this));
		unitsSpinner.setOnItemSelectedListener(new UnitsSelectListener(this));
		
		
		
		// PREFILL INFO IF ANY
		String curUserName = getActivity().getSharedPreferences("settings", Context.MODE_PRIVATE).getString("curUser", "My log");
        SharedPreferences settings = getActivity().getSharedPreferences(curUserName, Context.MODE_PRIVATE);
		
		// clear all the stored keys if the method can't be read as an int
		boolean needsUpdate = false;
		// getInt throws ClassCastException when the key holds another type, which marks the stored
		// data as unreadable; a missing key just returns 0.
		try{
			settings.getInt("method", 0);
		}
		catch (Exception e){
			needsUpdate = true;
		}
		if (needsUpdate){
			// Clear and commit the settings
			settings.edit().clear().commit();
		}
		
		//attach the settings to the controls
		
		if (settings.getBoolean("rememberMethod", true))
			methodSpinner.setSelection(settings.getInt("method", 0));

		// Units and gender are restored whatever the remember flags say.
		unitsSpinner.setSelection(settings.getInt("units", 0));
		genderSpinner.setSelection(settings.getInt("gender", 0));
		// The age and height flags, like rememberMethod, default to true when unset.
		if (settings.getBoolean("rememberAge", true))
			ageField.setText(settings.getString("age","").toString());
		else
			ageField.setText("");
		
		if (settings.getBoolean("rememberHeight", true)){
			// get in inches
			try{
				 // The saved height is in inches, as Calculate stores it; text that does not parse
				 // becomes 0.
				 height = Double.parseDouble(settings.getString("height", "0"));
			}
			catch (Exception e){
				height = 0;
			}
			
			// The split follows the units position just restored. Example: 70.5 inches puts 5 in
			// the feet field and 10.5 in the inches field.
			if (unitsSpinner.getSelectedItemPosition() == 0){
				// Imperial
				if ((int)height/12 > 0) //foot
					feetField.setText(String.valueOf((int)height/12));
				if (height - ((int)height/12) > 0) //inch
					heightField.setText(new DecimalFormat("#.##").format(height % 12));
			}
			else{
				// Example: 70 inches shows as 177.8 cm; a height of 0 or less leaves the field as
				// the layout set it.
				if (height > 0)
					heightField.setText(new DecimalFormat("#.##").format(height * 2.54));
			}
		}
		else{
			if (unitsSpinner.getSelectedItemPosition() == 0){
				//IMPERIAL UNITS
				feetField.setText("");
				heightField.setText("");
			}
			else{
				//METRIC UNITS
				heightField.setText("");
			}
		}

		// set focus to the first empty field
		if (!hasText(ageField)){
			// age
			ageField.requestFocus();
		}
		else if (!hasText(heightField) && (methodSpinner.getSelectedItemPosition() == 0)) {
			// height
			heightField.requestFocus();
		}
		else if (!hasText(weightField)){
			// weight
			weightField.requestFocus();
		}
		
	}

	@Override
    public void onAttach(Activity activity) {
       super.onAttach(activity);      
    }
	
	/**
	 * The old views are discarded, so text typed but not saved is not carried over; bindViews then
	 * restores age and height from preferences and attaches new listeners.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		// A fresh layout goes into the fragment's own view, which bindViews reads.
		rootView.removeAllViews();
		getActivity().getLayoutInflater().inflate(R.layout.activity_calculator, rootView);
		       bindViews();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
    	// The menu is inflated with the activity's inflater; the inflater passed in goes unused.
    	this.getActivity().getMenuInflater().inflate(R.menu.calculator, menu);
    	super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
    	
        // Inflate the layout for this fragment
    	rootView = (LinearLayout) inflater.inflate(R.layout.activity_calculator, container, false);
        // bindViews reads rootView, so it must follow the assignment above.
        bindViews();
        
        return rootView;
    }

    @Override
    public void onDetach() {
       super.onDetach();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // No item is handled here, so every selection goes on to the superclass.
        switch (item.getItemId())
        {
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }
    
}
