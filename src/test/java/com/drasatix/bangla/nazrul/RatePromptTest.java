/*
 * Checks the rating prompt that MainActivity may show at launch. The prompt depends on the launch
 * count and first-launch time kept in PrefUtilsMine's preferences file. Tests fake elapsed days by
 * writing first_launch straight into that file. press taps a button of the latest alert dialog and
 * idles the looper. A launch counts as having prompted when ShadowAlertDialog's latest dialog
 * changes after it.
 */
package com.drasatix.bangla.nazrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import xplo.app.adapter.DbHelperDN;
import xplo.app.utils.PrefUtilsMine;
import xplo.app.utils.ResUtils;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	/**
	 * Milliseconds in one day, used to backdate first_launch.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;
	private SharedPreferences raterPrefs;

	@Before
	public void copyDatabase() throws Exception {
		new DbHelperDN(RuntimeEnvironment.getApplication(), ResUtils.DB_NAME1).createDataBase();
		raterPrefs = RuntimeEnvironment.getApplication().getSharedPreferences(PrefUtilsMine.PREF_NAME, 0);
	}

	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void promptWaitsForLaunchesAndDaysLaterAsksAgainRateEndsItResetStartsOver() {
		// Five launches on the same day are not enough, so no dialog appears yet.
		for (int i = 0; i < 5; i++) launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Backdating first_launch by four days lets the next launch show the prompt.
		raterPrefs.edit().putLong("first_launch", System.currentTimeMillis() - 4 * DAY).apply();
		launch();
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button defers, and the next launch shows a new dialog.
		press(DialogInterface.BUTTON_NEUTRAL);
		launch();
		assertNotSame(first, ShadowAlertDialog.getLatestAlertDialog());

		MainActivity main = launch();
		// The positive button opens the app's store page and ends the prompts, so a later launch
		// leaves the same latest dialog.
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.drasatix.bangla.nazrul", shadowOf(main).getNextStartedActivity().getDataString());
		AlertDialog rated = ShadowAlertDialog.getLatestAlertDialog();
		launch();
		assertSame(rated, ShadowAlertDialog.getLatestAlertDialog());

		// After clearing, and with time again backdated four days, four launches show nothing and
		// the fifth brings the prompt back.
		PrefUtilsMine.clear();
		raterPrefs.edit().putLong("first_launch", System.currentTimeMillis() - 4 * DAY).apply();
		for (int i = 0; i < 4; i++) launch();
		assertSame(rated, ShadowAlertDialog.getLatestAlertDialog());
		launch();
		assertNotSame(rated, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noThanksEndsThePrompts() {
		// A launch count of 9 and a first launch nine days ago meet both conditions, so the very
		// first launch prompts.
		raterPrefs.edit().putLong("launch_count", 9).putLong("first_launch", System.currentTimeMillis() - 9 * DAY).apply();
		launch();
		// The negative button ends the prompts in the same way that rating does.
		press(DialogInterface.BUTTON_NEGATIVE);
		AlertDialog declined = ShadowAlertDialog.getLatestAlertDialog();
		launch();
		assertSame(declined, ShadowAlertDialog.getLatestAlertDialog());
	}
}
