/*
 * Builds a list screen from one database table. onCreate reads the extras, loads the rows through
 * getListItems and shows them in a CustomListAdapter with the typeface ResUtils picks from the
 * table name, for example the Bangla font for a table starting "bn_". A tap sends the dbName,
 * tableName and titleBar values on to the next screen, together with every listed row id and the
 * tapped position.
 */
package com.drasatix.bangla.nazrul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import xplo.app.adapter.CustomListAdapter;
import xplo.app.adapter.DbHelperDN;
import xplo.app.models.ListItem;
import xplo.app.utils.ResUtils;

/**
 * Lists the rows of the table named by the extras (dbName, tableName, titleBar), as
 * ListMakerFragment does; a tap opens TextScreenSlideActivity at that row.
 */
public class ListMakerActivity extends AppCompatActivity {

	private String dbName, tableName, titleBar;
	private CustomListAdapter mCustomListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_list_maker);

		Bundle mBundle = getIntent().getExtras();
		// The starting intent must carry extras, or mBundle is null here.
		dbName = mBundle.getString("dbName");
		tableName = mBundle.getString("tableName");
		titleBar = mBundle.getString("titleBar");
		setTitle(titleBar);

		mCustomListAdapter = new CustomListAdapter(this, getListItems(), ResUtils.getTypeface(tableName),
				R.layout.cell_lv_item_card);
		ListView lv = findViewById(R.id.listView1);
		lv.setAdapter(mCustomListAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The ids are collected from the adapter at tap time, so they follow its current
				// rows and position indexes into them. For example, rows with ids 4, 9 and 12 and
				// a tap on the second give position 1 and ids [4, 9, 12].
				ArrayList<Integer> ids = new ArrayList<Integer>();
				for (int j = 0; j < mCustomListAdapter.getCount(); j++) {
					ids.add(mCustomListAdapter.getItem(j).getId());
				}
				Intent intent = new Intent(ListMakerActivity.this, TextScreenSlideActivity.class);
				intent.putExtra("dbName", dbName);
				intent.putExtra("tableName", tableName);
				intent.putExtra("titleBar", titleBar);
				intent.putExtra("position", position);
				intent.putIntegerArrayListExtra("ids", ids);
				startActivity(intent);
			}
		});
	}

	private ArrayList<ListItem> getListItems() {
		DbHelperDN mDbHelper = new DbHelperDN(this, dbName);
		// The database is opened before any read, and the finally closes it even when a read
		// throws.
		mDbHelper.openDataBase();
		try {
			// ResUtils.isDbTitleEnabled returns true for every name, so the getListItem branch is
			// the one taken.
			if (ResUtils.isDbTitleEnabled(dbName)) {
				return mDbHelper.getListItem(tableName, 1);
			}
			return mDbHelper.getListItemFromBodyEnc(tableName, 2, 0, 60, ResUtils.DEC_KEY_EN);
		} finally {
			mDbHelper.close();
		}
	}
}
