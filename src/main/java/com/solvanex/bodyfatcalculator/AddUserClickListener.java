/*
 * Handles confirming the add-account dialog. The trimmed name from the text field is compared
 * against Main's account list and the reserved name "settings". On a clash the add dialog is
 * reopened and dialog 20 or 30 is shown. Otherwise the name is appended and saved, then stored as
 * "curUser" with its index in the "settings" preferences before the activity is recreated.
 */
package com.solvanex.bodyfatcalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.EditText;

class AddUserClickListener implements DialogInterface.OnClickListener {

    final Main main;
    final EditText text;

    AddUserClickListener(final Main main, final EditText text) {

        this.main = main;
        this.text = text;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        boolean duplicate = false;
        String newUser = this.text.getText().toString().trim();

        for (int i = 0; i < main.accountNames.size(); i++) {
            if (main.accountNames.get(i).equals(newUser)) {
                duplicate = true;
            }
        }

        if (duplicate) {
            main.showAddAccountDialog();
            main.showDialog(20);
        }

        else {

            // Account names also name per-account preference files, so "settings" would share the
            // file holding "curUser" and "user".
            if (newUser.equals("settings")) {
                main.showAddAccountDialog();
                main.showDialog(30);
                return;
            }

            main.accountNames.add(newUser);
            main.saveAccounts();

            SharedPreferences prefs = main.getSharedPreferences("settings", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("curUser", newUser);
            editor.putInt("user", main.indexOfAccount(newUser));
            editor.commit();

            // recreate() exists only from API 11; older versions use Main's own restart.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                main.recreate();
            else
                main.restartActivity();

        }
    }

}
