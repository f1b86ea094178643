package com.solvanex.bodyfatcalculator;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.support.v4.preference.PreferenceFragment;

/**
 * Checkboxes read from and write to Settings.userPreferences, not this fragment's default store.
 */
public class SettingsFragment extends PreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        // These keys must exist in R.xml.preferences; findPreference returns null otherwise, and
        // the next call fails.
        Preference customPref = findPreference("customPref");
        customPref.setOnPreferenceClickListener(new SendEmailPreferenceListener(this));

        Preference twitterPref = findPreference("cpTwitter");
        twitterPref.setOnPreferenceClickListener(new TwitterPreferenceClickListener(this));

        CheckBoxPreference additionalSettings1 = (CheckBoxPreference) getPreferenceManager().findPreference("remmethod");
        // Each remember option counts as on when nothing is stored yet.
        additionalSettings1.setChecked(Settings.userPreferences.getBoolean("rememberMethod", true));
        additionalSettings1.setOnPreferenceChangeListener(new RememberMethodChangeListener(this));

        CheckBoxPreference additionalSettings2 = (CheckBoxPreference) getPreferenceManager().findPreference("remage");
        additionalSettings2.setChecked(Settings.userPreferences.getBoolean("rememberAge", true));
        additionalSettings2.setOnPreferenceChangeListener(new RememberAgeChangeListener(this));

        CheckBoxPreference additionalSettings3 = (CheckBoxPreference) getPreferenceManager().findPreference("remheight");
        additionalSettings3.setChecked(Settings.userPreferences.getBoolean("rememberHeight", true));
        additionalSettings3.setOnPreferenceChangeListener(new RememberHeightChangeListener(this));

    }

}
