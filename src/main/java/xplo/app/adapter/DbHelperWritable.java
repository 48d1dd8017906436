/*
 * Keeps scores in a writable SQLite file named score.db whose tables are built on demand, not in
 * onCreate. creatTable drops any table of the given name and recreates it with _id, name, score
 * and position columns. insertScore and insertData write rows into those columns, and the read
 * methods turn rows back into strings, Score objects or a count. Every table or row method except
 * clearTable fetches the helper's database into the shared db field before using it.
 */
package xplo.app.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

import xplo.app.models.Score;

public class DbHelperWritable extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "score.db";

    private static String dbPath = null;

    private SQLiteDatabase db;

    /**
     * Records the table last passed to creatTable or to an insert method; creatTable builds its
     * SQL from it.
     */
    private String TABLE_NAME = null;
    private String COL_0_TITLE = "_id";
    private String COL_1_TITLE = "name";
    private String COL_2_TITLE = "score";
    private String COL_3_TITLE = "position";

    private String COL_1_TYPE = "TEXT";
    private String COL_2_TYPE = "TEXT";
    private String COL_3_TYPE = "INT";

    private final Context mContext;

    private String TAG = "DBHW";

    public DbHelperWritable(Context context) {
	super(context, DB_NAME, null, DB_VERSION);
	this.mContext = context;
	dbPath = "/data/data/" + context.getPackageName() + "/databases/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void close() {
	if (db != null)
	    db.close();
	super.close();
    }


    /*Attributes: 1. Score(double) 2. Name(String) 3. Position(int)*/


    public void dropTable(String tableName) {

	db = this.getWritableDatabase();
	String SQL = "DROP TABLE IF EXISTS " + tableName + ";";
	try{
	    db.execSQL(SQL);
	    Log.d(TAG, tableName + " Droped" );
	}catch (Exception e) {
	    Log.d(TAG, tableName + " Droping Failed" );	
	}
    }

    public void clearTable(String tableName) {
	// Uses db as set by an earlier call, so another method of this class must run first. It
	// deletes every row but keeps the table.
	db.delete(tableName, null, null);
    }

    public void creatTable(String tableName) {

	TABLE_NAME = tableName;
	db = this.getWritableDatabase();
	// Dropping first makes the new table start empty, even when a table of that name already
	// exists.
	dropTable(tableName);

	// The score column is TEXT, so scores are stored as strings and parsed back as doubles when
	// read.
	final String SQL = "CREATE TABLE " + TABLE_NAME + " (" + COL_0_TITLE
		+ " INTEGER PRIMARY KEY, " + COL_1_TITLE + " "
		+ COL_1_TYPE + ", " + COL_2_TITLE + " "
		+ COL_2_TYPE + ", " + COL_3_TITLE +" " + COL_3_TYPE + ")";

	try {
	    db.execSQL(SQL);
	    Log.d(TAG, "Table created successfully");
	} catch (Exception e) {
	    Log.d(TAG, "Table doesn't created");
	    e.printStackTrace();		
	}
    }

    public void insertScore(String tableName, Score score) {

	TABLE_NAME = tableName;
	db = this.getWritableDatabase();

	ContentValues values = new ContentValues();
	values.put(COL_0_TITLE, score.getId());
	values.put(COL_1_TITLE, score.getName());
	// The double is stored as its string form: 12.5 becomes "12.5", and Double.parseDouble
	// restores 12.5 on read.
	values.put(COL_2_TITLE, String.valueOf(score.getScore()));
	values.put(COL_3_TITLE, score.getPosition());

	try {
	    // _id is the primary key, so a second row with an id that already exists is not added.
	    db.insert(tableName, null, values);
	}catch (Exception e) {
	    Log.d(TAG, "data insertion failed");
	    e.printStackTrace();
	}
    }

    public void insertData(String tableName, int id, String title, String body, int bookmark) {

	TABLE_NAME = tableName;
	db = this.getWritableDatabase();

	ContentValues values = new ContentValues();
	// Reuses the score table layout: title goes in name, body in score and bookmark in position.
	values.put(COL_0_TITLE, id);
	values.put(COL_1_TITLE, title);
	values.put(COL_2_TITLE, body);
	values.put(COL_3_TITLE, bookmark);

	try {
	    db.insert(tableName, null, values);
	    Log.d(TAG, "data insertion successfull");
	}catch (Exception e) {
	    Log.d(TAG, "data insertion failed");
	}
    }

    /**
     * method: getDataById(int id)
     * parameters: 
     * table name
     * row number
     * data column number
     */
    public String getDataById(String tableName, int id, int colIndex) {

	db = this.getReadableDatabase();
	String selection = "_id= ?";

	// Specify arguments in placeholder order.
	String[] selectionArgs = {Integer.toString(id)};

	Cursor cursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
	// Null when no row has this id.
	String data = cursor.moveToFirst() ? cursor.getString(colIndex) : null;

	cursor.close();
	return data;
    }

    public Score getScoreById(String tableName, int id) {

	db = this.getReadableDatabase();
	String selection = "_id= ?";

	String[] selectionArgs = {Integer.toString(id)};
	Score sItem = null;
	
	Cursor cursor = db.query(tableName, null, selection, selectionArgs, null, null, null);
	
	// Returns null when no row has the id; otherwise the score column must hold a numeric string
	// for parseDouble.
	if(cursor != null && cursor.getCount() > 0) {
	    
	    cursor.moveToFirst();
	    String name = cursor.getString(cursor.getColumnIndex(COL_1_TITLE));	
	    double score = Double.parseDouble(cursor.getString(cursor.getColumnIndex(COL_2_TITLE)));
	    int position = cursor.getInt(cursor.getColumnIndex(COL_3_TITLE));
	    sItem = new Score(id,name,score,position);
	}

	cursor.close();

	return sItem;
    }

    public ArrayList<Score> getAllScore(String tableName) {

	db = this.getReadableDatabase();
	ArrayList <Score> allScore = new ArrayList<Score>();

	final String SQL = "select * from " + tableName;
	Cursor cursor = db.rawQuery(SQL, null);

	
	// On an empty table, moveToFirst leaves the cursor after the last row, so the loop adds
	// nothing and an empty list is returned.
	cursor.moveToFirst();

	while(!cursor.isAfterLast()) {

	    int id = cursor.getInt(cursor.getColumnIndex(COL_0_TITLE));
	    String name = cursor.getString(cursor.getColumnIndex(COL_1_TITLE));	
	    double score = Double.parseDouble(cursor.getString(cursor.getColumnIndex(COL_2_TITLE)));
	    int position = cursor.getInt(cursor.getColumnIndex(COL_3_TITLE));

	    allScore.add(new Score(id,name,score,position));

	    cursor.moveToNext();
	}

	cursor.close();

	return allScore;
    }

    /**
     * get total records of a table
     */
    public int getRowCount(String tableName) {

	db = this.getReadableDatabase();
	String SQL = "select * from " + tableName;
	Cursor cursor = db.rawQuery(SQL, null);

	// Counts by loading every row of the table into a cursor.
	int count = cursor.getCount();
	cursor.close();

	return count;
    }
}
