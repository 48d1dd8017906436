/*
 * Shows a splash screen with title, version and an optional startup sound, and creates an ad
 * through AdManager for non-pro builds with ads on. It prepares the bundled database, then starts
 * MainActivity from a timer thread after 4500 ms. It sets the IS_INTERTIAL_EN_1 preference, which
 * MainActivity reads and clears when it tries one interstitial. onPause releases the player and
 * finishes this activity; the timer checks that state before starting MainActivity.
 */
package com.drasatix.bangla.nazrul;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import java.io.IOException;

import xplo.app.adapter.DbHelperDN;
import xplo.app.utils.AdManager;
import xplo.app.utils.AppInfo;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.Pk;
import xplo.app.utils.PrefUtils;
import xplo.library.ekush.MyBanglaSupport;

public class SplashActivity extends Activity {
	
	private final String TAG = DbgUtils.getClassTag(this);

	/**
	 * Splash delay in milliseconds, used by the timer thread.
	 */
	private final int MILLI_SEC = 4500;

	MediaPlayer mp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (AppInfo.isAdEnabled() && !AppInfo.isPro()) {
			Log.d(TAG, "AdManager Called");
			AdManager adManager = new AdManager(this);
			adManager.createAd();
			
		} else {
			Log.d(TAG, "AdManager Not Called, App pro or ad not enabled");
		}
		
		setContentView(R.layout.activity_splash);

		// Marks a fresh launch for MainActivity's single interstitial attempt.
		PrefUtils.putBoolean("IS_INTERTIAL_EN_1", true);

		Typeface tfActionBar = Typeface.createFromAsset(getAssets(), getString(R.string.font_ab));
		setTitle(MyBanglaSupport.getBanglaSpnString(getString(R.string.app_name), tfActionBar));
		
		setText();
		
		// The startup sound plays unless the preference was set to false.
		if (PrefUtils.getBoolean(Pk.pfIsStartupSound, true)) {
			playStartupSound();
		}

		// This runs on the main thread before the timer starts. An IOException becomes an Error,
		// which ends the app.
		prepareDatabase();
		
		
		Thread timer = new Thread() {
			public void run() {
				try {
					// Both branches sleep for the same time.
					if (AppInfo.isPro()) {
						sleep(MILLI_SEC);
					} else {
						sleep(MILLI_SEC);
					}
				} catch (Exception e) {
					Log.e("TAG", " Sleep Didn't Work properly");
					e.printStackTrace();
				} finally {
					// finally starts MainActivity even if the sleep is interrupted, unless the user
					// left the splash, whose onPause finished it.
					Intent intent = new Intent(SplashActivity.this, MainActivity.class);
					if (!isFinishing())
						startActivity(intent);
				}
				
			}
		};
		timer.start();
		
		
	}

	private void playStartupSound() {
		try {
			// If MediaPlayer.create returns null, start throws; the catch only logs it, and the
			// splash goes on silently.
			mp = MediaPlayer.create(getBaseContext(), R.raw.startup);
		    mp.start();
		} catch (Exception e) {
			Log.e(TAG, "Startup Sound Didn't start properly");
		}
	}
	
	private void setText() {
		Typeface tf = Typeface.createFromAsset(getAssets(), getString(R.string.font_ts));
		
		TextView tvAppTitle = findViewById(R.id.tvAppTitle);
		TextView tvVersionName = findViewById(R.id.tvVersionName);
		
		tvAppTitle.setTypeface(tf);
		tvVersionName.setTypeface(tf);
		
		tvVersionName.setText( "Version " + AppInfo.getAppVersionName() );
	}
	
	// prepare db if not created yet
		public void prepareDatabase() {

			String dbName = getResources().getString(R.string.db_name1);

			DbHelperDN mDbHelper = new DbHelperDN(this, dbName);
			try {
				mDbHelper.createDataBase();
				Log.d(TAG, dbName + " created successfully");

			} catch (IOException ioe) {
				Log.e(TAG, dbName + " not created successfully");
				throw new Error("Unable to create database");
			}

		}
		
		@Override
		protected void onPause() {
			// mp is null when the sound is off or could not be created.
			if (mp != null) {
				mp.release();
			}
			// Finishing here keeps the splash out of the back stack once MainActivity covers it.
			// If the user leaves early, the timer thread sees isFinishing and does not start
			// MainActivity.
			finish();
			super.onPause();
		}
}
