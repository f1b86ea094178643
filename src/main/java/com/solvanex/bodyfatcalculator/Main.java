/*
 * Hosts a navigation-drawer screen with a calculator fragment and a list of named accounts. The
 * names live in accountNames, which is loaded from and saved to the "userList" file in the app
 * files directory, one name per line. The "settings" preferences hold the current account's index
 * under "user" and its name under "curUser". Building the drawer migrates an old log file if one
 * exists, reloads the names and lists the current account first. Picking another account updates
 * both preference keys and rebinds the calculator views, and the account menu opens add, edit and
 * delete dialogs whose buttons go to separate listener classes.
 */
package com.solvanex.bodyfatcalculator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.blunderer.materialdesignlibrary.activities.NavigationDrawerActivity;
import com.blunderer.materialdesignlibrary.handlers.ActionBarDefaultHandler;
import com.blunderer.materialdesignlibrary.handlers.ActionBarHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerAccountsHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerAccountsMenuHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerBottomHandler;
import com.blunderer.materialdesignlibrary.handlers.NavigationDrawerTopHandler;
import com.blunderer.materialdesignlibrary.models.Account;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Main extends NavigationDrawerActivity {

	/**
	 * The "user" preference stores a position in this list, so reordering or removing names
	 * changes which account that stored index points to.
	 */
	List<String> accountNames = new ArrayList<String>();
	/**
	 * Set only by getNavigationDrawerTopHandler, so Calculate and onNavigationDrawerAccountChange
	 * need that method to have run first.
	 */
	BodyFatFragment calculator;

	/**
	 * Replaces the list with the file's lines. Clearing first keeps repeated calls from doubling
	 * the names.
	 */
	private void loadAccounts() {
		accountNames.clear();
		try {

			File f = new File(getFilesDir(), "userList");

			InputStream in = new BufferedInputStream(new FileInputStream(f));

			BufferedReader reader = new BufferedReader(new InputStreamReader(in));

			String line = "";
			while ((line = reader.readLine()) != null) {
				accountNames.add(line);
			}

			reader.close();
			in.close();

		} catch (Exception e) {
			e.printStackTrace();

		}
		// Also reached when the file is missing and the read throws, so the list always holds at
		// least one name and index 0 is valid.
		if (accountNames.size() == 0) {
			accountNames.add("My log");
		}

	}

	/**
	 * Writes a line separator between names but none after the last, so ["A", "B"] becomes "A",
	 * separator, "B", and loadAccounts reads back the same two lines. An empty list leaves an
	 * empty file, which loadAccounts turns into "My log".
	 */
	final void saveAccounts() {
		try {
			File userList = new File(getFilesDir(), "userList");
			userList.getParentFile().mkdirs();
			// The writer is opened in append mode, so deleting and recreating the file first is
			// what stops new names from being added after the old ones.
			if (userList.exists()) {
				userList.delete();
			}
			userList.createNewFile();
			FileWriter fWriter = new FileWriter(userList, true);

			String accountName = "";
			for (int i = 0; i < accountNames.size(); i++) {

				accountName = accountNames.get(i);

				if (i < accountNames.size() - 1) {
					fWriter.write(accountName + System.getProperty("line.separator"));
				} else {
					fWriter.write(accountName);
				}

			}
			fWriter.flush();
			fWriter.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showAddAccountDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Please enter username:");

		EditText username = new EditText(this);

		AddAccountNameFilter filter = new AddAccountNameFilter(this);
		username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		username.setFilters(new InputFilter[] { filter });

		alert.setView(username);

		// The positive-button listener is handed the EditText itself rather than its text, since
		// nothing has been typed yet when the dialog is built.
		alert.setPositiveButton("Ok", new AddUserClickListener(this, username));

		alert.setNegativeButton("Cancel", new CancelAddAccountListener(this));

		alert.show();
	}

	/**
	 * Relaunches this activity with its own intent. The zero transitions around finish and
	 * startActivity, together with FLAG_ACTIVITY_NO_ANIMATION, keep the restart from animating.
	 */
	final void restartActivity() {
		Intent intent = getIntent();
		overridePendingTransition(0, 0);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		finish();
		overridePendingTransition(0, 0);
		startActivity(intent);
	}

	final void showEditAccountDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Please enter username");

		SharedPreferences pref = getSharedPreferences("settings", Context.MODE_PRIVATE);

		// Defaults to 0 when unset, and must be a valid index into accountNames or the get call
		// below throws.
		int userID = pref.getInt("user", 0);

		EditText username = new EditText(this);
		EditAccountNameFilter filter = new EditAccountNameFilter(this);
		username.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
				| InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		username.setFilters(new InputFilter[] { filter });
		username.setText(accountNames.get(userID));
		// Puts the cursor after the prefilled name instead of at its start.
		username.setSelection(username.getText().length());

		alert.setView(username);

		alert.setPositiveButton("Ok", new RenameUserClickListener(this, username));

		alert.setNegativeButton("Cancel", new CancelEditAccountListener(this));
		alert.show();
	}

	final void showDeleteAccountDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Are you sure you want to delete this account?");

		alert.setPositiveButton("Yes", new DeleteUserClickListener(this));
		alert.setNegativeButton("No", new CancelDeleteAccountListener(this));
		alert.show();
	}

	public void Calculate(View view) {
		calculator.Calculate();
	}

	/**
	 * Returns the first match, and 0 when nothing matches. With ["My log", "Ann"], "Ann" gives 1
	 * and "Bob" gives 0, the same as the first account.
	 */
	int indexOfAccount(String accountName) {
		for (int i = 0; i < accountNames.size(); i++) {

			if (accountName.equals(accountNames.get(i))) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public int defaultNavigationDrawerItemSelectedPosition() {
		return 1;
	}

	@Override
	protected ActionBarHandler getActionBarHandler() {
		return new ActionBarDefaultHandler(this);
	}

	@Override
	public NavigationDrawerAccountsHandler getNavigationDrawerAccountsHandler() {

		// If "Logs/Logs" exists, it is moved to "userlogs/My+log" and registered as the current
		// account "My log" at index 0. If the rename fails, nothing is recorded, and the check
		// runs again the next time the drawer is built.
		File f = new File(getFilesDir() + "/Logs/", "Logs");

		if (f.exists()) {

			File f1 = new File(getFilesDir() + "/userlogs/", "My+log");
			// Creates the userlogs directory so the rename has an existing target folder.
			f1.getParentFile().mkdirs();

			if (f.renameTo(f1)) {
				accountNames.add("My log");
				// Writes the name to userList so that loadAccounts below, which clears the list
				// first, reads it back.
				saveAccounts();

				SharedPreferences pref = getSharedPreferences("settings", Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = pref.edit();

				editor.putString("curUser", "My log");
				editor.putInt("user", 0);
				// commit writes synchronously, so "user" already holds 0 when it is read a few
				// lines below.
				editor.commit();
			}
		}
		NavigationDrawerAccountsHandler accountsHandler = new NavigationDrawerAccountsHandler(this).enableSmallAccountsLayout();
		// Runs after the migration so the list includes any name the migration saved.
		loadAccounts();

		SharedPreferences pref = getSharedPreferences("settings", Context.MODE_PRIVATE);

		int userID = pref.getInt("user", 0);

		// The current account is added first so it heads the drawer, and the loop then adds the
		// others in file order, skipping that index. With [A, B, C] and user 2, the order is C, A,
		// B.
		accountsHandler.addAccount(accountNames.get(userID), "", R.mipmap.account, R.color.materialRed);

		for (int x = 0; x < accountNames.size(); x++) {
			if (x != userID) {
				accountsHandler.addAccount(accountNames.get(x), "", R.mipmap.account, R.color.materialRed);
			}
		}

		return accountsHandler;
	}

	@Override
	public NavigationDrawerAccountsMenuHandler getNavigationDrawerAccountsMenuHandler() {
		return new NavigationDrawerAccountsMenuHandler(this).addItem("Add an account", R.drawable.add_account, new OpenAddAccountClickListener(this))
				.addItem("Edit current account", R.drawable.edit, new OpenEditAccountClickListener(this))
				.addItem("Delete current account", R.drawable.delete, new OpenDeleteAccountClickListener(this));
	}

	@Override
	public NavigationDrawerBottomHandler getNavigationDrawerBottomHandler() {
		return new NavigationDrawerBottomHandler(this).addItem("Instructions", R.drawable.instructions, new OpenInstructionsClickListener(this))
				.addSettings(new OpenSettingsClickListener(this));
	}

	@Override
	public NavigationDrawerTopHandler getNavigationDrawerTopHandler() {
		calculator = new BodyFatFragment();
		return new NavigationDrawerTopHandler(this).addItem("Calculator", calculator).addItem("Progress Chart",
				new Intent(this, ProgressActivity.class));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		// Ids 10, 20, 30 and 40 each build and show a cancelable alert with a fixed message and
		// one Ok button, and any other id goes to the superclass.
		switch (id) {
			case 10:

				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

				dialogBuilder.setMessage("Please enter information in all fields!");

				dialogBuilder.setCancelable(true);

				dialogBuilder.setPositiveButton("Ok", null);

				dialog = dialogBuilder.create();

				dialog.show();

				break;

			case 20:

				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				builder.setMessage("Username already in use.");

				builder.setCancelable(true);

				builder.setPositiveButton("Ok", null);

				dialog = builder.create();

				dialog.show();

				break;

			case 30:

				AlertDialog.Builder aBuilder = new AlertDialog.Builder(this);

				aBuilder.setMessage("Username prohibited! Please use different name.");

				aBuilder.setCancelable(true);

				aBuilder.setPositiveButton("Ok", null);

				dialog = aBuilder.create();

				dialog.show();

				break;

			case 40:

				AlertDialog.Builder aBuilder2 = new AlertDialog.Builder(this);

				aBuilder2.setMessage("Please enter correct information. Body fat percentage out of real limits.");
				aBuilder2.setCancelable(true);
				aBuilder2.setPositiveButton("Ok", null);
				dialog = aBuilder2.create();
				dialog.show();
				break;
			default:
				dialog = super.onCreateDialog(id);
				break;

		}

		return dialog;
	}

	@Override
	public void onNavigationDrawerAccountChange(Account account) {

		SharedPreferences pref = getSharedPreferences("settings", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = pref.edit();

		editor.putString("curUser", account.getTitle());
		// The index comes from a name lookup, so duplicate names resolve to the first match and an
		// unknown name resolves to 0.
		editor.putInt("user", indexOfAccount(account.getTitle()));
		editor.commit();
		// bindViews runs after commit, so anything it reads from "settings" already reflects the
		// newly chosen account.
		calculator.bindViews();
	}

	@Override
	public boolean overlayActionBar() {
		return true;
	}

	@Override
	public boolean replaceActionBarTitleByNavigationDrawerItemTitle() {
		return true;
	}

}
