package demo.act;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drasatix.bangla.adult.R;

import demo.adapter.CustomRVAdapter;
import demo.adapter.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import xplo.app.models.ListItem;
import xplo.app.utils.DbgUtils;

/**
 * A RecyclerView list of sample items, with a toolbar SearchView that filters it.
 */
public class RVMakerActivity extends AppCompatActivity implements
		SearchView.OnQueryTextListener {
	private final String TAG = DbgUtils.getClassTag(this);
	//
	private RecyclerView mRecyclerView;
	private RecyclerView.LayoutManager mLayoutManager;
	private CustomRVAdapter mAdapter;
	private Toolbar mToolbar;
	private MenuItem mSearch;
	private SearchView mSearchView;

	// Data Set
	ArrayList<ListItem> myDataset = new ArrayList<ListItem>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "calling Oncreate");
		setContentView(R.layout.activity_rvmaker);

		mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		ActionBar ab = getSupportActionBar();
		ab.setDisplayShowHomeEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);

		mRecyclerView = findViewById(R.id.recyclerView);

		//Layout Manager
		mLayoutManager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(mLayoutManager);

		// /Custom Models
		myDataset.add(new ListItem(1, "a"));
		myDataset.add(new ListItem(1, "ba"));
		myDataset.add(new ListItem(1, "cb"));
		myDataset.add(new ListItem(1, "dab"));
		myDataset.add(new ListItem(1, "d"));
		myDataset.add(new ListItem(1, "ee"));
		myDataset.add(new ListItem(1, "e"));
		myDataset.add(new ListItem(1, "e"));

		setAdapter(myDataset);
		mRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
				this, new RecyclerItemClickListener.OnItemClickListener() {
					@Override
					public void onItemClick(View view, int pos) {
						// pos is looked up in the rows that the adapter shows.
						DbgUtils.pToast(mAdapter.getItem(pos).toString(), TAG);
					}
				}));
	}

	/**
	 * @param myDataset
	 *            : Items In List
	 *            <p>
	 *            :works as renderring element of list
	 */
	private void setAdapter(ArrayList<ListItem> myDataset) {
		// A new adapter is built on every call, which drops any filter applied to the previous
		// one.
		mAdapter = new CustomRVAdapter(myDataset);
		mRecyclerView.setAdapter(mAdapter);
	}

	/*------------Search Functionality-----------*/
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.list_menu, menu);
		mSearch = menu.findItem(R.id.mSearch);
		mSearchView = (SearchView) MenuItemCompat.getActionView(mSearch);
		mSearchView.setOnQueryTextListener(this);
		
		// Associate searchable configuration with the SearchView
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// Links the SearchView to this activity's searchable configuration.
		mSearchView.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.mSearch:
			break;
		default:
			consumed = super.onOptionsItemSelected(item);
			break;
		}
		return consumed;
	}

	// ------------- Search Listen Function-------
	/*
	 * Called When SearchView Submitted
	 * 
	 * @see android.support.v7.widget.SearchView.OnQueryTextListener#
	 * onQueryTextSubmit(java.lang.String)
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false lets the SearchView run its default submit handling.
		return false;
	}

	/*
	 * /Called when SearchView Change
	 * 
	 * @see
	 * android.support.v7.widget.SearchView.OnQueryTextListener#onQueryTextChange
	 * (java.lang.String)
	 */
	@Override
	public boolean onQueryTextChange(String query) {
		boolean consumed = false;

		// An empty query restores the full list by rebuilding the adapter.
		if (query.equals("") || query == null) {
			setAdapter(myDataset);
			consumed = true;
		} else {
			
			// using filter from Adapter
			mAdapter.getFilter().filter(query);
			consumed = false;
		}
		return consumed;
	}
	
	/*----Two Custom Filter Function
	 * 	 * Real filteration runs here
	 * We Deploying a loop that to check if the entered word
	 * is containing in our item data or not.
	 * If yes, add that item to a new array.
	 */
	private ArrayList<ListItem> myFilter(String query){
		ArrayList<ListItem> fDataset = new ArrayList<ListItem>();
		String queryLc=query.toLowerCase();
		for (int i=0;i<myDataset.size();i++){
			ListItem item=myDataset.get(i);
			String cItem=item.getData().toLowerCase();
			if(cItem.contains(queryLc)){
				fDataset.add(item);
			}
		}
		return fDataset;
	}
	
	/*----For The Custom Filter
	 * 	 * Real filteration runs here
	 * We Deploying a loop that to check if the entered word
	 * is containing in our item data or not.
	 * If yes, add that item to a new array.
	 */
	private List<ListItem> filter(List<ListItem> models, String query) {
		String queryLc = query.toLowerCase();
		List<ListItem> filteredModelList = new ArrayList<>();
		for (ListItem model : models) {
			final String data = model.getData().toLowerCase();
			if (data.contains(queryLc)) {
				filteredModelList.add(model);
			}
		}
		return filteredModelList;
	}
}
