package com.solvanex.bodyfatcalculator;

import android.content.Intent;
import android.view.View;

/**
 * On a click, starts the Instructions activity through an explicit intent built from Main's
 * application context, passing no extras and expecting no result.
 */
class OpenInstructionsClickListener implements View.OnClickListener {

    final Main main;

    OpenInstructionsClickListener(final Main main) {

        this.main = main;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(main.getApplicationContext(), Instructions.class);
        main.startActivity(i);

    }

}
