package com.solvanex.bodyfatcalculator;

import android.view.View;

/**
 * Forwards a click on its view to Main, which shows the dialog for adding a new account.
 */
class OpenAddAccountClickListener implements View.OnClickListener {

    final Main main;

    OpenAddAccountClickListener(final Main main) {

        this.main = main;
    }

    @Override
    public void onClick(View arg0) {
        main.showAddAccountDialog();
    }

}
