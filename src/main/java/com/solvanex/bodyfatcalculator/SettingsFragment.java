/*
 * Builds the settings screen from R.xml.preferences and wires up its items. The feedback and
 * "cpTwitter" entries get click listeners. Three checkboxes are set from Settings.userPreferences
 * and then get change listeners that write back to that same store. The checked state shown comes
 * from that store, defaulting to true when a key is absent.
 */
package com.solvanex.bodyfatcalculator;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v4.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Preferences must be inflated before findPreference can return them; each key looked up
        // below has to exist in that XML, or the following call fails on null.
        addPreferencesFromResource(R.xml.preferences);

        Preference feedbackPref = findPreference("customPref");
        feedbackPref.setOnPreferenceClickListener(new SendEmailPreferenceListener(this));

        Preference twitterPref = findPreference("cpTwitter");
        twitterPref.setOnPreferenceClickListener(new TwitterPreferenceClickListener(this));

        CheckBoxPreference rememberMethodPref = (CheckBoxPreference) getPreferenceManager().findPreference("remmethod");
        // The default true matches the default used when renaming copies these flags to a new
        // account.
        rememberMethodPref.setChecked(Settings.userPreferences.getBoolean("rememberMethod", true));
        rememberMethodPref.setOnPreferenceChangeListener(new RememberMethodChangeListener(this));

        CheckBoxPreference rememberAgePref = (CheckBoxPreference) getPreferenceManager().findPreference("remage");
        rememberAgePref.setChecked(Settings.userPreferences.getBoolean("rememberAge", true));
        rememberAgePref.setOnPreferenceChangeListener(new RememberAgeChangeListener(this));

        CheckBoxPreference rememberHeightPref = (CheckBoxPreference) getPreferenceManager().findPreference("remheight");
        rememberHeightPref.setChecked(Settings.userPreferences.getBoolean("rememberHeight", true));
        rememberHeightPref.setOnPreferenceChangeListener(new RememberHeightChangeListener(this));

    }

}
