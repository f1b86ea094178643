/*
 * Renames the current account on confirmation, after the same duplicate and "settings" checks used
 * when adding. It overwrites the name at the stored index in Main's list and copies the old
 * preferences file into one named after the new name. It then resets the old file, moves the log
 * file, and finally updates "curUser" before recreating the activity. Each step reads the old name
 * from "curUser", so that key must be written last, or the copy and log move would use the new
 * name.
 */
package com.solvanex.bodyfatcalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.EditText;

import java.io.File;

class RenameUserClickListener implements DialogInterface.OnClickListener {

    final Main main;
    final EditText text;

    RenameUserClickListener(final Main main, final EditText text) {

        this.main = main;
        this.text = text;

    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

        boolean duplicate = false;
        String newUser = this.text.getText().toString().trim();

        // Every name is compared, including the current one, so renaming an account to its own
        // name counts as a duplicate.
        for (int i = 0; i < main.accountNames.size(); i++) {
            if (main.accountNames.get(i).equals(newUser)) {
                duplicate = true;
            }
        }

        if (duplicate) {
            main.showEditAccountDialog();
            main.showDialog(20);
        }

        else {

            if (newUser.equals("settings")) {
                main.showEditAccountDialog();
                main.showDialog(30);
                return;
            }

            SharedPreferences settings = main.getSharedPreferences("settings", Context.MODE_PRIVATE);
            int index = settings.getInt("user", 0);
            // The stored "user" index must point at the current account; set() replaces that entry
            // in place, so list order and other indices stay unchanged.
            main.accountNames.set(index, newUser);
            main.saveAccounts();

            SharedPreferences prefs = main.getSharedPreferences(settings.getString("curUser", "My log"), Context.MODE_PRIVATE);
            SharedPreferences prefs2 = main.getSharedPreferences(newUser, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            SharedPreferences.Editor editor2 = prefs2.edit();

            // Values are copied key by key with defaults for absent keys; the remember flags
            // default to true, as in SettingsFragment.
            editor2.putInt("method", prefs.getInt("method", 0));

            editor2.putInt("gender", prefs.getInt("gender", 0));

            editor2.putInt("units", prefs.getInt("units", 0));

            editor2.putInt("method", prefs.getInt("method", 0));

            editor2.putString("height", prefs.getString("height", ""));

            editor2.putString("age", prefs.getString("age", ""));

            editor2.putBoolean("rememberMethod", prefs.getBoolean("rememberMethod", true));
            editor2.putBoolean("rememberAge", prefs.getBoolean("rememberAge", true));
            editor2.putBoolean("rememberHeight", prefs.getBoolean("rememberHeight", true));

            editor2.commit();

            // Only these values are reset in the old file; its remember flags keep their stored
            // state.
            editor.putInt("method", 0);

            editor.putInt("gender", 0);

            editor.putInt("units", 0);

            editor.putInt("method", 0);

            editor.putString("height", "");

            editor.putString("age", "");

            editor.commit();

            File dir = main.getFilesDir();
            String logName = settings.getString("curUser", "My log");
            // Log files use the account name with spaces as '+', so "My log" becomes "My+log".
            logName = logName.replace(" ", "+");
            File oldLog = new File(dir + "/userlogs/", logName);
            File newLog = new File(dir + "/userlogs/", newUser.replace(" ", "+"));
            oldLog.getParentFile().mkdirs();

            if (oldLog.exists()) {
                oldLog.renameTo(newLog); // should preserve log
            }

            editor = settings.edit();
            editor.putString("curUser", newUser);
            editor.commit();

            // recreate() exists only from API 11; older versions use Main's own restart.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                main.recreate();
            else
                main.restartActivity();

        }
    }

}
