package com.solvanex.bodyfatcalculator;

import android.content.Intent;
import android.view.View;

/**
 * On a click, starts the Settings activity through an explicit intent built from Main's
 * application context, passing no extras and expecting no result.
 */
class OpenSettingsClickListener implements View.OnClickListener {

    final Main main;

    OpenSettingsClickListener(final Main main) {

        this.main = main;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(main.getApplicationContext(), Settings.class);
        main.startActivity(i);
    }

}
