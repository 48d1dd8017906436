/*
 * Hosts a navigation drawer whose items either swap a fragment into the frame container or start
 * the settings or demo activity. onCreate picks the item to show and sends it through
 * selectDrawerItem, the same path the drawer listener uses. selectDrawerItem puts a FragBundle
 * (database name, table or feed, title) into the fragment's arguments and records the item id in
 * curOp, which onSaveInstanceState keeps across recreation. The ad code shares preference flags
 * with SplashActivity. An interstitial is tried only while the splash's flag is set, and back
 * presses may open a dialog promoting one of two apps, each of which can be switched off for good.
 */
package com.drasatix.bangla.nazrul;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;

import demo.act.AllDemosActivity;

import java.util.Random;

import xplo.app.easy.EasyMenu;
import xplo.app.fragments.AppStoreFragment;
import xplo.app.fragments.BasicFragment;
import xplo.app.fragments.GridMakerFragment;
import xplo.app.fragments.ListMakerFragment;
import xplo.app.models.FragBundle;
import xplo.app.utils.AdManager;
import xplo.app.utils.AppInfo;
import xplo.app.utils.AppRaterUtils;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.NetworkUtils;
import xplo.app.utils.PrefUtils;
import xplo.app.utils.ResUtils;
import xplo.section.rss.RssFragment;

public class MainActivity extends AppCompatActivity
												implements NavigationView.OnNavigationItemSelectedListener {
	
	private final String TAG = DbgUtils.getClassTag(this);
	
	EasyMenu em;
	
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mActionBarDrawerToggle;
	private Toolbar mToolbar;
	private NavigationView mNavigationView;
	private TabLayout mTabLayout;

	/**
	 * Id of the item whose content was last routed past the switch in selectDrawerItem; saved
	 * under "curOp" by onSaveInstanceState.
	 */
	int curOp;
	/**
	 * Only used in onCreate as the id of the item to restore.
	 */
	int lastOp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);

		em = new EasyMenu(this);
		mToolbar = findViewById(R.id.toolbar);    //Attaching the layout to the toolbar object
		setSupportActionBar(mToolbar);                      //Setting toolbar as the ActionBar with setSupportActionBar() call

		monetizeJob();

		mNavigationView = findViewById(R.id.navigation_view);

		mNavigationView.setNavigationItemSelectedListener(this);
		mDrawerLayout = findViewById(R.id.drawer);    //Drawer Object Assigned to the view

		setupNavigationDrawerToggle(mToolbar);

		// Each later source overrides the earlier one: the default dmBanglaJokes, then the
		// "LAST_OP" preference, then the saved instance state. After a rotation while RSS is
		// shown, the saved curOp wins over the stored preference.
		lastOp = R.id.dmBanglaJokes;
		lastOp = PrefUtils.getInt("LAST_OP", lastOp);
		if (savedInstanceState != null)
			lastOp = savedInstanceState.getInt("curOp", lastOp);


		// An id that no item of this menu has any more, such as one stored by an older version,
		// falls back to dmBanglaJokes.
		MenuItem menuItem = mNavigationView.getMenu().findItem(lastOp);
		if (menuItem == null)
			menuItem = mNavigationView.getMenu().findItem(R.id.dmBanglaJokes);
		selectDrawerItem(menuItem);

		// The drawer opens by itself on the first launch only, because the flag is cleared
		// straight away.
		if (PrefUtils.getBoolean("IS_SHOULD_LEARN_DRAWER", true)) {
			mDrawerLayout.openDrawer(GravityCompat.START);
			PrefUtils.putBoolean("IS_SHOULD_LEARN_DRAWER", false);
		}

		AppRaterUtils.appLaunched(this);


	}
	
	/**
	 * Maps a drawer item to a fragment class and its FragBundle and commits it in place of the
	 * current fragment. Settings and Demos instead start an activity and return early.
	 */
	public void selectDrawerItem(MenuItem menuItem) {

		Fragment fragment = null;
		Class fragmentClass;
		FragBundle mFragBundle = null;

		switch (menuItem.getItemId()) {
			case R.id.dmHome:
				fragmentClass = BasicFragment.class;
				break;
			case R.id.dmLocal:
				// "LAST_OP" is written only for the local, English, jokes and SMS items. On a cold
				// start, Home, RSS and App Store are therefore never reopened; the last of the
				// written items is shown instead.
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = GridMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"alltable",
						"Bangla Jokes"
				);
				break;
			case R.id.dmEnglish:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = GridMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"alltable",
						"Englilsh SMS"
				);
				break;
			case R.id.dmFavourite:
				fragmentClass = RssFragment.class;

				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						getString(R.string.rss_cric_live),
						"RSS Feed"
				);
				break;
			case R.id.dmAppStore:
				fragmentClass = AppStoreFragment.class;

				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"alltable_bn",
						"App Store"
				);
				break;
			case R.id.dmSettings:
				// Returns before the common tail, so the drawer has to be closed here. curOp, the
				// checked item and the title are left unchanged.
				Intent intent = new Intent(this, SettingsActivity.class);
				startActivity(intent);
				mDrawerLayout.closeDrawers();
				return;

			case R.id.dmDemos:
				Intent intent1 = new Intent(this, AllDemosActivity.class);
				startActivity(intent1);
				mDrawerLayout.closeDrawers();
				return;

			case R.id.dmLocal2:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = GridMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"alltable",
						"Bangla Jokes"
				);
				break;
			case R.id.dmBanglaJokes:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = ListMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"bn_bangla_jokes",
						getString(R.string.bn_bangla_jokes)
				);
				break;
			case R.id.dmBanglishJokes:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = ListMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"en_banglish_jokes",
						getString(R.string.bn_banglish_jokes)
				);
				break;
			case R.id.dmEnglishJokes:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = ListMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"en_english_jokes",
						getString(R.string.bn_english_jokes)
				);
				break;
			case R.id.dmBanglaSms:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = ListMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"bn_bangla_sms",
						getString(R.string.bn_bangla_sms)
				);
				break;
			case R.id.dmBanglishSms:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = ListMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"en_banglish_sms",
						getString(R.string.bn_banglish_sms)
				);
				break;
			case R.id.dmEnglishSms:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = ListMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"en_english_sms",
						getString(R.string.bn_english_sms)
				);
				break;
			case R.id.dmKissSms:
				PrefUtils.putInt("LAST_OP", menuItem.getItemId());
				fragmentClass = ListMakerFragment.class;
				mFragBundle = new FragBundle(
						ResUtils.DB_NAME1,
						"en_kiss_sms",
						getString(R.string.bn_kiss_sms)
				);
				break;
			// Any unlisted id shows BasicFragment with no arguments after the toast.
			default:
				pToast("Somethings Wrong");
				fragmentClass = BasicFragment.class;
				break;
		}

		// curOp is set after the switch, so items that start an activity and return early are
		// never saved as curOp and are not started again on recreation.
		curOp = menuItem.getItemId();

		Bundle mBundle = null;

		// mBundle stays null for Home and the default case, so those fragments get null arguments.
		if (mFragBundle != null) {
			Log.d(TAG, mFragBundle.toString());
			try {
				mBundle = new Bundle();
				mBundle.putSerializable("mFragBundle", mFragBundle);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "bundle putting error");
			}
		}

		if (fragmentClass != null) {
			try {
				// newInstance needs a public no-argument constructor on the fragment class. If it
				// fails, the error is logged and a toast is shown.
				fragment = (Fragment) fragmentClass.newInstance();
				Log.d(TAG, fragmentClass.getSimpleName() + " Created");
				fragment.setArguments(mBundle);
			} catch (Exception e) {
				e.printStackTrace();
				pToast("Error in Creating Fragment");
			}
		}

		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction()
				.replace(R.id.frame, fragment)
				.commit();

		// Checking the item highlights it in the drawer, and the activity title follows the item's
		// title.
		menuItem.setChecked(true);
		setTitle(menuItem.getTitle());
		mDrawerLayout.closeDrawers();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.app_menu, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled items return true. action_settings is consumed with no action, and unknown ids
		// go to the superclass.
		switch (item.getItemId()) {
			case R.id.action_settings:
				return true;
			case R.id.mShare:
				em.shareApp();
				break;
			case R.id.mRateUs:
				AppRaterUtils.showRateDialog(this);
				break;
			case R.id.mFeedback:
				em.feedback();
				break;
			case R.id.mAbout:
				em.showAboutText();
				break;
			case R.id.mMoreApps:
				// Any exception from moreApps is swallowed, and the item still counts as handled.
				try {
					em.moreApps();
				} catch (Exception e) {

				}
				break;
			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	private void monetizeJob() {
		// Tries an interstitial only for non-pro builds with ads enabled and a network connection.
		if (!AppInfo.isPro() && AppInfo.isAdEnabled() && NetworkUtils.isConnectingToInternet(this)) {
			showIntertial();
			
		} else {
			Log.d(TAG, "No ad calling");
		}
	}

	private void showIntertial() {
		
		// SplashActivity sets this flag to true on each launch. It is cleared below whatever
		// happens, so only one show is tried per splash. IS_INTERTIAL_EN_2 records whether the ad
		// was not yet loaded at that moment.
		if (PrefUtils.getBoolean("IS_INTERTIAL_EN_1", false)) {
			AdManager mAdManager = new AdManager(this);
			InterstitialAd mInterstitialAd = mAdManager.getAd();

			if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
				PrefUtils.putBoolean("IS_INTERTIAL_EN_2", false);
			} else {
				PrefUtils.putBoolean("IS_INTERTIAL_EN_2", true);
			}
			
		}
				
		PrefUtils.putBoolean("IS_INTERTIAL_EN_1", false);
	}

	public void hideToolbar() {
		mToolbar.setVisibility(View.GONE);
	}

	/**
	 * The drawer toggle is rebuilt so the toolbar's drawer button is tied to the drawer again.
	 */
	public void showToolbar() {
		mToolbar.setVisibility(View.VISIBLE);
		setupNavigationDrawerToggle(mToolbar);
	}


	public void setTabBarVisibility(boolean isVisible) {

		// The tab layout is looked up again on every call, not cached from onCreate.
		mTabLayout = findViewById(R.id.tab_layout);

		if (isVisible) {
			mTabLayout.setVisibility(View.VISIBLE);
		} else {
			mTabLayout.setVisibility(View.GONE);
		}
	}

	public void setToolbarElevation(float elevation) {
		AppBarLayout ablLayout = findViewById(R.id.llToolbarContainer);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		Log.d(TAG, "onNavigationItemSelected func triggered");
		selectDrawerItem(menuItem);
		return true;
	}

	/**
	 * Creates a new toggle bound to the given toolbar and registers it as the drawer listener,
	 * replacing any earlier one. syncState makes the toolbar icon match whether the drawer is open
	 * now.
	 */
	public void setupNavigationDrawerToggle(Toolbar mToolbar) {

		mActionBarDrawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout,
				mToolbar,
				R.string.openDrawer,
				R.string.closeDrawer) {

			@Override
			public void onDrawerClosed(View drawerView) {

				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {

				super.onDrawerOpened(drawerView);
			}
		};

		mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);

		mActionBarDrawerToggle.syncState();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The id is written before super so the saved bundle holds it when onCreate reads it back.
		outState.putInt("curOp", curOp);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Shows a dialog promoting app 1 or 2, using its title, message, logo and package from
	 * resources. Any other number leaves empty texts, the launcher icon and a null package. Every
	 * button dismisses the dialog and finishes the activity. Never and Download also clear that
	 * app's ADV flag, so isAdv turns false for it afterwards.
	 */
	private void promoteApp(final int adNo) {
		final Dialog dialog = new Dialog(this, R.style.my_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.promote_app_dialouge);
		dialog.setCancelable(true);

		Button bNotNow = dialog.findViewById(R.id.bNotNow);
		Button bNever = dialog.findViewById(R.id.bNever);
		Button bDownload = dialog.findViewById(R.id.bDownload);
		TextView tvMessage = dialog.findViewById(R.id.tvMessage);
		TextView tvAppTitle = dialog.findViewById(R.id.tvAppTitle);
		ImageView ivAppLogo = dialog.findViewById(R.id.ivAppLogo);

		bNotNow.setText("Not Now");
		bNever.setText("Never");

		String appTitle = "";
		String message = "";
		int id = R.drawable.ic_launcher;
		String appPackageNameTemp = null;

		if (adNo == 1) {
			appTitle = getResources().getString(R.string.ad1_app_title);
			message = getResources().getString(R.string.ad1_message);

			id = R.drawable.logo_hashir_baksho;
			appPackageNameTemp = getResources().getString(R.string.ad1_app_package);

		} else if (adNo == 2) {
			appTitle = getResources().getString(R.string.ad2_app_title);
			message = getResources().getString(R.string.ad2_message);

			id = R.drawable.logo_bangla_sms;
			appPackageNameTemp = getResources().getString(R.string.ad2_app_package);
		}

		// A final copy, so the anonymous Download listener can capture the package name.
		final String appPackageName = appPackageNameTemp;

		tvAppTitle.setText(appTitle);
		tvMessage.setText(message);
		ivAppLogo.setImageResource(id);

		dialog.show();

		bNotNow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

				finish();
			}
		});

		bNever.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setAdv(false, adNo);

				finish();
			}
		});

		bDownload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				setAdv(false, adNo);

				em.marketLink(appPackageName);

				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// rand is 1 to 10, and adNo = rand % 2 + 1, so odd values pick app 2 and even values pick
		// app 1, five in ten each. For example, rand 7 gives 7 % 2 = 1, so adNo is 2. If app 2 is
		// switched off, app 1 is tried. If both are off, the normal back action runs.
		if (AppInfo.isMyAdCampEnabled() && NetworkUtils.isConnectingToInternet(this)) {

			Random r = new Random();
			final int rand = r.nextInt(10) + 1;

			int adNo = (rand % 2) + 1;

			if (!isAdv(adNo)) {
				if (adNo == 1)
					adNo = 2;
				else if (adNo == 2)
					adNo = 1;
			}

			if (isAdv(adNo) && NetworkUtils.isConnectingToInternet(this)) {
				promoteApp(adNo);
			} else {
				super.onBackPressed();
			}
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Uses the same choice of app as onBackPressed, but does nothing when neither app may be
	 * promoted.
	 */
	private void myAdCampJob() {
		if (AppInfo.isMyAdCampEnabled() && NetworkUtils.isConnectingToInternet(this)) {

			Random r = new Random();
			final int rand = r.nextInt(10) + 1;

			int adNo = (rand % 2) + 1;

			if (!isAdv(adNo)) {
				if (adNo == 1)
					adNo = 2;
				else if (adNo == 2)
					adNo = 1;
			}

			if (isAdv(adNo) && NetworkUtils.isConnectingToInternet(this)) {
				promoteApp(adNo);
			}
		}
	}

	/**
	 * Numbers other than 1 and 2 are ignored.
	 */
	public void setAdv(boolean value, int no) {
		if (no == 1) {
			PrefUtils.putBoolean("ADV_1", value);
		} else if (no == 2) {
			PrefUtils.putBoolean("ADV_2", value);
		}
	}

	/**
	 * Each app counts as promotable until setAdv stores false for it. Any other number gives
	 * false.
	 */
	public boolean isAdv(int no) {
		if (no == 1) {
			return PrefUtils.getBoolean("ADV_1", true);
		} else if (no == 2) {
			return PrefUtils.getBoolean("ADV_2", true);
		}
		return false;
	}



	private void pToast(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
	}

	private void pSnack(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
	}

}
