/*
 * Deletes the current account on confirmation. It removes the name from Main's list, saves the
 * list, deletes that account's log file and resets its preferences file. It then makes the account
 * now at the old index, or the one before it, current and restarts the activity. Every step reads
 * the doomed name from "curUser", so that key is rewritten only at the end.
 */
package com.solvanex.bodyfatcalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DeleteUserClickListener implements DialogInterface.OnClickListener {

    final Main main;

    DeleteUserClickListener(final Main main) {
        this.main = main;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onClick(DialogInterface dialog, int id) {

        SharedPreferences settings = main.getSharedPreferences("settings", Context.MODE_PRIVATE);
        String whoami = settings.getString("curUser", "");
        List<String> tempList = new ArrayList<String>();

        for (int i = 0; i < main.accountNames.size(); i++) {

            // Copying every non-matching name drops all entries equal to the current one,
            // duplicates included.
            if (!(main.accountNames.get(i).equals(whoami)))
                tempList.add(main.accountNames.get(i));

        }

        main.accountNames.clear();

        for (int j = 0; j < tempList.size(); j++) {
            main.accountNames.add(tempList.get(j));
        }

        // With no account left, the list falls back to "My log", as Main.loadAccounts does.
        if (main.accountNames.isEmpty())
            main.accountNames.add("My log");

        main.saveAccounts();
        // After removal the stored index names the following account; if the last one was removed
        // it steps back. For example, with three accounts, deleting index 2 leaves size 2, so the
        // index becomes 1.
        int newUser = settings.getInt("user", 0);

        if (newUser == main.accountNames.size())
            newUser = newUser - 1;

        File log;
        File dir = main.getFilesDir();
        String logName = settings.getString("curUser", "My log");
        // Log files are named after the account with spaces as '+', the same scheme used when
        // renaming.
        logName = logName.replace(" ", "+");
        log = new File(dir + "/userlogs/", logName);
        log.getParentFile().mkdirs();

        if (log.exists()) {

            if (!(log.delete()))
                log.delete();

        }

        // Per-account preferences live in a file named after the account; its values are reset to
        // defaults while the file itself stays.
        settings = main.getSharedPreferences(settings.getString("curUser", "My log"), Context.MODE_PRIVATE);
        SharedPreferences.Editor settingsPrefsEditor = settings.edit();
        settingsPrefsEditor.putInt("method", 0);

        settingsPrefsEditor.putInt("gender", 0);

        settingsPrefsEditor.putInt("units", 0);

        settingsPrefsEditor.putInt("method", 0);

        settingsPrefsEditor.putString("height", "");

        settingsPrefsEditor.putString("age", "");

        settingsPrefsEditor.commit();

        settings = main.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = settings.edit();
        // newUser is an index here, so this reads the name now at that position.
        ed.putString("curUser", main.accountNames.get(newUser));
        ed.putInt("user", newUser);
        ed.commit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            main.recreate();
        else
            main.restartActivity();

    }

}
