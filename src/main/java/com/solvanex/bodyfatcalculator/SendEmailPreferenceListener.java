/*
 * On a click of its preference, builds a mailto SENDTO intent for the feedback address with a
 * preset subject. It launches the intent through a chooser from the fragment, and returning true
 * marks the click as handled.
 */
package com.solvanex.bodyfatcalculator;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class SendEmailPreferenceListener implements android.preference.Preference.OnPreferenceClickListener {

    final SettingsFragment fragment;

    SendEmailPreferenceListener(final SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        // SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@mail.example",
                null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Body Fat Calculator: ");
        fragment.startActivity(Intent.createChooser(intent, "Send email..."));
        return true;
    }

}
