package com.solvanex.bodyfatcalculator;

import android.view.View;

/**
 * Forwards a click on its view to Main, which shows the dialog for renaming the current account.
 */
class OpenEditAccountClickListener implements View.OnClickListener {

    final Main main;

    OpenEditAccountClickListener(final Main main) {

        this.main = main;
    }

    @Override
    public void onClick(View arg0) {
        main.showEditAccountDialog();
    }

}
