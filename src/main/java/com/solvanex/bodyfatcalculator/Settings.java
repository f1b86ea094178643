/*
 * Settings screen that hosts SettingsFragment and points the static userPreferences at a
 * preferences file named after the current account. It reads "curUser" from the shared "settings"
 * file, defaulting to "My log", and then opens the file with that name, so each account gets its
 * own preferences. The home button closes the screen.
 */
package com.solvanex.bodyfatcalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

public class Settings extends AppCompatActivity {

	static SharedPreferences userPreferences;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		userPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Overwrites the field, so it refers to the account that was current at the most recent
		// onCreate.
		userPreferences = getSharedPreferences(userPreferences.getString("curUser", "My log"), Context.MODE_PRIVATE);
		getSupportFragmentManager().beginTransaction().replace(android.R.id.content,

				new SettingsFragment()).commit();

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setElevation(0F);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {

			case android.R.id.home:
				finish();
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}
		return result;
	}

}
