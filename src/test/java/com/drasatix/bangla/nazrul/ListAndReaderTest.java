/*
 * Covers the jokes list on MainActivity and TextScreenSlideActivity, the paging reader that the
 * list opens. The search test types into the toolbar SearchView and waits for the filter with
 * rowsAfterFilter, then checks that a tap hands the reader only the ids still shown. openReader
 * builds the reader straight from an intent carrying the same extras the list sends. shown reads a
 * view from whichever PageFragment matches the pager's current page, because the fragment manager
 * can also hold neighbouring pages.
 */
package com.drasatix.bangla.nazrul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import xplo.app.adapter.DbHelperDN;
import xplo.app.fragments.PageFragment;
import xplo.app.utils.AppInfo;
import xplo.app.utils.ResUtils;

@RunWith(RobolectricTestRunner.class)
public class ListAndReaderTest {

	@Before
	public void copyDatabase() throws Exception {
		new DbHelperDN(RuntimeEnvironment.getApplication(), ResUtils.DB_NAME1).createDataBase();
	}

	/** Rows of the list, less its header and footer, once the filter has published them. */
	private static int rowsAfterFilter(ListView lv, int expected) throws InterruptedException {
		// Polls up to 100 times at 50 ms until the count minus the two fixed rows equals expected.
		// On timeout it still returns the real count, so the caller's assertEquals reports the
		// mismatch instead of hanging.
		for (int i = 0; i < 100 && lv.getAdapter().getCount() - 2 != expected; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return lv.getAdapter().getCount() - 2;
	}

	@Test
	public void searchNarrowsTheListAndATapOpensTheReaderOnTheRowsShown() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = main.findViewById(R.id.listView1);
		SearchView search = (SearchView) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu()
				.findItem(R.id.mSearch).getActionView();

		// Passing false leaves the query unsubmitted, so only the text change drives the filter.
		search.setQuery("নেই", false);
		assertEquals(0, rowsAfterFilter(lv, 0));
		// An empty query brings back all three rows.
		search.setQuery("", false);
		assertEquals(3, rowsAfterFilter(lv, 3));
		search.setQuery("ডাক্তার", false);
		assertEquals(1, rowsAfterFilter(lv, 1));

		// Position 1 is the first row after the header. The intent must carry position 0 and only
		// id 2, the single match, so the reader pages over the filtered rows and not over the
		// whole table.
		lv.performItemClick(null, 1, 0);
		Intent reader = shadowOf(main).getNextStartedActivity();
		assertEquals(TextScreenSlideActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals("bn_bangla_jokes", reader.getStringExtra("tableName"));
		assertEquals(0, reader.getIntExtra("position", -1));
		assertEquals(Arrays.asList(2), reader.getIntegerArrayListExtra("ids"));
	}

	private static TextScreenSlideActivity openReader(String table, String titleBar, int position) {
		// With ids [1, 2, 3], a position of 1 opens the second of three pages, and titleBar is the
		// prefix of the page counter.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextScreenSlideActivity.class)
				.putExtra("dbName", ResUtils.DB_NAME1).putExtra("tableName", table).putExtra("titleBar", titleBar)
				.putExtra("position", position).putIntegerArrayListExtra("ids", new ArrayList<Integer>(Arrays.asList(1, 2, 3)));
		TextScreenSlideActivity reader = Robolectric.buildActivity(TextScreenSlideActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return reader;
	}

	/**
	 * Returns null if no attached fragment matches the current page. Every fragment is cast to
	 * PageFragment, so any other kind in the manager would throw ClassCastException.
	 */
	private static String shown(TextScreenSlideActivity reader, int viewId) {
		int page = ((ViewPager) reader.findViewById(R.id.pager)).getCurrentItem();
		for (Fragment f : reader.getSupportFragmentManager().getFragments()) {
			if (((PageFragment) f).getPageNumber() == page) {
				return ((TextView) f.getView().findViewById(viewId)).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void readerPagesWithCountersSharesAndCloses() {
		TextScreenSlideActivity reader = openReader("bn_bangla_jokes", "বাংলা জোকস", 1);
		// For a Bengali table the counter uses Bengali digits, so position 1 of 3 ids shows page 2
		// of 3 in that script.
		assertEquals("বাংলা জোকস: ২/৩", shown(reader, R.id.tvTitle));
		assertTrue(shown(reader, R.id.tvBody).startsWith("রোগী: ডাক্তার সাহেব"));

		// ibNext and the mPre menu item each move the pager one page. Idling after each lets the
		// new page's fragment attach before its title is read.
		reader.findViewById(R.id.ibNext).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("বাংলা জোকস: ৩/৩", shown(reader, R.id.tvTitle));
		shadowOf(reader).clickMenuItem(R.id.mPre);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("বাংলা জোকস: ২/৩", shown(reader, R.id.tvTitle));

		String body = shown(reader, R.id.tvBody);
		// Share copies the current body to the clipboard and starts a chooser. The SEND intent
		// wrapped inside appends a blank line, the app name and the app link, each followed by a
		// newline.
		reader.findViewById(R.id.ibShare).performClick();
		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(body, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		Intent chooser = shadowOf(reader).getNextStartedActivity();
		assertEquals(body + "\n\n" + AppInfo.APP_NAME + "\n" + AppInfo.APP_LINK + "\n",
				chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

		// The home (up) item finishes the reader.
		shadowOf(reader).clickMenuItem(android.R.id.home);
		assertTrue(reader.isFinishing());
	}

	@Test
	public void englishTableCountsInPlainDigitsByMenuAndBannerStaysEmpty() {
		TextScreenSlideActivity reader = openReader("en_english_jokes", "English Jokes", 0);
		// An English table counts in plain digits, and here the mNext menu item does the paging.
		assertEquals("English Jokes: 1/3", shown(reader, R.id.tvTitle));
		shadowOf(reader).clickMenuItem(R.id.mNext);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("English Jokes: 2/3", shown(reader, R.id.tvTitle));
		// A PageFragment created directly and added to the content view shows the body it was
		// given, without reading the database.
		PageFragment page = PageFragment.create(0, "Title", "Body");
		reader.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
		assertEquals("Body", ((TextView) page.getView().findViewById(R.id.tvBody)).getText().toString());

		// The banner has issued an ad request, yet holds no child views.
		AdView adView = reader.findViewById(R.id.adView);
		assertNotNull(adView.getLastRequest());
		assertEquals(0, adView.getChildCount());
	}
}
