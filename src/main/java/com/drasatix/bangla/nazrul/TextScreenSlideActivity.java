/*
 * Shows a swipeable pager of text entries whose row ids arrive in the launching intent's extras,
 * along with the database name, table name, starting position and a title. Each page is built by
 * the inner pager adapter, which looks up its row through getDataById, decrypts the body when
 * ResUtils marks the database as encrypted, and passes title, body and language to PageFragment.
 * Every page change recomputes the share and copy text from the newly selected row, and the bottom
 * share button and the share menu item both use that text. A banner ad is loaded or hidden
 * depending on pro status, ad settings and connectivity.
 */
package com.drasatix.bangla.nazrul;

import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import xplo.app.adapter.DbHelperDN;
import xplo.app.easy.EasyMenu;
import xplo.app.fragments.PageFragment;
import xplo.app.models.Data;
import xplo.app.utils.AppInfo;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.DeviceUtils;
import xplo.app.utils.NetworkUtils;
import xplo.app.utils.ResUtils;
import xplo.library.ekush.MyBanglaSupport;
import xplo.libs.jtools.EtoB;
import xplo.libs.jtools.MyEncryption;

public class TextScreenSlideActivity extends AppCompatActivity {
	private String TAG = DbgUtils.getClassTag(this);

	private String dbName;
	private String tableName = null;
	/**
	 * Row ids in page order: page index i shows the row whose id is ids.get(i), so the size of
	 * this list sets the page count.
	 */
	ArrayList<Integer> ids = new ArrayList<Integer>();
	private ViewPager vp;

	private String title;
	private String titleBar;
	private String body;
	/**
	 * Static, so every instance shares it and it holds the count set by the most recently created
	 * one; page titles use it as the denominator, as in "3/10".
	 */
	static int totalItem = 0;
	private int position;
	private boolean isDbEnc,isDbTitleStricted;
	private Typeface tf;
	private Toolbar mToolbar;
	private Toolbar mToolbarBottom;
	private boolean addFlag = true;
	/**
	 * Key from ResUtils for the table, passed to MyEncryption.decrypt and compared with
	 * ResUtils.DEC_KEY_BN to choose Bangla digits in page titles.
	 */
	private int decValue;
	// ---- AdMob Stuffs---------
	private AdView adView;
	
	ImageButton ibNext,ibPre,ibShare;
	private String cBody;
	private String lang;
	private EasyMenu em;
	//To Share Instead of body
	private String textToShare,textToCopy;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_slide_ad);

		mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		
		ibPre = findViewById(R.id.ibPre);
		ibShare = findViewById(R.id.ibShare);
		ibNext = findViewById(R.id.ibNext);
		
		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowHomeEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		
		em=new EasyMenu(this);

		// ---- Ad Settings-------------
		monetizeJob();

		tf = Typeface.createFromAsset(getAssets(),
				getString(R.string.font_ab));

		// -----------------
		Bundle mBundle = new Bundle();
		try {
			mBundle = getIntent().getExtras();
		} catch (Exception e) {
			Log.e(TAG, "intent value can't find");
			e.printStackTrace();
		}

		titleBar = mBundle.getString("titleBar");
		if (titleBar != null)
			setTitle(MyBanglaSupport.getBanglaSpnString(titleBar, tf));

		dbName = mBundle.getString("dbName");
		tableName = mBundle.getString("tableName");
		position = mBundle.getInt("position");
		ids = mBundle.getIntegerArrayList("ids");
		// These four values all depend on dbName and tableName, so they are read after the extras
		// and before the adapter asks for its first page.
		isDbEnc = ResUtils.isDbEncrypted(dbName);
		isDbTitleStricted = ResUtils.isDbTitleStricted(dbName);
		decValue = ResUtils.getSecurityKey(tableName);
		lang = ResUtils.getLanguage(tableName);
		
		// getCount returns NUM_PAGES, so it is assigned here, before the adapter is attached to
		// the pager.
		totalItem = ids.size();
		NUM_PAGES = totalItem;

		// Instantiate a ViewPager and a PagerAdapter.
		vp = findViewById(R.id.pager);
		mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
		vp.setAdapter(mPagerAdapter);
		vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {	
			@Override
			public void onPageSelected(int position) {
				prepareTextToShareAndCopy(ids.get(position));
			}
		});
		// ViewPager does not report onPageSelected when the requested item is already the current
		// one, and a new pager starts at 0, so a starting position of 0 needs its share text
		// prepared here; any other start goes through the listener.
		if(position==0)
			prepareTextToShareAndCopy(ids.get(position));
		vp.setCurrentItem(position);

		ibPre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// ViewPager clamps the requested index to the page range, so previous on the first
				// page or next on the last page leaves the pager where it is.
				vp.setCurrentItem(vp.getCurrentItem() - 1);
			}
		});
		ibNext.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				vp.setCurrentItem(vp.getCurrentItem() + 1);
			}
		});
		ibShare.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				// The clipboard gets the bare body, while the share intent gets the body followed
				// by the app name and link.
				pToast("Long Press to Paste in Fb");
				em.addToClip(textToCopy);	
				em.shareText(textToShare);		
			}
		});
	}

	/**
	 * A request is sent only when the user is not pro, ads are enabled and a connection is
	 * available; in every other case the banner is hidden.
	 */
	private void monetizeJob() {
		// ---- AdMob Stuffs-------------
		adView = findViewById(R.id.adView);
		//Check if AD Enabled or Not
		if(!AppInfo.isPro() && AppInfo.isAdEnabled()){
			//AD Enabled but Is Internet Connection Available ?
			if(NetworkUtils.isConnectingToInternet(this)){
				showBannerAdd();
			}else{
				Log.d(TAG, "No ad calling");
				adView.setVisibility(View.GONE);
			}
		}else{
			Log.d(TAG, "No ad calling");
			adView.setVisibility(View.GONE);
		}
	}
	private void showBannerAdd() {
		// In debug mode the emulator and this device are registered as test devices, so the
		// request returns test ads.
		if (AppInfo.isDbgModeEnabled()) {
			Log.d(TAG, "App is in dbg mode. test add calling");
			String myDeviceIdForTestAdd = DeviceUtils.getDeviceIdForAdd(this);
			Log.d(TAG, "device id: " + myDeviceIdForTestAdd);
			final AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice(
							AdRequest.DEVICE_ID_EMULATOR)
					.addTestDevice(myDeviceIdForTestAdd).build();
			adView.loadAd(adRequest);
		} else {
			final AdRequest adRequest = new AdRequest.Builder()
					.build();
			adView.loadAd(adRequest);
		}
	}
	/*
	 * Prepares the text to share and copy from the item's body (cBody)
	 */
	private void prepareTextToShareAndCopy(int itemId) {
		
		// If the lookup or decryption throws, cBody stays empty, so no other page's body is shared.
		cBody = "";
		// On any exception cBody stays "", so the shared text then holds only the app name and
		// link.
		try {
			Data sData =getDataById(itemId);
			cBody = sData.getBody();
			if (isDbEnc)
				cBody =  MyEncryption.decrypt(cBody, decValue);
		} catch (Exception e) {
			pToast("couldn't fetch data");
		}
		// For a body "X" this gives "X\n\n" + APP_NAME + "\n" + APP_LINK + "\n".
		textToShare=cBody+"\n\n"+AppInfo.APP_NAME+"\n"+AppInfo.APP_LINK+"\n";
		textToCopy=cBody;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.ts_menu, menu);
		return super.onCreateOptionsMenu(menu);	
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {	
		case android.R.id.home:
			this.finish();
			break;
		case R.id.mShare:
			pToast("Long Press to Paste in Fb");
			em.addToClip(textToCopy);	
			em.shareText(textToShare);	
			break;
		case R.id.mPre:
			
			vp.setCurrentItem(vp.getCurrentItem() - 1);
			
			break;
		case R.id.mNext:
			
			vp.setCurrentItem(vp.getCurrentItem() + 1);
			
			break;

		default:
		}
		// Returns true for every item, including those the switch does not handle.
		return true;
	}

	// /////Method Setting Block ///////////

	public Data getDataById(int id) {
		// Opens a new helper for each lookup and closes it afterwards, so every page build and
		// every page change costs one open and one close.
		DbHelperDN mDbHelper = new DbHelperDN(this, dbName);
		try {
			mDbHelper.openDataBase();
		} catch (SQLException sqle) {
			pToast("database didn't open");
			// The toast reports the failure and the exception is then rethrown; in this file both
			// callers catch it and fall back to empty or null text.
			throw sqle;
		}
		Data mData = mDbHelper.getDataById(tableName, id);
		mDbHelper.close();
		return mData;
	}

	/*
	 * getTotalElement: Returns the number of rows in the table
	 */

	public int getTotalElement() {
		// Same open, query and close sequence as getDataById, but it returns the table's row count
		// instead of one row.
		DbHelperDN mDbHelper = new DbHelperDN(this, dbName);
		try {
			mDbHelper.openDataBase();
		} catch (SQLException sqle) {
			pToast("database didn't open");
			throw sqle;
		}
		int n = mDbHelper.getRowCount(tableName);
		mDbHelper.close();
		return n;
	}

	@Override
	protected void onResume() {
		// Ad view lifecycle calls are forwarded from the activity's resume, pause and destroy,
		// each guarded against a null view.
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}

		super.onDestroy();
	}

	/* Helper Function */

	public void pToast(String x) {
		Toast.makeText(getApplicationContext(), x, Toast.LENGTH_SHORT).show();
	}

	/**********************
	 * FragmentStatePagerAdapter is used to manage all the pages (fragments) in
	 * ViewPager.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			// FragmentStatePagerAdapter calls this whenever a page has to be created, which can
			// happen again after a page was destroyed, so each call reads the row from the
			// database again.
			int itemId = ids.get(position);
			// Cleared first, so a page whose lookup fails shows no other page's text.
			title = body = null;
			try {
				Data mData = getDataById(itemId);
				// When isDbTitleStricted is set, the row's own title is used; otherwise a counter
				// is built, so position 2 with totalItem 10 gives titleBar + ": 3/10", written in
				// Bangla digits via EtoB when the key equals DEC_KEY_BN.
				if (isDbTitleStricted) {
					title = mData.getTitle();
				} else {
					if (decValue == ResUtils.DEC_KEY_BN)
						title = titleBar + ": "
								+ (EtoB.getBangla(position + 1) + "/" + EtoB
										.getBangla(totalItem));
					else
						title = titleBar + ": " + (position + 1) + "/"
								+ totalItem;
				}
				body = mData.getBody();
				if (isDbEnc)
					body = MyEncryption.decrypt(body, decValue);
			} catch (Exception e) {
				pToast("couldn't fetch data. see logcat");
				Log.e(TAG, "Error Fragment Get Item");
			}

			// If the lookup failed, title and body are still null when PageFragment receives them.
			return PageFragment.create(position, title, body, lang);
		}

		@Override
		public int getCount() {
			return NUM_PAGES;
		}
	}

	/******** FIELDS ***********************************/
	private static int NUM_PAGES;
	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	private PagerAdapter mPagerAdapter;

}
