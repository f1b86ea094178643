/*
 * Robolectric tests that drive Main's drawer and dialogs the way a user does, using the AppDriver
 * helpers. They check adding, renaming, deleting and switching accounts, the name rules, drawer
 * navigation and the move of an old log. Each account has its own SharedPreferences file named
 * after it and a log under userlogs with spaces turned into '+'. The shared "settings" file stores
 * the current account.
 */
package com.solvanex.bodyfatcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends AppDriver {

	/**
	 * This file holds curUser, the current account name, and user, its index in accountNames, as
	 * the tests below assert.
	 */
	SharedPreferences settings() {
		return context().getSharedPreferences("settings", 0);
	}

	/** Opens the add or edit dialog from the drawer, types the name and presses Ok. */
	void enterName(String drawerItem, String name) {
		clickDrawer(main(), drawerItem);
		AlertDialog dialog = latestDialog();
		// The dialog's custom view is the EditText itself, so it can be cast directly.
		EditText field = (EditText) shadowOf(dialog).getView();
		field.setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling here lets any queued work, including a recreation of Main, finish before the
		// caller asserts.
		main();
	}

	@Test
	public void startShowsCalculatorAndTheDrawerAccount() {
		Main main = startMain();
		assertTrue(main.calculator.isAdded());
		assertEquals("Calculator", main.getTitle().toString());
		assertNotNull(find(main.getWindow().getDecorView(), "My log"));
	}

	@Test
	public void addRenameDeleteAndSwitchAccounts() throws Exception {
		startMain();
		enterName("Add an account", "Anna");
		enterName("Add an account", "Ben");
		// New names are appended in order, and the account added last becomes current.
		assertEquals("[My log, Anna, Ben]", main().accountNames.toString());
		assertEquals("Ben", settings().getString("curUser", ""));
		assertNotNull(find(main().getWindow().getDecorView(), "Anna"));

		// The log is written so the test can check that a rename moves the file: "Ben B" maps to
		// "Ben+B".
		write(log("Ben"), "01012020 20.0 150.0\n");
		enterName("Edit current account", "Ben B");
		assertEquals("[My log, Anna, Ben B]", main().accountNames.toString());
		assertTrue(log("Ben+B").exists());
		assertFalse(log("Ben").exists());

		clickDrawer(main(), "Delete current account");
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("[My log, Anna]", main().accountNames.toString());
		// After Ben B is deleted, Anna becomes current.
		assertEquals("Anna", settings().getString("curUser", ""));
		assertFalse(log("Ben+B").exists());
	}

	@Test
	public void switchingAccountRebindsTheCalculatorToItsValues() {
		// The account preferences are set before start, so the test checks that the calculator
		// reads the current account's own file when the account changes.
		context().getSharedPreferences("Anna", 0).edit().putString("age", "41").putInt("units", 1).commit();
		context().getSharedPreferences("My log", 0).edit().putString("age", "25").commit();
		enterNameOnFreshStart();
		Main main = main();
		assertEquals("41", main.calculator.ageField.getText().toString());

		clickDrawer(main, "My log");
		assertEquals("My log", settings().getString("curUser", ""));
		// My log is at index 0 of accountNames.
		assertEquals(0, settings().getInt("user", -1));
		assertEquals("25", main.calculator.ageField.getText().toString());
		// My log stores no units, and its spinner shows position 0. Anna's stored units of 1 are
		// not carried over.
		assertEquals(0, main.calculator.unitsSpinner.getSelectedItemPosition());
	}

	void enterNameOnFreshStart() {
		startMain();
		enterName("Add an account", "Anna");
	}

	@Test
	public void deletingTheOnlyAccountLeavesAnEmptyMyLog() throws Exception {
		startMain();
		// Renaming the only account and then deleting it resets the list to a fresh My log.
		enterName("Edit current account", "Anna");
		write(log("Anna"), "01012020 20.0 150.0\n");
		clickDrawer(main(), "Delete current account");
		latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("[My log]", main().accountNames.toString());
		assertEquals("My log", settings().getString("curUser", ""));
		assertFalse(log("Anna").exists());
	}

	@Test
	public void duplicateAndReservedNamesShowTheirDialogs() {
		startMain();
		enterName("Add an account", "My log");
		assertEquals("Username already in use.", latestMessage().toString());
		// "settings" is also the name of the shared preferences file, and both the add and the
		// edit dialogs refuse it.
		enterName("Add an account", "settings");
		assertEquals("Username prohibited! Please use different name.", latestMessage().toString());
		enterName("Edit current account", "settings");
		assertEquals("Username prohibited! Please use different name.", latestMessage().toString());
		// Neither rejected name was added.
		assertEquals("[My log]", main().accountNames.toString());
	}

	@Test
	public void nameFieldsDropOtherCharacters() {
		startMain();
		clickDrawer(main(), "Add an account");
		EditText field = (EditText) shadowOf(latestDialog()).getView();
		field.setText("Anna");
		// The "-" chunk is refused as a whole, while " B2" passes because it holds only
		// whitespace, letters and digits.
		field.append("-");
		field.append(" B2");
		assertEquals("Anna B2", field.getText().toString());
		clickDrawer(main(), "Edit current account");
		field = (EditText) shadowOf(latestDialog()).getView();
		// "_x" is one inserted chunk, so even the x is dropped. The edit field starts filled with
		// the current name.
		field.append("_x");
		assertEquals("My log", field.getText().toString());
	}

	@Test
	public void drawerItemsOpenTheirScreens() {
		Main main = startMain();
		clickDrawer(main, "Progress Chart");
		assertEquals(ProgressActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		clickDrawer(main, "Settings");
		assertEquals(Settings.class.getName(), nextStarted(main).getComponent().getClassName());
		clickDrawer(main, "Instructions");
		// Instructions is built from the very intent Main started.
		Instructions instructions = Robolectric.buildActivity(Instructions.class, nextStarted(main)).setup().get();
		assertNotNull(find(instructions.getWindow().getDecorView(), instructions.getString(R.string.instructions_text)));
	}

	@Test
	public void oldLogMovesToTheFirstAccount() throws Exception {
		// Logs/Logs is the old single log file. After start its contents read back unchanged from
		// userlogs/My+log.
		write(new java.io.File(context().getFilesDir() + "/Logs/", "Logs"), "01012015 20.0 150.0\n");
		startMain();
		assertEquals("01012015 20.0 150.0\n", read(log("My+log")));
		assertEquals("My log", settings().getString("curUser", ""));
	}
}
