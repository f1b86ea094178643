/*
 * Robolectric tests for ProgressActivity. Each test writes a log file and opens the chart through
 * the intent Main starts from its drawer. The tap helper touches the chart at a fraction of its
 * width and returns the detail dialog's message, or null when no dialog appeared. The tests check
 * paging through entries seven at a time, the detail text and title, sharing, an account with no
 * log, and the menu.
 */
package com.solvanex.bodyfatcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgressTest extends AppDriver {

	ProgressActivity progress;

	/** Opens the chart from Main's drawer, as a user does. */
	void openChart() {
		Main main = startMain();
		clickDrawer(main, "Progress Chart");
		progress = Robolectric.buildActivity(ProgressActivity.class, nextStarted(main)).setup().get();
	}

	/** Taps the chart at a fraction of its width and returns the detail dialog's text, if any. */
	CharSequence tap(float fraction) {
		View chart = progress.findViewById(R.id.chart);
		long now = SystemClock.uptimeMillis();
		// Fraction 0 is the chart's left pixel and 1 its right pixel. The tap is made halfway down
		// the chart.
		float x = fraction * (chart.getWidth() - 1), y = chart.getHeight() / 2f;
		chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		// Null when no alert dialog has been shown in this test.
		return latestDialog() == null ? null : latestMessage();
	}

	static String details(int line) {
		// The expected text for log line n: bf 10+n and 200 lbs total, fat 2×(10+n) lbs, lean the
		// rest. For n = 4 that is 14.00%, 172.0, 28.0 and 200.0.
		return String.format("Bodyfat percentage: %.2f%%\nLean Body Mass: %.1f lbs\nBody fat weight: %.1f lbs\nTotal weight: %.1f lbs",
				10.0 + line, 200 - 2.0 * (10 + line), 2.0 * (10 + line), 200.0);
	}

	@Test
	public void chartPagesSevenEntriesAndTapShowsAndSharesDetails() throws Exception {
		StringBuilder lines = new StringBuilder();
		for (int line = 1; line <= 10; line++) {
			lines.append(String.format("01%02d2015 %d.0 200.0\n", line, 10 + line));
		}
		write(log("My+log"), lines.toString());
		openChart();
		assertEquals("2015", ((android.widget.TextView) progress.findViewById(R.id.year)).getText().toString());
		assertEquals(details(10), tap(1).toString());
		assertEquals(details(4), tap(0).toString());

		click(progress.getWindow().getDecorView(), "Previous");
		assertEquals(details(1), tap(0).toString());
		assertEquals(details(7), tap(1).toString());
		click(progress.getWindow().getDecorView(), "Next");
		assertEquals(details(10), tap(1).toString());

		// The dialog's negative button shares. It sends the last tapped details through a chooser
		// wrapping an ACTION_SEND intent.
		latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = nextStarted(progress);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(details(10), share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void fewerThanSevenEntriesKeepTheirPlaces() throws Exception {
		// With three entries a week apart, a tap at mid-width hits the middle one.
		write(log("My+log"), "03012016 20.0 150.0\n03082016 19.0 150.0\n03152016 18.0 150.0\n");
		openChart();
		assertTrue(tap(0.5f).toString().startsWith("Bodyfat percentage: 19.00%"));
		// The title reads day, month name and year. Index 2 is the third month in the default
		// locale.
		assertEquals("08 " + new java.text.DateFormatSymbols().getMonths()[2] + " 2016", ((android.widget.TextView) shadowOf(latestDialog()).getCustomTitleView()).getText().toString());
	}

	@Test
	public void accountWithNoLogOpensAnEmptyChart() {
		openChart();
		// With no log file there is nothing to tap, so no dialog appears.
		assertNull(tap(0.5f));
	}

	@Test
	public void menuOpensSettingsAndUpFinishes() {
		openChart();
		shadowOf(progress).clickMenuItem(R.id.menu_settings);
		assertEquals(Settings.class.getName(), nextStarted(progress).getComponent().getClassName());
		// The up arrow only finishes the activity.
		shadowOf(progress).clickMenuItem(android.R.id.home);
		assertTrue(progress.isFinishing());
	}
}
