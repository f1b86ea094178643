/*
 * Handles a button on a ProgressActivity dialog by sending the activity's summaryMessage as plain
 * text through a system chooser titled "Share via".
 */
package com.solvanex.bodyfatcalculator;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Share" button of dialog 1337: shares the shown summary as plain text.
 */
class ShareResultListener implements DialogInterface.OnClickListener {

    final ProgressActivity activity;

    ShareResultListener(final ProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // summaryMessage is read at click time, so the shared text is whatever the activity last
        // stored. In ProgressTest that is the tapped entry's details.
        intent.putExtra(Intent.EXTRA_TEXT, activity.summaryMessage);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

}
