/*
 * Mirrors the remember-height checkbox into Settings.userPreferences by comparing the new value's
 * text with "true" and committing the boolean "rememberHeight" synchronously.
 */
package com.solvanex.bodyfatcalculator;

import android.content.SharedPreferences;
import android.preference.Preference;

class RememberHeightChangeListener implements android.preference.Preference.OnPreferenceChangeListener {

    final SettingsFragment fragment;

    RememberHeightChangeListener(final SettingsFragment fragment) {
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
            editor.putBoolean("rememberHeight", true);

        else
            editor.putBoolean("rememberHeight", false);

        editor.commit();
        return true;
    }

}
