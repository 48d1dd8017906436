/*
 * Hosts a navigation drawer whose menu items either swap fragments into the frame container or
 * open another activity. onCreate wires the toolbar, the navigation listener and the drawer
 * toggle, then selects the first menu item so that a fragment is shown at start. Every selection
 * goes through selectDrawerItem, which picks a fragment class and, for the grid and list items, a
 * FragBundle naming a database, table and title. It then creates the fragment reflectively and
 * replaces the current one.
 */
package demo.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.drasatix.bangla.adult.R;

import xplo.app.fragments.BasicFragment;
import xplo.app.fragments.GridMakerFragment;
import xplo.app.fragments.TabFragment;
import xplo.app.models.FragBundle;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.ResUtils;

public class DemoDrawerActivity extends AppCompatActivity implements
		NavigationView.OnNavigationItemSelectedListener {
	private final String TAG = DbgUtils.getClassTag(this);

	private DrawerLayout mDrawerLayout;
	private NavigationView mNavigationView;
	private Toolbar mToolbar;
	private ActionBarDrawerToggle mActionBarDrawerToggle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_demo_drawer);

		// Initializing
		mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);

		mNavigationView = findViewById(R.id.navigation_view);
		mNavigationView.setNavigationItemSelectedListener(this);

		mDrawerLayout = findViewById(R.id.drawer);
		// Needs mDrawerLayout to be assigned already, because the toggle is built around it.
		setupNavigationDrawerToggle(mToolbar);

		// Select default mode
		selectDrawerItem(mNavigationView.getMenu().getItem(0));
	}

	/**
	 * The grid and list items both use GridMakerFragment and differ only in the table and title
	 * inside their FragBundle; the home, testing, tab and default cases pass no arguments.
	 */
	public void selectDrawerItem(MenuItem menuItem) {

		Fragment fragment = null;
		Class<?> fragmentClass = null;
		FragBundle mFragBundle=null;
		switch (menuItem.getItemId()) {

		case R.id.dmHome:
			fragmentClass = BasicFragment.class;
			break;
		case R.id.dmTesting:
			fragmentClass = BasicFragment.class;
			break;
		case R.id.dmGridView:
			fragmentClass = GridMakerFragment.class;
			mFragBundle = new FragBundle(ResUtils.DB_NAME1,
					"alltable", "Englilsh SMS");
			break;
		case R.id.dmListView:
			fragmentClass = GridMakerFragment.class;
			mFragBundle = new FragBundle(ResUtils.DB_NAME1,
					"alltable_bn", "Bangla SMS");
			break;
		case R.id.dmTabView:
			pToast("TabView");
			fragmentClass = TabFragment.class;
			break;
		case R.id.dmSettings:
			// Leaves fragmentClass null, so no fragment is created, yet the item is still checked
			// and its title shown.
			break;
		case R.id.dmDemos:
			Log.d(TAG,"dmDemos");
			Intent intent=new Intent(this, AllDemosActivity.class);
			startActivity(intent);
			mDrawerLayout.closeDrawers();
			// Returns early, so the demos item is never checked and the title stays unchanged.
			return;
		default:
			Log.e(TAG, "Somethings Wrong");
			pToast("Somethings Wrong");
			fragmentClass = BasicFragment.class;
		}
		
		Bundle mBundle = null;
		if (mFragBundle != null) {
			Log.d(TAG, mFragBundle.toString());
			try {
				mBundle = new Bundle();
				// FragBundle must be Serializable for putSerializable, and the receiving fragment
				// has to read it under the same "mFragBundle" key.
				mBundle.putSerializable("mFragBundle", mFragBundle);
				Log.d(TAG, "bundle putting successfull");
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "bundle putting error");
			}
		}

		if (fragmentClass != null) {
			try {
				// newInstance needs a public no-argument constructor on the fragment class; if it
				// fails, fragment stays null and the current fragment remains shown.
				fragment = (Fragment) fragmentClass.newInstance();
				Log.d(TAG, fragmentClass.getSimpleName() + " Created");
				// mBundle is null for items without a FragBundle, so those fragments receive no
				// arguments.
				fragment.setArguments(mBundle);
			} catch (Exception e) {
				e.printStackTrace();
				pToast("Error in Creating Fragment");
			}
		}

		// Items without a fragment (e.g. Settings) leave the current one in place
		if (fragment != null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			fragmentManager.beginTransaction().replace(R.id.frame, fragment)
					.commit();
		}
		// Highlight the selected item, update the title, and close the drawer
		menuItem.setChecked(true);
		setTitle(menuItem.getTitle());
		mDrawerLayout.closeDrawers();
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem menuItem) {
		Log.d(TAG, "onNavigationItemSelected func triggered");
		// Returning true lets the navigation view show this item as the selected one.
		selectDrawerItem(menuItem);
		return true;
	}

	/**
	 * The toggle is registered as the drawer listener before syncState, so the toolbar icon
	 * matches the drawer's current open or closed state.
	 */
	public void setupNavigationDrawerToggle(Toolbar toolbar) {
		mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				toolbar, R.string.openDrawer, R.string.closeDrawer) {

			@Override
			public void onDrawerClosed(View drawerView) {
				// Code here will execute once drawer is closed
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Code here will execute once drawer is opened
				super.onDrawerOpened(drawerView);
			}
		};

		// Set drawer toggle sate
		mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
		// Sync the toggle state with the toolbar
		mActionBarDrawerToggle.syncState();
	}

	private void pToast(String x) {
		Toast.makeText(getApplicationContext(), x, Toast.LENGTH_SHORT).show();
	}
}
