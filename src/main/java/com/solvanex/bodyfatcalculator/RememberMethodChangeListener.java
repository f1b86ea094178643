/*
 * Mirrors the remember-method checkbox into Settings.userPreferences by comparing the new value's
 * text with "true" and committing the boolean "rememberMethod" synchronously.
 */
package com.solvanex.bodyfatcalculator;

import android.content.SharedPreferences;
import android.preference.Preference;

class RememberMethodChangeListener implements android.preference.Preference.OnPreferenceChangeListener {

    final SettingsFragment fragment;

    RememberMethodChangeListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returning true lets the preference framework accept the checkbox change as well.
     */
    @Override
    public boolean onPreferenceChange(
            Preference preference, Object newValue) {

        SharedPreferences.Editor editor = Settings.userPreferences.edit();

        if (newValue.toString().equals("true"))
            editor.putBoolean("rememberMethod", true);

        else
            editor.putBoolean("rememberMethod", false);

        editor.commit();
        return true;
    }

}
