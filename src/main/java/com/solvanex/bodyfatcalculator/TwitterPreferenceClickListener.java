package com.solvanex.bodyfatcalculator;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

/**
 * Opens the Twitter page in a browser.
 */
class TwitterPreferenceClickListener implements android.preference.Preference.OnPreferenceClickListener {

    final SettingsFragment fragment;

    TwitterPreferenceClickListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // Placeholder address, like the feedback address. Returning true marks the click as
        // handled.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.example/bodyfatcalculator"));
        fragment.startActivity(intent);
        return true;
    }

}
