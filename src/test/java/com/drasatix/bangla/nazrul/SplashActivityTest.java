/*
 * Checks SplashActivity: it shows the version, copies content.db into the app's database
 * directory, may play a startup sound, and later starts MainActivity on the Bangla jokes list.
 * That start comes after a wait, so the tests poll with Thread.sleep. Pausing the splash before
 * the wait ends must leave MainActivity unstarted.
 */
package com.drasatix.bangla.nazrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import xplo.app.utils.Pk;
import xplo.app.utils.PrefUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashShowsVersionCopiesDatabaseAndOpensMainOnBanglaJokes() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertEquals("Version 1.0", ((TextView) splash.findViewById(R.id.tvVersionName)).getText().toString());
		assertTrue(splash.getDatabasePath("content.db").exists());

		Intent next = null;
		// Polls up to 100 times at 100 ms (about 10 s) for the delayed start.
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertEquals("বাংলা জোকস", main.getTitle().toString());
		ListView lv = main.findViewById(R.id.listView1);
		assertEquals("শিক্ষক ও ছাত্র", lv.getAdapter().getItem(1).toString());
		// The adapter holds the three jokes plus a header and a footer row.
		assertEquals(3, lv.getAdapter().getCount() - 2);
	}

	@Test
	public void leavingTheSplashKeepsMainClosed() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).setup().pause();
		// Waits five seconds for any start that the paused splash might still issue.
		Thread.sleep(5000);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void databaseIsCopiedOnceAndKeptOnTheNextLaunch() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
		File db = splash.getDatabasePath("content.db");
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		// Deleting a row marks this copy. prepareDatabase must then keep the existing file and not
		// copy again, which leaves two of the three rows.
		copy.delete("bn_bangla_jokes", "_id = 1", null);
		copy.close();

		splash.prepareDatabase();

		copy = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		assertEquals(2, copy.rawQuery("select * from bn_bangla_jokes", null).getCount());
		copy.close();
	}

	@Test
	public void startupSoundFollowsTheSettingsSwitch() {
		// Every media source is given a 300 ms duration so that the shadow player can prepare and
		// reach STARTED.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		SplashActivity withSound = Robolectric.buildActivity(SplashActivity.class).create().get();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(withSound.mp).getState());

		PrefUtils.putBoolean(Pk.pfIsStartupSound, false);
		// With the sound switched off, the player field stays null.
		assertNull(Robolectric.buildActivity(SplashActivity.class).create().get().mp);
	}
}
