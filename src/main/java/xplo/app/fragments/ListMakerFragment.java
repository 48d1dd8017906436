/*
 * Lists the rows of one database table with a search filter, and opens TextScreenSlideActivity on
 * the row the user taps. onCreate takes the database, table and title from the FragBundle argument
 * and asks for an options menu. onCreateOptionsMenu then attaches a SearchView whose typing
 * filters mCustomListAdapter. getListItems reads the titles either from their own column or as a
 * preview of the decrypted body, depending on ResUtils.isDbTitleEnabled. On each tap, refreshIds
 * copies the ids the adapter currently holds into the shared ids list, and that list plus the
 * tapped index go to the next activity.
 */
package xplo.app.fragments;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.drasatix.bangla.adult.R;
import com.drasatix.bangla.nazrul.MainActivity;
import com.drasatix.bangla.nazrul.TextScreenSlideActivity;

import java.util.ArrayList;

import xplo.app.adapter.CustomListAdapter;
import xplo.app.adapter.DbHelperDN;
import xplo.app.models.FragBundle;
import xplo.app.models.ListItem;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.ResUtils;

public class ListMakerFragment extends Fragment implements SearchView.OnQueryTextListener {
	private static String TAG = DbgUtils.getClassTag( ListMakerFragment.class.getSimpleName() );
	private Typeface tf;
	private ListView lv;
	private FragBundle mFragBundle;
	private String dbName, tableName, titleBar;
	private Toolbar mToolbar;
	private MainActivity mainActivity;
	private CustomListAdapter mCustomListAdapter;
	private SearchView mSearchView;
	/**
	 * Reused across taps; refreshIds clears and refills it just before each launch.
	 */
	ArrayList<Integer> ids = new ArrayList<Integer>();

	public ListMakerFragment() {
		Log.d(TAG, "calling empty constructor");
	}

	@Override
	public void onAttach( Activity activity ) {
		super.onAttach( activity );
		// Any host other than MainActivity throws ClassCastException here, and onCreateView calls
		// into this field unguarded.
		mainActivity = ( MainActivity )activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, the system never calls onCreateOptionsMenu, and the search view is never
		// attached.
		setHasOptionsMenu( true );
		mFragBundle =  ( FragBundle )getArguments().getSerializable( "mFragBundle" );
		dbName = mFragBundle.getDbName();
		tableName = mFragBundle.getTableName();
		titleBar = mFragBundle.getTitleBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainActivity.setTabBarVisibility( false );
		View rootView = inflater.inflate(R.layout.fragment_list_maker, container, false);
		lv = rootView.findViewById( R.id.listView1 );
		ArrayList<ListItem> listItem = getListItems();
		tf = ResUtils.getTypeface( tableName );
		mCustomListAdapter = new CustomListAdapter(getActivity(), listItem, tf, R.layout.cell_lv_item_card);
		// The empty header and footer only pad the list, but the header moves every row's click
		// position up by one.
		lv.addHeaderView( new View( getActivity() ) );
		lv.addFooterView( new View( getActivity() ) );
		lv.setAdapter( mCustomListAdapter );
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick( AdapterView<?> parent, View v, int position, long id ) {
				// The ids are rebuilt at tap time so they follow the adapter's current contents.
				// For example, with three rows showing, a tap on the second gives click position
				// 2, so index 1 is sent, and index 1 of ids is that row's id.
				refreshIds();
				Intent intent = new Intent( getActivity(), TextScreenSlideActivity.class );
				Bundle mBundle = new Bundle();
				mBundle.putString( "dbName", dbName );
				mBundle.putString( "tableName", tableName );
				mBundle.putString( "titleBar", titleBar );
				// the header view takes position 0, so shift back to the adapter index
				mBundle.putInt( "position", position - 1 );
				mBundle.putIntegerArrayList( "ids", ids );
				intent.putExtras( mBundle );
				Log.d( TAG, mBundle.toString() );
				startActivity( intent );
			}
		} );
	}

	/**
	 * Copies the id of each item the adapter reports through getCount and getItem, in adapter
	 * order, so the index sent with it lines up.
	 */
	private void refreshIds() {
		ids.clear();
		for ( int j=0; j < mCustomListAdapter.getCount(); j++ ) {
			ids.add( mCustomListAdapter.getItem( j ).getId() );
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
 	public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
 			// Expects the menu to already contain mSearch, since findItem returns null otherwise;
 			// the item is only made visible here.
 			MenuItem searchItem = menu.findItem( R.id.mSearch );
 			searchItem.setVisible( true );
 			mSearchView = ( SearchView ) MenuItemCompat.getActionView( searchItem );
 			mSearchView.setOnQueryTextListener( this );
 			SearchManager searchManager = ( SearchManager )getActivity().getSystemService( Context.SEARCH_SERVICE );
 			// Ties the search view to the hosting activity's searchable configuration, looked up
 			// by its component name.
 			mSearchView.setSearchableInfo( searchManager.getSearchableInfo( getActivity().getComponentName() ) );

			super.onCreateOptionsMenu( menu, inflater );
	}
	
	@Override
	public boolean onQueryTextChange( String s ) {
		// Each change in the query text re-filters the adapter, which is why refreshIds reads the
		// adapter at tap time rather than the original list.
		mCustomListAdapter.getFilter().filter( s );
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String arg0) {
		// Returning false leaves submission to the SearchView's default handling.
		return false;
	}

	/**
	 * Opens the database and rethrows any SQLException from opening. If reading fails, it logs the
	 * error and returns the empty list, and the helper is always closed after opening succeeds.
	 */
	private ArrayList<ListItem> getListItems() {
		DbHelperDN mDbHelper = new DbHelperDN( getActivity(), dbName );
		try {
			mDbHelper.openDataBase();
		} catch ( SQLException sqle ) {
			throw sqle;
		}
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		// The choice is made per database name: titles come either from a column or from the
		// encrypted body, as the branches below show.
		boolean isDbTitleEnabled = ResUtils.isDbTitleEnabled( dbName );
		try {
			if ( isDbTitleEnabled ) {
				// titles come from their own column
				items = mDbHelper.getListItem( tableName, 1 );
			} else {
				// titles are a 60 character preview of the decrypted body
				items = mDbHelper.getListItemFromBodyEnc( tableName, 2, 0, 60, ResUtils.DEC_KEY_EN );
			}
			
		} catch ( Exception e ) {
			Log.e( "XTAG", "list item not found of " + tableName );
			e.printStackTrace();
		} finally {
			mDbHelper.close();
		}
		
		return items;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Stored before super under the same keys GridMakerFragment uses, though onCreate here
		// reads only the arguments.
		outState.putString( "dbName", dbName );
		outState.putString( "tableName", tableName );
		super.onSaveInstanceState(outState);
	}
	
	private void pToast( String s ) {
		Toast.makeText( getActivity(), s, Toast.LENGTH_SHORT ).show();
	}

}
