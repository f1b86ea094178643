/*
 * Robolectric tests for BodyFatFragment and DisplayStats. The calculate helper sets the method,
 * gender and units spinners and idles the looper. It then fills the seven measure fields in order,
 * then feet, height, age and weight, presses Calculate and returns the started intent, or null.
 * The tests check each formula's result, the validation dialogs, the labels and rows that follow
 * the spinners, the per-account saved values, and DisplayStats' text and log line.
 */
package com.solvanex.bodyfatcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends AppDriver {

	/**
	 * Set by the first calculate call and reused, so later calls in one test share one Main.
	 */
	BodyFatFragment calculator;

	/** Picks method, gender and units, fills the fields and presses Calculate. */
	Intent calculate(int method, int gender, int units, String age, String weight, String feet, String height, String... measures) {
		if (calculator == null) {
			calculator = startMain().calculator;
		}
		calculator.methodSpinner.setSelection(method);
		calculator.genderSpinner.setSelection(gender);
		calculator.unitsSpinner.setSelection(units);
		// Idling lets spinner selection callbacks that come through the looper relabel and show or
		// hide rows before the fields are filled.
		main();
		EditText[] fields = { calculator.firstMeasureField, calculator.secondMeasureField, calculator.thirdMeasureField,
				calculator.fourthMeasureField, calculator.fifthMeasureField, calculator.sixthMeasureField,
				calculator.seventhMeasureField };
		for (int i = 0; i < fields.length; i++) {
			// Unused fields are cleared so values from an earlier call cannot leak into this one.
			fields[i].setText(i < measures.length ? measures[i] : "");
		}
		calculator.feetField.setText(feet);
		calculator.heightField.setText(height);
		calculator.ageField.setText(age);
		calculator.weightField.setText(weight);
		click(calculator.rootView, "Calculate");
		// The result is null when no activity was started, as the validation test expects.
		return nextStarted(main());
	}

	@Test
	public void tapeMethodMetricOpensResultsAndStoresHeightAndAge() {
		// Method 0, gender 0, metric units (position 1), age 30, 60 kg, 165 cm, with measures 34,
		// 70 and 95.
		Intent result = calculate(0, 0, 1, "30", "60", "", "165", "34", "70", "95");
		assertEquals(DisplayStats.class.getName(), result.getComponent().getClassName());
		assertEquals(24.0245, result.getDoubleExtra("bf", 0), 1e-3);
		// The weight extra is in pounds: 60 × 2.20462 = 132.277.
		assertEquals(60 * 2.20462, result.getDoubleExtra("weight", 0), 1e-9);
		// Fat mass is weight × bf/100: 132.277 × 0.240245 ≈ 31.78 lbs. Lean mass is the rest, ≈
		// 100.50 lbs.
		assertEquals(result.getDoubleExtra("weight", 0) * 0.240245, result.getDoubleExtra("bfm", 0), 1e-3);
		assertEquals(result.getDoubleExtra("weight", 0) * 0.759755, result.getDoubleExtra("lbm", 0), 1e-3);
		// Here the units extra is spinner position 1 plus one, and gen is gender position 0 plus
		// one.
		assertEquals(2, result.getIntExtra("units", 0));
		assertEquals(1, result.getIntExtra("gen", 0));
		SharedPreferences account = context().getSharedPreferences("My log", 0);
		assertEquals("30", account.getString("age", ""));
		// Height is stored in inches: 165 × 0.393701 ≈ 64.96. Units are stored as spinner position
		// 1.
		assertEquals(165 * 0.393701, Double.parseDouble(account.getString("height", "")), 1e-9);
		assertEquals(1, account.getInt("units", 0));
	}

	@Test
	public void eachMethodAndGenderUsesItsFormula() {
		// Imperial, 5 ft 10 in, with measures 15 and 34, for gender 1.
		assertEquals(17.5131, calculate(0, 1, 0, "30", "180", "5", "10", "15", "34").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(13.6149, calculate(1, 1, 0, "30", "180", "", "", "10", "20", "15").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(19.0640, calculate(1, 0, 0, "30", "180", "", "", "10", "20", "15").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(9.9049, calculate(2, 1, 0, "30", "180", "", "", "10", "10", "10", "10").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(13.4757, calculate(2, 0, 0, "30", "180", "", "", "10", "10", "10", "10").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(10.2092, calculate(3, 1, 0, "30", "180", "", "", "10", "10", "10", "10", "10", "10", "10").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(15.6563, calculate(3, 0, 0, "30", "180", "", "", "10", "10", "10", "10", "10", "10", "10").getDoubleExtra("bf", 0), 1e-3);
		// Durnin-Womersley age bands: 30 opens the 30-40 band, 29.5 stays in 20-30.
		assertEquals(19.1730, calculate(4, 1, 0, "30", "180", "", "", "10", "10", "10", "10").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(16.1676, calculate(4, 1, 0, "29.5", "180", "", "", "10", "10", "10", "10").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(25.4601, calculate(4, 0, 0, "16", "180", "", "", "10", "10", "10", "10").getDoubleExtra("bf", 0), 1e-3);
		assertEquals(30.3181, calculate(4, 0, 0, "55", "180", "", "", "10", "10", "10", "10").getDoubleExtra("bf", 0), 1e-3);
	}

	@Test
	public void emptyFieldOrImpossibleResultShowsADialogAndOpensNothing() {
		// Method 3 needs seven measures. Only six are given, so the empty seventh raises the
		// dialog and no activity starts.
		assertNull(calculate(3, 0, 0, "30", "180", "", "", "10", "10", "10", "10", "10", "10"));
		assertEquals("Please enter information in all fields!", latestMessage().toString());
		// Measures 15 and 16 give a percentage outside the accepted range.
		assertNull(calculate(0, 1, 0, "30", "180", "5", "10", "15", "16"));
		assertEquals("Please enter correct information. Body fat percentage out of real limits.", latestMessage().toString());
		// A weight of "." is not a number and gets the same message as an empty field.
		assertNull(calculate(1, 1, 0, "30", ".", "", "", "10", "20", "15"));
		assertEquals("Please enter information in all fields!", latestMessage().toString());
	}

	@Test
	public void labelsFollowTheSpinnersAndChoicesAreSaved() {
		// The empty fields only exercise the spinners. Whatever the Calculate press does is not
		// checked.
		calculate(3, 1, 1, "", "", "", "");
		// Method 3 shows the seventh row, Midaxillary. Metric units give mm for skinfolds and kg
		// for weight.
		assertEquals(View.VISIBLE, calculator.row7.getVisibility());
		assertEquals("Midaxillary", calculator.TV7.getText().toString());
		assertEquals("mm", calculator.unitLabel1.getText().toString());
		assertEquals("kg", calculator.weightUnitLabel.getText().toString());
		SharedPreferences account = context().getSharedPreferences("My log", 0);
		// Spinner positions are written to the current account's preferences.
		assertEquals(3, account.getInt("method", 0));
		assertEquals(1, account.getInt("gender", 0));

		calculate(0, 1, 1, "", "", "", "");
		// With method 0 and metric units, the third row is hidden and the second shows Abdomen in
		// cm. The feet field is hidden until imperial units return.
		assertEquals(View.GONE, calculator.row3.getVisibility());
		assertEquals("Abdomen", calculator.TV2.getText().toString());
		assertEquals("cm", calculator.unitLabel1.getText().toString());
		assertEquals(View.GONE, calculator.feetField.getVisibility());
		calculate(0, 0, 0, "", "", "", "");
		assertEquals("Hips", calculator.TV3.getText().toString());
		assertEquals("in", calculator.unitLabel0.getText().toString());
		assertEquals(View.VISIBLE, calculator.feetField.getVisibility());
	}

	@Test
	public void savedHeightAndAgeFillTheFieldsAgain() {
		// The result is saved, and then a new Main must read 41, 5 ft and 10 in back from the
		// account.
		calculate(0, 1, 0, "41", "180", "5", "10", "15", "34");
		calculator = startMain().calculator;
		assertEquals("41", calculator.ageField.getText().toString());
		assertEquals("5", calculator.feetField.getText().toString());
		assertEquals("10", calculator.heightField.getText().toString());
	}

	@Test
	public void resultsShowTheFiguresAndSaveTheLogLine() throws Exception {
		Intent result = calculate(0, 0, 1, "30", "60", "", "165", "34", "70", "95");
		// DisplayStats is built from the very intent the calculator started, as the system would.
		DisplayStats stats = Robolectric.buildActivity(DisplayStats.class, result).setup().get();
		assertEquals("24.02%", ((TextView) stats.findViewById(R.id.bodyFat)).getText().toString());
		// 132.277 lbs × 0.759755 ÷ 2.20462 = 45.585, shown as 45.6 kg. The fat mass likewise shows
		// 14.4 kg.
		assertEquals("Lean Body Mass: 45.6 kg", ((TextView) stats.findViewById(R.id.leanMass)).getText().toString());
		assertEquals("Body fat weight: 14.4 kg", ((TextView) stats.findViewById(R.id.fatMass)).getText().toString());
		assertEquals("Total weight: 60.0 kg", ((TextView) stats.findViewById(R.id.totalWeight)).getText().toString());
		assertEquals(View.VISIBLE, stats.findViewById(R.id.adView).getVisibility());

		stats.findViewById(R.id.save).performClick();
		String today = new SimpleDateFormat("MMddyyyy", Locale.US).format(new Date());
		// The log line holds 24.0245 formatted as 24.02 and the weight in kilograms, 60.0.
		assertEquals(today + " 24.02 60.0\n", read(log("My+log")));
	}
}
