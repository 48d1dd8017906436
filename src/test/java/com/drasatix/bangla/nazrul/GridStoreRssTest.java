/*
 * Drives MainActivity's navigation drawer into three screens and checks what each shows and which
 * intent a tap starts: the category grid, the app store grid and the RSS feed. launchMain copies
 * the bundled database with DbHelperDN before building the activity, because the grid and list
 * screens read their rows from that copy. select hands a drawer item straight to
 * onNavigationItemSelected, then drains the main looper so the fragment transaction has run before
 * the test looks up views. The feed test serves a temporary XML file from a local HTTP server and
 * points the JVM's HTTP proxy at it, so a plain-http fetch by the fragment reaches that server.
 */
package com.drasatix.bangla.nazrul;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import feed.FeedServer;
import xplo.app.adapter.DbHelperDN;
import xplo.app.utils.ResUtils;
import xplo.section.rss.RssFragment;

@RunWith(RobolectricTestRunner.class)
public class GridStoreRssTest {

	private MainActivity main;

	@Before
	public void launchMain() throws Exception {
		// The copy has to exist before the activity is built, since the screens it opens query
		// this database.
		new DbHelperDN(RuntimeEnvironment.getApplication(), ResUtils.DB_NAME1).createDataBase();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void select(int itemId) {
		MenuItem item = ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().findItem(itemId);
		main.onNavigationItemSelected(item);
		// Idling runs the posted fragment transaction; without it findViewById could still see the
		// previous screen's views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void categoryGridOpensTheCategoryListWhoseRowsOpenTheReader() {
		select(R.id.dmLocal);
		GridView gv = main.findViewById(R.id.myGridView);
		assertEquals(7, gv.getAdapter().getCount());
		// Clicking cell 3 of the seven is expected to start ListMakerActivity for table
		// bn_bangla_sms. The recorded intent is then fed into a real ListMakerActivity below, so
		// the extras it carries are the ones actually used.
		gv.performItemClick(null, 3, 0);
		Intent list = shadowOf(main).getNextStartedActivity();
		assertEquals(ListMakerActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("bn_bangla_sms", list.getStringExtra("tableName"));

		ListMakerActivity lister = Robolectric.buildActivity(ListMakerActivity.class, list).setup().get();
		assertEquals("Bangla SMS", lister.getTitle().toString());
		ListView lv = lister.findViewById(R.id.listView1);
		assertEquals("শুভ রাত্রি", lv.getAdapter().getItem(1).toString());
		lv.performItemClick(null, 2, 0);
		// The reader intent carries the tapped position together with the id list of the table's
		// rows, so the reader can page to rows other than the one tapped.
		Intent reader = shadowOf(lister).getNextStartedActivity();
		assertEquals(TextScreenSlideActivity.class.getName(), reader.getComponent().getClassName());
		assertEquals(2, reader.getIntExtra("position", -1));
		assertEquals(Arrays.asList(1, 2, 3), reader.getIntegerArrayListExtra("ids"));
		assertEquals("bn_bangla_sms", reader.getStringExtra("tableName"));
	}

	@Test
	public void appStoreShowsTheAppsAndOpensTheirStorePageOrSaysThereIsNone() {
		select(R.id.dmAppStore);
		GridView gv = main.findViewById(R.id.myGridView);
		assertEquals(3, gv.getAdapter().getCount());
		// getView builds cell 2 directly without a layout pass. The logo is checked through the
		// resource id its shadow drawable was created from.
		android.view.View cell = gv.getAdapter().getView(2, null, gv);
		assertEquals("Poems Reader", ((TextView) cell.findViewById(R.id.tvAppTitle)).getText().toString());
		assertEquals(R.drawable.logo_nazrul,
				shadowOf(((ImageView) cell.findViewById(R.id.ivAppLogo)).getDrawable()).getCreatedFromResId());

		gv.performItemClick(null, 1, 0);
		assertEquals("market://details?id=com.example.smscollection",
				shadowOf(main).getNextStartedActivity().getDataString());

		// With checkActivities(true), startActivity throws for an intent that no registered
		// activity resolves. That sends the same click down the path that shows the "No App Store
		// Found" toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		gv.performItemClick(null, 1, 0);
		assertEquals("No App Store Found", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Selects the feed screen, then polls up to 100 times at 50 ms (about 5 s) until the fragment
	 * has set a list adapter. The fetch finishes off the test thread, and its result only reaches
	 * the fragment once the main looper is drained.
	 */
	private RssFragment showFeed() throws InterruptedException {
		select(R.id.dmFavourite);
		RssFragment rss = (RssFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame);
		for (int i = 0; i < 100 && rss.getListAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return rss;
	}

	@Test
	public void rssFeedListsItemTitlesOpensLinksAndSaysWhenItCannotBeRead() throws Exception {
		File feedFile = File.createTempFile("feed", ".xml");
		Files.write(feedFile.toPath(), ("<rss><channel><title>Live scores</title>"
				+ "<item><title>Dhaka v Chattogram</title><link>http://example.com/1</link></item>"
				+ "<item><title>Sylhet v Khulna</title><link>http://example.com/2</link></item>"
				+ "</channel></rss>").getBytes("UTF-8"));
		HttpServer server = FeedServer.start(feedFile, 0);
		// Both proxy properties route HTTP connections through the local server's ephemeral port
		// (0 was passed to start), so the fragment's feed URL needs no change.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		try {
			RssFragment rss = showFeed();
			assertEquals(2, rss.getListAdapter().getCount());
			assertEquals("Sylhet v Khulna", rss.getListAdapter().getItem(1));
			rss.getListView().performItemClick(null, 1, 0);
			assertEquals("http://example.com/2", shadowOf(main).getNextStartedActivity().getDataString());

			// Stopping the server before reloading makes the second fetch fail. The fresh fragment
			// should then end with an empty adapter and the error text in its empty view.
			server.stop(0);
			rss = showFeed();
			assertEquals(0, rss.getListAdapter().getCount());
			assertEquals("The feed could not be read", ((TextView) rss.getListView().getEmptyView()).getText());
		} finally {
			// Stops the server again in case an assertion failed first, and clears the proxy
			// properties so later tests in the same JVM do not connect through a dead proxy.
			server.stop(0);
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}
}
