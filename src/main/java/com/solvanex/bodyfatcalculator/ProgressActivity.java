package com.solvanex.bodyfatcalculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Chart of the current account's log, paged seven entries at a time.
 */
public class ProgressActivity extends AppCompatActivity {

	TextView dateView;
	int entryCount, endIndex;
	int offset = 0;
	LineChart chart;
	double totalWeight = 0, leanBodyMass, bodyFatWeight, bodyFatPercent;
	String summaryMessage, selectedDate, weightUnit;
	String userFileName;
	File filesDir;
	List<String> dates = new ArrayList<String>();
	List<Double> bodyFatValues = new ArrayList<Double>();
	List<Double> weights = new ArrayList<Double>();

	/**
	 * Each line is read as "date bodyfat weight", split on single spaces. The text before the first
	 * space goes to dates, the text between the first and second space to bodyFatValues, and the
	 * rest of the line to weights. Lines are expected to hold exactly two spaces. Example: "03152015
	 * 18.5 160.0" gives date "03152015", body fat 18.5 and weight 160.0.
	 */
	private void loadUserLog() {
		try {

			File f = new File(filesDir + "/userlogs/", userFileName);

			InputStream in = new BufferedInputStream(new FileInputStream(f));

			BufferedReader reader = new BufferedReader(new InputStreamReader(in));

			String line = "";

			while ((line = reader.readLine()) != null) {
				String date;
				int start = 0;
				double value = 0;
				int fieldIndex = 0;
				for (int i = 0; i < line.length(); i++) {
					if (line.regionMatches(i, " ", 0, 1)) {
						if (fieldIndex == 0) {
							date = line.substring(0, i);
							dates.add(date);
							start = i + 1;
							fieldIndex++;
						} else if (fieldIndex == 1) {
							value = Double.parseDouble(line.substring(start, i));
							bodyFatValues.add(value);

							weights.add(Double.parseDouble(line.substring(i + 1)));

						}

					}
				}

			}

			reader.close();
			in.close();

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	/**
	 * Moves the window seven entries forward, clamped to entryCount. Example: 20 entries with
	 * endIndex 14 becomes 20, showing entries 13..19.
	 */
	public void Next(View view) {

		// Checks if there is more than one page of logs and the latest one is not shown yet
		if (entryCount > 7 && endIndex != entryCount) {

			if (entryCount > 7 && endIndex > 0) {

				endIndex += 7;

				if (endIndex >= entryCount) {

					endIndex = entryCount;

				}

				// Empty entries that'll be used for adding to the chart later on
				ArrayList<Entry> entries = new ArrayList<Entry>();

				// Empty labels that'll be used for adding to the chart later on
				List<String> labels = new ArrayList<String>();

				for (int x = 7; x > 0; x--) {
					if (x == endIndex) {
						break;
					}
					// intValue truncates the value, so the chart plots whole numbers only.
					// Example: 18.9 is drawn as 18.
					entries.add(new Entry(bodyFatValues.get(endIndex - x).intValue(), 7 - x));

					// The label is characters 2-3 of the date, then the month name for characters
					// 0-1 as a 1-based month. Example: "03152015" gives "15 March" in an English
					// locale.
					labels.add(7 - x,
							dates.get(endIndex - x).substring(2, 4) + " " + new DateFormatSymbols().getMonths()[Integer.parseInt(dates.get(endIndex - x).substring(0, 2)) - 1]);

					// After the loop, dateView holds characters 4 onward of the newest date in the
					// window.
					dateView.setText(dates.get(endIndex - x).substring(4));
				}

				LineDataSet dataSet = new LineDataSet(entries, "");
				dataSet.setColor(getResources().getColor(R.color.materialBlue));
				dataSet.setCircleColor(getResources().getColor(R.color.materialBlue));
				dataSet.setCircleSize(8);
				dataSet.setValueTextSize(0);
				LineData data = new LineData(labels, dataSet);

				chart.setData(data);
				chart.getLegend().setEnabled(false);
				chart.setDescription("");

				chart.invalidate();
			}

		}
	}

	/**
	 * Moves the window seven entries back, but never below 7, so the first page always shows
	 * entries 0..6. Example: endIndex 20 becomes 13 (entries 6..12), then 7.
	 */
	public void Previous(View view) {
		// Checks if there is more than one page of logs
		if (entryCount > 7) {

			endIndex = endIndex - 7;
			if (endIndex < 7) {

				endIndex = 7;

			}

			// Empty entries that'll be used for adding to the chart later on
			ArrayList<Entry> entries = new ArrayList<Entry>();

			// Empty labels that'll be used for adding to the chart later on
			List<String> labels = new ArrayList<String>();

			for (int x = 7; x > 0; x--) {
				if (x > endIndex) {
					x = endIndex;
				}
				entries.add(new Entry(bodyFatValues.get(endIndex - x).intValue(), 7 - x));

				labels.add(7 - x,
						dates.get(endIndex - x).substring(2, 4) + " " + new DateFormatSymbols().getMonths()[Integer.parseInt(dates.get(endIndex - x).substring(0, 2)) - 1]);

				dateView.setText(dates.get(endIndex - x).substring(4));
			}

			LineDataSet dataSet = new LineDataSet(entries, "");
			dataSet.setColor(getResources().getColor(R.color.materialBlue));
			dataSet.setCircleColor(getResources().getColor(R.color.materialBlue));
			dataSet.setCircleSize(8);
			dataSet.setValueTextSize(0);
			LineData data = new LineData(labels, dataSet);

			chart.setData(data);
			chart.getLegend().setEnabled(false);
			chart.setDescription("");

			chart.invalidate();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setElevation(0F);

		SharedPreferences pref = getSharedPreferences("settings", Context.MODE_PRIVATE);

		dateView = findViewById(R.id.year);

		// The log file name is the account name with spaces replaced by '+', matching the
		// "userlogs/My+log" naming in Main.
		userFileName = pref.getString("curUser", "My log").replace(" ", "+");

		filesDir = getFilesDir();

		// Units come from a preferences file named after the account with its spaces kept. 0 means
		// lbs; any other value means kg.
		int weightUnitID = getSharedPreferences(pref.getString("curUser", "My log"), Context.MODE_PRIVATE).getInt("units", 0);

		if (weightUnitID == 0) {
			weightUnit = "lbs";
		} else {
			weightUnit = "kg";
		}

		// Load user log file

		loadUserLog();

		// endIndex is the exclusive end of the visible window of up to seven entries. It starts at
		// the newest entry.
		entryCount = dates.size();
		endIndex = entryCount;

		chart = findViewById(R.id.chart);

		chart.setTouchEnabled(true);
		chart.setOnChartValueSelectedListener(new ChartSelectionListener(this));

		chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		chart.getXAxis().setLabelsToSkip(0);

		// Empty entries that'll be used for adding to the chart later on
		ArrayList<Entry> entries = new ArrayList<Entry>();

		// Empty labels that'll be used for adding to the chart later on
		List<String> labels = new ArrayList<String>();

		// With fewer than seven entries, x and limit are both clamped to entryCount, so points get
		// x positions 0..entryCount-1. Example: 3 entries gives positions 0, 1 and 2. With no
		// entries, nothing is added and the chart is empty.
		int limit = 7;
		for (int x = 7; x > 0; x--) {
			if (x > endIndex) {
				x = endIndex;
				limit = endIndex;
			}
			if (entryCount > 0) {

				entries.add(new Entry(bodyFatValues.get(endIndex - x).intValue(), limit - x));

				labels.add(limit - x,
						dates.get(endIndex - x).substring(2, 4) + " " + new DateFormatSymbols().getMonths()[Integer.parseInt(dates.get(endIndex - x).substring(0, 2)) - 1]);

				dateView.setText(dates.get(endIndex - x).substring(4));
			}

		}

		LineDataSet dataSet = new LineDataSet(entries, "");
		dataSet.setColor(getResources().getColor(R.color.materialBlue));
		dataSet.setCircleColor(getResources().getColor(R.color.materialBlue));
		dataSet.setCircleSize(8);
		dataSet.setValueTextSize(0);
		LineData data = new LineData(labels, dataSet);

		chart.setData(data);
		chart.getLegend().setEnabled(false);
		chart.setDescription("");
		chart.invalidate();

	}

	/**
	 * For id 1337, selectedDate and the four weight and percentage fields must already be set. The
	 * dialog is shown here, and the superclass result is returned.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {

			case 1337:

				TextView title = new TextView(this);

				title.setText(
						selectedDate.substring(2, 4) + " " + new DateFormatSymbols().getMonths()[Integer.parseInt(selectedDate.substring(0, 2)) - 1] + " "
								+ selectedDate.substring(4));
				title.setPadding(10, 16, 10, 16);
				title.setGravity(Gravity.CENTER);
				title.setTextColor(getResources().getColor(R.color.materialBlue));
				title.setTextSize(23);

				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				summaryMessage = "Bodyfat percentage: " + String.format("%.2f", bodyFatPercent) + "%\nLean Body Mass: " + String.format("%.1f", leanBodyMass)
						+ " " + weightUnit + "\nBody fat weight: " + String.format("%.1f", bodyFatWeight) + " " + weightUnit + "\nTotal weight: "
						+ String.format("%.1f", totalWeight) + " " + weightUnit;

				builder.setCustomTitle(title);
				builder.setMessage(summaryMessage);
				builder.setCancelable(true);
				builder.setPositiveButton("Ok", null);
				builder.setNegativeButton("Share", new ShareResultListener(this));

				AlertDialog alert = builder.create();
				alert.show();

				break;

			default:
				break;
		}

		return super.onCreateDialog(id);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.progress, menu);

		super.onPrepareOptionsMenu(menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {

			case R.id.menu_settings:
				Intent intent = new Intent(getBaseContext(), Settings.class);
				startActivity(intent);
				break;
			case android.R.id.home:
				finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;

	}

}
