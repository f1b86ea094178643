/*
 * Cancels the dialog that delivered the click, so the current account, its log and its preferences
 * stay as they are.
 */
package com.solvanex.bodyfatcalculator;

import android.content.DialogInterface;

class CancelDeleteAccountListener implements DialogInterface.OnClickListener {

    final Main main;

    CancelDeleteAccountListener(final Main main) {
        this.main = main;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }

}
