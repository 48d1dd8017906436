/*
 * Shows a grid of apps built from three parallel resource arrays (titles, package names, logos)
 * and opens the app-store page of the app the user taps. The host must be MainActivity: onAttach
 * stores it, and onCreateView uses it to hide the tab bar. onCreate takes the table name from the
 * FragBundle argument, and that name then picks the grid's typeface. onCreateView assigns gv and
 * fills it through getAppItems, and onViewCreated, which runs after it, attaches the click
 * listener to that same gv.
 */
package xplo.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.drasatix.bangla.adult.R;
import com.drasatix.bangla.nazrul.MainActivity;

import java.util.ArrayList;

import xplo.app.adapter.CustomGridAdapterAppStore;
import xplo.app.models.AppItem;
import xplo.app.models.FragBundle;
import xplo.app.utils.DbgUtils;
import xplo.app.utils.ResUtils;

public class AppStoreFragment extends Fragment {
	private static String TAG = DbgUtils.getClassTag( AppStoreFragment.class.getSimpleName() );
	private Typeface tf;
	private GridView gv;
	private FragBundle mFragBundle;
	private String dbName, tableName, titleBar;
    private MainActivity mainActivity;

	public AppStoreFragment() {
		Log.d(TAG, "calling empty constructor");
	}

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        // The cast throws ClassCastException for any other host, and onCreateView calls
        // setTabBarVisibility on this field without a null check.
        mainActivity = ( MainActivity )activity;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "calling onCreate");
		if ( savedInstanceState != null ) {
			dbName = savedInstanceState.getString( "dbName" );
			tableName = savedInstanceState.getString( "tableName" );
		}
		// The arguments must hold a FragBundle under "mFragBundle"; with no arguments,
		// getArguments() returns null and this line throws.
		mFragBundle =  ( FragBundle )getArguments().getSerializable( "mFragBundle" );
		Log.d( TAG, mFragBundle.toString() );
		dbName = mFragBundle.getDbName();
		tableName = mFragBundle.getTableName();
		titleBar = mFragBundle.getTitleBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.d(TAG, "calling onCreateView");
        mainActivity.setTabBarVisibility( false );
		View rootView = inflater.inflate(R.layout.fragment_app_store, container, false);
		gv = rootView.findViewById( R.id.myGridView );
		// The font depends only on tableName and is handed to the adapter, which applies it to
		// every cell.
		tf = ResUtils.getTypeface(tableName);
		ArrayList<AppItem> items = getAppItems();
		CustomGridAdapterAppStore customGridAdapter = new CustomGridAdapterAppStore(getActivity(), items, tf, R.layout.cell_gv_app);
		gv.setAdapter( customGridAdapter );
		return rootView;
	}

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        // The listener is set here, not in onCreateView, because gv is assigned there, and
        // onViewCreated only runs once onCreateView has returned.
        gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
                AppItem item = ( AppItem )( parent.getItemAtPosition( position ) ) ;
                try {
                    // The market: scheme asks whatever store app is installed to show the
                    // package's details page. If nothing handles it, startActivity throws, and the
                    // catch below shows a toast instead.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + item.getPackageName() ) );
                    getActivity().startActivity(intent);
                } catch ( Exception e ) {
                    e.printStackTrace();
                    pToast( "No App Store Found" );
                }
            }
        } );
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.d(TAG, "calling onActivityCreated");
	}
	
	/**
	 * Builds one AppItem per title, pairing entry i of each array. Ids start at 1, so the third
	 * title gets id 3. The packages array must be at least as long as the titles array, or the
	 * loop throws, and a logo entry that is not a resource gives -1.
	 */
	private ArrayList<AppItem> getAppItems() {
		ArrayList<AppItem> items = new ArrayList<AppItem>();
			
		String[] appTitles = getResources().getStringArray( R.array.app_titles );
		String[] appPackages = getResources().getStringArray( R.array.app_packages );
		TypedArray appLogos = getResources().obtainTypedArray( R.array.app_logos );
		
		for ( int i=0; i < appTitles.length; i++ ) {
			items.add( new AppItem( i+1, appTitles[i], appLogos.getResourceId( i, -1 ), appPackages[i], null, null ) );
		}
		
		// Recycling hands the TypedArray back to the system, so it has to happen after the loop's
		// last getResourceId.
		appLogos.recycle();
		
		return items;
	}

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Short toast on the host activity, used only when no store app can open the link.
	 */
	private void pToast( String s ) {
		Toast.makeText( getActivity(), s, Toast.LENGTH_SHORT ).show();
	}

}
