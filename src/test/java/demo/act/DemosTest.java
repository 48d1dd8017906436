/*
 * Covers the demo screens: AllDemosActivity's list, DemoDrawerActivity with its grid and tab
 * screens, and RVMakerActivity's searchable RecyclerView. Every demo in the list is opened from
 * its recorded intent, so each must build without throwing. The recycler test sends a raw down/up
 * touch pair near the top-left corner, which taps whichever row is laid out first after filtering.
 */
package demo.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.drasatix.bangla.nazrul.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xplo.app.adapter.DbHelperDN;
import xplo.app.fragments.BasicFragment;
import xplo.app.fragments.TabFragment;
import xplo.app.models.GridItem;
import xplo.app.utils.ResUtils;
import xplo.section.tutorial.MainIntroActivity;

@RunWith(RobolectricTestRunner.class)
public class DemosTest {

	@Test
	public void allDemosListsAndOpensEachDemo() {
		AllDemosActivity demos = Robolectric.buildActivity(AllDemosActivity.class).setup().get();
		ListView lv = (ListView) ((ViewGroup) demos.findViewById(android.R.id.content)).getChildAt(0);
		Class<?>[] expected = {DemoDrawerActivity.class, RVMakerActivity.class, MainIntroActivity.class};
		assertEquals(expected.length, lv.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			// Each tap must start the demo class at the same position in expected, in order.
			lv.performItemClick(null, i, i);
			Intent started = shadowOf(demos).getNextStartedActivity();
			assertEquals(expected[i].getName(), started.getComponent().getClassName());
			// Setting up each started activity checks that it builds without throwing.
			Robolectric.buildActivity(expected[i].asSubclass(android.app.Activity.class), started).setup();
		}
	}

	@Test
	public void demoDrawerShowsEachItemsScreen() throws Exception {
		// The demo grid reads from the copied database, so the copy must exist before the activity
		// is built.
		new DbHelperDN(RuntimeEnvironment.getApplication(), ResUtils.DB_NAME1).createDataBase();
		DemoDrawerActivity drawer = Robolectric.buildActivity(DemoDrawerActivity.class).setup().get();
		Menu menu = ((NavigationView) drawer.findViewById(R.id.navigation_view)).getMenu();
		// BasicFragment is the first screen shown.
		assertSame(BasicFragment.class, drawer.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());

		drawer.onNavigationItemSelected(menu.findItem(R.id.dmListView));
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = drawer.findViewById(R.id.myGridView);
		assertEquals("ListView", drawer.getTitle());
		// The grid holds seven cells, and the first is titled with the Bangla jokes title.
		assertEquals(7, grid.getAdapter().getCount());
		assertEquals("বাংলা জোকস", ((GridItem) grid.getAdapter().getItem(0)).getTitle());

		drawer.onNavigationItemSelected(menu.findItem(R.id.dmTabView));
		shadowOf(Looper.getMainLooper()).idle();
		// The tab layout is looked up inside the current fragment's view.
		TabLayout tabs = drawer.getSupportFragmentManager().findFragmentById(R.id.frame).getView()
				.findViewById(R.id.tab_layout);
		assertEquals(4, tabs.getTabCount());
		assertEquals("Tab 4", tabs.getTabAt(3).getText());
		assertSame(TabFragment.class, drawer.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());

		drawer.onNavigationItemSelected(menu.findItem(R.id.dmDemos));
		assertEquals(AllDemosActivity.class.getName(), shadowOf(drawer).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void recyclerListIsFilteredBySearchAndATapToastsTheItem() throws Exception {
		RVMakerActivity rv = Robolectric.buildActivity(RVMakerActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView list = rv.findViewById(R.id.recyclerView);
		SearchView search = (SearchView) ((Toolbar) rv.findViewById(R.id.toolbar)).getMenu().findItem(R.id.mSearch).getActionView();

		search.setQuery("B", false);
		// Polls up to 100 times at 50 ms until the filter publishes the three matches for "B".
		for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 3; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(3, list.getAdapter().getItemCount());
		// Idling again lets the RecyclerView lay out the filtered rows before the touch arrives.
		shadowOf(Looper.getMainLooper()).idle();
		long now = SystemClock.uptimeMillis();
		// Down and up 50 ms apart at (10, 10) make a tap on the first row, whose click toasts the
		// item text, here "ba".
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals("ba", ShadowToast.getTextOfLatestToast());
		// The count is checked right after the query is cleared, with no polling, so the full list
		// of eight must be back at once.
		search.setQuery("", false);
		assertEquals(8, list.getAdapter().getItemCount());
	}
}
