/*
 * Shows a grid of categories read from a database and opens ListMakerActivity for the one tapped.
 * onCreate takes the database name, table name and title from the FragBundle argument.
 * onCreateView passes the table name to getGridItems, which opens a DbHelperDN on dbName, reads
 * that table's rows and closes the helper. The click handler sends dbName together with the tapped
 * item's own table and title as intent extras, and onSaveInstanceState writes dbName and tableName
 * under the same keys onCreate reads.
 */
package xplo.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.drasatix.bangla.adult.R;
import com.drasatix.bangla.nazrul.ListMakerActivity;
import com.drasatix.bangla.nazrul.MainActivity;

import java.util.ArrayList;

import xplo.app.adapter.CustomGridAdapter;
import xplo.app.adapter.DbHelperDN;
import xplo.app.models.FragBundle;
import xplo.app.models.GridItem;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.ResUtils;

public class GridMakerFragment extends Fragment {
	private static String TAG = DbgUtils.getClassTag( GridMakerFragment.class.getSimpleName() );
	private Typeface tf;
	private GridView gv;
	private FragBundle mFragBundle;
	private String dbName, tableName, titleBar;
    private MainActivity mainActivity;

	public GridMakerFragment() {
		Log.d(TAG, "calling empty constructor");
	}

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        // MainActivity and DemoDrawerActivity both host this; only MainActivity has a tab bar.
        if ( activity instanceof MainActivity ) mainActivity = ( MainActivity )activity;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ( savedInstanceState != null ) {
			dbName = savedInstanceState.getString( "dbName" );
			tableName = savedInstanceState.getString( "tableName" );
		}
		// The arguments must carry a FragBundle under "mFragBundle". Its values are applied after
		// the saved-state block, so these are the ones that take effect.
		mFragBundle =  ( FragBundle )getArguments().getSerializable( "mFragBundle" );
		dbName = mFragBundle.getDbName();
		tableName = mFragBundle.getTableName();
		titleBar = mFragBundle.getTitleBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // mainActivity stays null under any host that is not MainActivity, so the tab bar is only
        // touched when one exists.
        if ( mainActivity != null ) mainActivity.setTabBarVisibility( false );
		View rootView = inflater.inflate(R.layout.fragment_grid_maker, container, false);
		gv = rootView.findViewById( R.id.myGridView );
		// The database is read synchronously while the view is being built, so the grid is already
		// filled when the adapter is set.
		ArrayList<GridItem> gridItem = getGridItems(tableName);
		tf = ResUtils.getTypeface( tableName );
		CustomGridAdapter customGridAdapter = new CustomGridAdapter( getActivity(), gridItem, tf, R.layout.cell_gv_item_card );
		gv.setAdapter(customGridAdapter);
		return rootView;
	}

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View v, int position, long id ) {
                GridItem mGridItem = ( GridItem )( parent.getItemAtPosition( position )  );
                Log.d( TAG, mGridItem.toString() );
                // The next screen gets the tapped item's table, not this fragment's tableName, but
                // the same database.
                String table = mGridItem.getTable();
                String title = mGridItem.getTitle();
                Intent intent = new Intent( getActivity(), ListMakerActivity.class );
                Bundle mBundle = new Bundle();
                mBundle.putString( "dbName", dbName );
                mBundle.putString( "tableName", table );
                mBundle.putString( "titleBar", title );
                // position is the raw grid index; this grid has no header, so it matches the
                // adapter index.
                mBundle.putInt( "position", position );
                intent.putExtras( mBundle );
                startActivity( intent );
            }
        } );
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	/**
	 * Opens the database, reads the grid rows of the given table, and always closes the helper. A
	 * failure to open is logged and rethrown, which aborts onCreateView. A failure while reading
	 * shows a toast and returns the empty list made above, so the grid just shows nothing.
	 */
	private ArrayList<GridItem> getGridItems( String tableName ) {
		ArrayList<GridItem> gridItem = new ArrayList<GridItem>();
		
		DbHelperDN mDbHelper = new DbHelperDN( getActivity(), dbName );
		try {
			mDbHelper.openDataBase();
		} catch ( SQLException sqle ) {
			Log.d( TAG, "Unable to open database" );
			throw sqle;
		}
		try {
			gridItem = mDbHelper.getGridItem( tableName );
		} catch ( Exception e ) {
			pToast( "list item not found of " + tableName );
			Log.e( TAG, "list item not found of " + tableName );
			e.printStackTrace();
		} finally {
			// Runs whether or not the read succeeded, so the helper is closed on both paths once
			// opening has worked.
			mDbHelper.close();
		}
		
		return gridItem;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Written before super so the keys land in the bundle the system keeps; onCreate reads
		// them back under the same names.
		outState.putString("dbName", dbName);
		outState.putString("tableName", tableName);
		super.onSaveInstanceState(outState);
	}
	
	private void pToast( String s ) {
		Toast.makeText( getActivity(), s, Toast.LENGTH_SHORT ).show();
	}

}
