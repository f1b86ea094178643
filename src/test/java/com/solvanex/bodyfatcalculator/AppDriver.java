/*
 * Base class for the Robolectric tests, with helpers that drive the app as a user would. startMain
 * takes Main through setup and keeps its controller. main() drains the main looper before
 * returning the controller's activity, so posted work and recreations are visible to the caller.
 * Views are found by a depth-first search for exact text. Dialogs, messages and started intents
 * are read through Robolectric shadows, and log files are addressed under userlogs, the same
 * folder DisplayStats.Save writes to.
 */
package com.solvanex.bodyfatcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Helpers shared by the tests: they drive the app as a user would. */
abstract class AppDriver {

	/**
	 * Set by startMain. Calling main() before it throws a NullPointerException.
	 */
	ActivityController<Main> mainController;

	Main startMain() {
		mainController = Robolectric.buildActivity(Main.class).setup();
		return main();
	}

	/** The current Main, which changes when the app recreates it. */
	Main main() {
		// Runs every task posted to the main looper, such as listener callbacks, before the
		// activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return mainController.get();
	}

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Clicks the first view below root that shows exactly this text, such as a drawer item. */
	static void click(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			// Fails with the missing text rather than a NullPointerException.
			throw new AssertionError("no view shows " + text);
		}
		view.performClick();
		// Lets the click's posted work finish before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static View find(View root, String text) {
		// The match is exact and on the whole text. Children are searched in order, depth first,
		// and null is returned when nothing matches.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static void clickDrawer(Activity activity, String text) {
		click(activity.getWindow().getDecorView(), text);
	}

	static AlertDialog latestDialog() {
		// Returns null when no alert dialog has been shown, which ProgressTest relies on.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static CharSequence latestMessage() {
		return shadowOf(latestDialog()).getMessage();
	}

	static Intent nextStarted(Activity activity) {
		// Takes the intent off Robolectric's queue, so each start is seen once. Returns null when
		// nothing was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The caller passes the file name with spaces already turned into '+', as the app does.
	 */
	static File log(String fileName) {
		return new File(context().getFilesDir() + "/userlogs/", fileName);
	}

	static void write(File file, String text) throws Exception {
		// Creates userlogs if needed. Files.write then replaces any existing contents.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
