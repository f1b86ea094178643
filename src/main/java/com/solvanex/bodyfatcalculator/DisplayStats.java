/*
 * Displays the body fat result passed in through the intent's extras and lets the user append it
 * to the current account's log. onCreate reads the extras, converts the weights to kilograms when
 * the units extra is 2, fills the four text views and starts an ad request. The two fields it sets
 * are read later by Save, the click handler of the save button, so Save depends on onCreate having
 * run first. Save writes one dated line per press to userlogs under the account name.
 */
package com.solvanex.bodyfatcalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows a result that BodyFatFragment passed on and saves it to the current account's log, the
 * file ProgressActivity reads.
 */
public class DisplayStats extends AppCompatActivity {

	/**
	 * Both are set in onCreate and read by Save. totalWeight is already in display units, so a
	 * metric user's log holds kilograms: 60 kg arrives as 132.277 lbs and is stored as 60.0.
	 */
	double bodyFatPercent, totalWeight;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_stats);

		Intent intent = getIntent();

		// Weights arrive in pounds; units 2 (metric) shows them in kilograms.
		double factor = 1;
		String weightUnit = "lbs";
		if (intent.getIntExtra("units", 1) == 2) {
			// Example: a weight extra of 132.2772 lbs times 1/2.20462 gives 60.0 kg. The lean and
			// fat masses are scaled by the same factor.
			factor = 1 / 2.20462;
			weightUnit = "kg";
		}

		// A missing extra reads as 0, so the screen would show 0.00% and 0.0 masses.
		bodyFatPercent = intent.getDoubleExtra("bf", 0);
		totalWeight = intent.getDoubleExtra("weight", 0) * factor;

		((TextView) findViewById(R.id.bodyFat)).setText(String.format("%.2f", bodyFatPercent) + "%");
		((TextView) findViewById(R.id.leanMass)).setText("Lean Body Mass: " + String.format("%.1f", intent.getDoubleExtra("lbm", 0) * factor) + " " + weightUnit);
		((TextView) findViewById(R.id.fatMass)).setText("Body fat weight: " + String.format("%.1f", intent.getDoubleExtra("bfm", 0) * factor) + " " + weightUnit);
		((TextView) findViewById(R.id.totalWeight)).setText("Total weight: " + String.format("%.1f", totalWeight) + " " + weightUnit);

		// AdLoadListener is given this activity, so it can reach showAd. That method's only effect
		// is making this view visible.
		adView = findViewById(R.id.adView);
		adView.setAdListener(new AdLoadListener(this));
		adView.loadAd(new AdRequest.Builder().build());
	}

	void showAd() {
		adView.setVisibility(View.VISIBLE);
	}

	/**
	 * Appends "MMddyyyy bodyfat weight" to userlogs/<curUser with spaces as '+'>.
	 */
	public void Save(View view) {
		// Spaces become '+', so "My log" is written as the file "My+log". No other character is
		// changed. When no curUser is stored, "My log" is used.
		String userFileName = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("curUser", "My log").replace(" ", "+");
		File log = new File(getFilesDir() + "/userlogs/", userFileName);
		// Creates userlogs on the first save. Its result is ignored, and a failure shows up only
		// when the writer opens.
		log.getParentFile().mkdirs();
		try {
			// Append mode adds one line per press rather than replacing the file.
			FileWriter fWriter = new FileWriter(log, true);
			// Locale.US keeps the digits ASCII and the decimal point a '.' on any device. Example:
			// 24.0245 and 60.0 give "MMddyyyy 24.02 60.0" with today's date.
			fWriter.write(new SimpleDateFormat("MMddyyyy", Locale.US).format(new Date()) + " "
					+ String.format(Locale.US, "%.2f %.1f", bodyFatPercent, totalWeight) + "\n");
			fWriter.close();
			Toast.makeText(this, "Saved", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Any failure is only printed, so the user gets no "Saved" toast and no error message.
			e.printStackTrace();
		}
	}

}
