/*
 * Robolectric tests for Settings. openSettings opens it from Main's drawer and finds
 * SettingsFragment in the content container. clickPreference taps a row of the fragment's list by
 * its key. The tests check that the remember checkboxes mirror the current account's preferences
 * and that toggling one writes it back and changes what a new Main fills in. They also check that
 * the feedback and Twitter items start intents and that the up arrow finishes.
 */
package com.solvanex.bodyfatcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppDriver {

	Settings settings;
	SettingsFragment fragment;

	/** Opens Settings from Main's drawer, as a user does. */
	void openSettings() {
		Main main = startMain();
		clickDrawer(main, "Settings");
		settings = Robolectric.buildActivity(Settings.class, nextStarted(main)).setup().get();
		// The fragment sits directly in android.R.id.content, so it is found by that id.
		fragment = (SettingsFragment) settings.getSupportFragmentManager().findFragmentById(android.R.id.content);
	}

	/** Clicks a row of the preference list, as a user's tap does. */
	void clickPreference(String key) {
		ListView list = fragment.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (key.equals(((android.preference.Preference) list.getAdapter().getItem(i)).getKey())) {
				// The row view is built fresh from the adapter, with position and id equal, so the
				// click goes through the list as a tap would.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		// Fails when no row carries the key.
		throw new AssertionError("no preference " + key);
	}

	@Test
	public void rememberAgeIsStoredPerAccountAndHonoured() {
		SharedPreferences account = context().getSharedPreferences("My log", 0);
		// Only rememberHeight is stored as false. The other checkboxes have no stored value and
		// still show checked.
		account.edit().putBoolean("rememberHeight", false).putString("age", "30").commit();
		openSettings();
		assertTrue(((CheckBoxPreference) fragment.findPreference("remmethod")).isChecked());
		assertTrue(((CheckBoxPreference) fragment.findPreference("remage")).isChecked());
		assertFalse(((CheckBoxPreference) fragment.findPreference("remheight")).isChecked());

		clickPreference("remage");
		// The click stores rememberAge false in the account file. A new Main then leaves the age
		// field empty although age 30 is saved.
		assertFalse(account.getBoolean("rememberAge", true));
		assertEquals("", startMain().calculator.ageField.getText().toString());
	}

	@Test
	public void feedbackAndTwitterItemsStartTheirIntents() {
		openSettings();
		clickPreference("customPref");
		Intent chooser = nextStarted(settings);
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The feedback item wraps a mailto ACTION_SENDTO intent in a chooser.
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		clickPreference("cpTwitter");
		assertEquals(Intent.ACTION_VIEW, nextStarted(settings).getAction());
	}

	@Test
	public void upArrowFinishes() {
		openSettings();
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertTrue(settings.isFinishing());
	}
}
