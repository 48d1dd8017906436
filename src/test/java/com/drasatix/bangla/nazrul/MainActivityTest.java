/*
 * Exercises MainActivity's drawer, options menu, back-press promotion dialog and interstitial
 * setup. Each test copies the database first. launch builds a fresh activity and idles the looper.
 * nextStarted pops the next intent recorded by the application shadow, so it also returns intents
 * started by activities launched earlier in the same test. Several tests launch the activity
 * repeatedly to check state that persists across launches: the drawer's first-launch behaviour,
 * the last list chosen, and which promoted apps are still switched on.
 */
package com.drasatix.bangla.nazrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import demo.act.AllDemosActivity;
import xplo.app.adapter.DbHelperDN;
import xplo.app.fragments.AppStoreFragment;
import xplo.app.fragments.BasicFragment;
import xplo.app.fragments.GridMakerFragment;
import xplo.app.fragments.ListMakerFragment;
import xplo.app.utils.AdManager;
import xplo.app.utils.AppInfo;
import xplo.app.utils.PrefUtils;
import xplo.app.utils.ResUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void copyDatabase() throws Exception {
		new DbHelperDN(RuntimeEnvironment.getApplication(), ResUtils.DB_NAME1).createDataBase();
	}

	private static MainActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void drawerOpensOnFirstLaunchOnlyAndTheLastListIsShownOnTheNext() {
		MainActivity first = launch();
		// The drawer starts open only on the first launch; the second launch below must find it
		// closed.
		assertTrue(((DrawerLayout) first.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.START));
		Menu drawer = ((NavigationView) first.findViewById(R.id.navigation_view)).getMenu();
		first.onNavigationItemSelected(drawer.findItem(R.id.dmKissSms));
		// The App Store item chosen after Kiss SMS does not replace it as the remembered list, so
		// the next launch still opens Kiss SMS.
		first.onNavigationItemSelected(drawer.findItem(R.id.dmAppStore));

		MainActivity second = launch();
		assertFalse(((DrawerLayout) second.findViewById(R.id.drawer)).isDrawerOpen(GravityCompat.START));
		assertEquals("Kiss SMS", second.getTitle().toString());

		// LAST_OP is read at launch to choose the list to show; writing 1 makes the next launch
		// open the list whose title is asserted.
		PrefUtils.putInt("LAST_OP", 1);
		assertEquals("বাংলা জোকস", launch().getTitle().toString());
	}

	@Test
	public void eachDrawerItemShowsItsScreenAndTitle() {
		MainActivity main = launch();
		Menu drawer = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu();
		// Each pair maps a drawer item id to the fragment class expected in R.id.frame. After each
		// selection the activity title must equal that item's title.
		Object[][] screens = {{R.id.dmHome, BasicFragment.class}, {R.id.dmLocal, GridMakerFragment.class},
				{R.id.dmEnglish, GridMakerFragment.class}, {R.id.dmLocal2, GridMakerFragment.class},
				{R.id.dmAppStore, AppStoreFragment.class},
				{R.id.dmBanglishJokes, ListMakerFragment.class}, {R.id.dmEnglishJokes, ListMakerFragment.class},
				{R.id.dmBanglaSms, ListMakerFragment.class}, {R.id.dmBanglishSms, ListMakerFragment.class},
				{R.id.dmEnglishSms, ListMakerFragment.class}, {R.id.dmKissSms, ListMakerFragment.class}};
		for (Object[] screen : screens) {
			main.onNavigationItemSelected(drawer.findItem((Integer) screen[0]));
			shadowOf(Looper.getMainLooper()).idle();
			assertSame(screen[1], main.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());
			assertEquals(drawer.findItem((Integer) screen[0]).getTitle(), main.getTitle());
		}
		// Settings and Demos start activities instead of swapping the fragment.
		main.onNavigationItemSelected(drawer.findItem(R.id.dmSettings));
		assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
		main.onNavigationItemSelected(drawer.findItem(R.id.dmDemos));
		assertEquals(AllDemosActivity.class.getName(), nextStarted().getComponent().getClassName());

		Bundle saved = new Bundle();
		// The state is saved after the loop, so rebuilding from it must restore the last list
		// (Kiss SMS) without starting any activity.
		main.onSaveInstanceState(saved);
		MainActivity recreated = Robolectric.buildActivity(MainActivity.class).setup(saved).get();
		assertNull(nextStarted());
		assertEquals("Kiss SMS", recreated.getTitle().toString());
	}

	@Test
	public void optionsMenuSharesRatesMailsAndShowsAboutAndMoreApps() {
		MainActivity main = launch();
		// Discards one intent already recorded during launch, so the next call returns the share
		// chooser.
		nextStarted();
		shadowOf(main).clickMenuItem(R.id.mShare);
		// Share wraps a SEND intent in a chooser; its text is the app name and link on two lines.
		String shared = nextStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
		assertEquals(AppInfo.APP_NAME + "\n" + AppInfo.APP_LINK, shared);

		shadowOf(main).clickMenuItem(R.id.mRateUs);
		assertEquals("Rate " + AppInfo.APP_NAME, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		shadowOf(main).clickMenuItem(R.id.mFeedback);
		Intent mail = nextStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());

		shadowOf(main).clickMenuItem(R.id.mAbout);
		// The About dialog's message includes the version name.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Version 1.0"));

		shadowOf(main).clickMenuItem(R.id.mMoreApps);
		assertTrue(nextStarted().getData().toString().startsWith("market://search?q=pub:"));
	}

	@Test
	public void backPromotesAnAppUntilBothAreSwitchedOff() {
		MainActivity main = launch();
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The app promoted first is read from the dialog: adNo is 1 if it shows "Laugh Box",
		// otherwise 2. That makes 3 - adNo the other app.
		int adNo = ((TextView) dialog.findViewById(R.id.tvAppTitle)).getText().toString().equals("Laugh Box") ? 1 : 2;
		// Never finishes the activity and switches the shown app off, so the next back press
		// promotes the other one.
		dialog.findViewById(R.id.bNever).performClick();
		assertTrue(main.isFinishing());
		assertFalse(main.isAdv(adNo));

		main = launch();
		main.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		// Not now finishes the activity without switching the app off.
		dialog.findViewById(R.id.bNotNow).performClick();
		assertTrue(main.isFinishing());
		assertTrue(main.isAdv(3 - adNo));

		main = launch();
		main.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		// Download opens the store page and also switches this app off, leaving none to promote.
		dialog.findViewById(R.id.bDownload).performClick();
		assertTrue(nextStarted().getData().toString().startsWith("market://details?id=com.example."));
		assertFalse(main.isAdv(3 - adNo));

		main = launch();
		main.onBackPressed();
		assertTrue(main.isFinishing());
		// With both apps switched off, back finishes at once and no new dialog is created.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}

	@Test
	public void interstitialArmedBySplashIsAskedForAndRecordedAsNotLoaded() {
		// Creating SplashActivity sets up the interstitial. After MainActivity launches, the ad
		// reports not loaded, and the two preference flags hold the values asserted below.
		Robolectric.buildActivity(SplashActivity.class).create();
		MainActivity main = launch();
		assertFalse(new AdManager(main).getAd().isLoaded());
		assertTrue(PrefUtils.getBoolean("IS_INTERTIAL_EN_2", false));
		assertFalse(PrefUtils.getBoolean("IS_INTERTIAL_EN_1", true));
		assertFalse(AppInfo.isPro());
	}
}
