/*
 * Builds its screen in code rather than from a layout: the instructions string resource goes in a
 * padded TextView inside a ScrollView, so long text can scroll.
 */
package com.solvanex.bodyfatcalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * One screen of text telling how to use the calculator.
 */
public class Instructions extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		TextView text = new TextView(this);
		text.setText(R.string.instructions_text);
		// Padding is in pixels, and the text size is in scaled pixels.
		text.setPadding(32, 32, 32, 32);
		text.setTextSize(16);

		ScrollView scroll = new ScrollView(this);
		scroll.addView(text);
		setContentView(scroll);
	}

}
