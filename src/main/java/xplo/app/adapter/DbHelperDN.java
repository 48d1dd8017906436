/*
 * Ships a prebuilt SQLite database in the app's assets and reads from it. The first time,
 * createDataBase copies the asset into the app's database directory; openDataBase then opens that
 * file read-only into the db field, and every query method reads through that field. Query results
 * become the app's model objects: one Data row by _id, one column as a string array, ListItem rows
 * with optional trimming and decoding, GridItem rows, and a row count. The database name and path
 * are static, so the helper constructed most recently decides which file all instances open.
 */
package xplo.app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import xplo.app.models.Data;
import xplo.app.models.GridItem;
import xplo.app.models.ListItem;
import xplo.libs.jtools.MyEncryption;

public class DbHelperDN extends SQLiteOpenHelper {

	/**
	 * Static, and overwritten by each constructor call; it names both the asset to copy and the
	 * file under dbPath.
	 */
	private static String DB_NAME;
    private static String dbPath = null;
    private SQLiteDatabase db;
    private final Context mContext;
    
    public DbHelperDN(Context context, String dbName) {
        super(context, dbName, null, 1);
        this.mContext = context;
        DB_NAME = dbName;
        // The parent directory of the app's database file plus a trailing slash, so dbPath +
        // DB_NAME gives the full file path.
        dbPath = context.getDatabasePath(dbName).getParent() + "/";
    }
 
    @Override
    public void onCreate(SQLiteDatabase db) {
    }
 
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
 
    }
    
    public void createDataBase() throws IOException{
        boolean dbExist = checkDataBase();
 
        if(!dbExist){
            // Opening through the helper first makes it create the database directory and an empty
            // file at that path; the copy then overwrites that file.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                 // A failed copy is rethrown as an Error, not as the declared IOException.
                 throw new Error("Error copying database");
            }
        }
    }
    
    /**
     * Reports whether a database file can be opened at the target path. An SQLiteException from a
     * missing or unreadable file is swallowed and means false.
     */
    private boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try{
            String myPath = dbPath + DB_NAME;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
        }
        if(checkDB != null) checkDB.close();
 
        return checkDB != null;
    }
    
    private void copyDataBase() throws IOException{
           InputStream myInput = mContext.getAssets().open(DB_NAME);
           String outFileName = dbPath + DB_NAME;
           OutputStream myOutput = new FileOutputStream(outFileName);
           // Copies in 1024-byte chunks until read returns zero, or -1 at the end of the stream.
           byte[] buffer = new byte[1024];
           int length;
           while ((length = myInput.read(buffer)) > 0) myOutput.write(buffer, 0, length);
           myOutput.flush();
           myOutput.close();
           myInput.close();
    }
    
    public void openDataBase() throws SQLException{
           String myPath = dbPath + DB_NAME;
           // Must be called before any query method, since they all use db without opening it.
           db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
    
    @Override
    public synchronized void close() {
            // Closes the read-only handle from openDataBase before the helper's own connection.
            if(db != null) db.close();
            super.close();
    }
    
    
    /**
     * Runs a fixed query that matches one fixed value in team_a or team_b, and returns column
     * colIndex of the first row, or the text NULL when that value is null.
     */
    public String getDataByIdTesting(String tableName, int id, int colIndex) {
        Cursor cursor = null;
        String[] ar = {"Bangladesh", "Bangladesh"};
        try {
            final String SQL_COLS = "select * from " + tableName + " where team_a = ? or team_b = ?";
            cursor = db.rawQuery(SQL_COLS, ar);
        } catch (Exception e) {
            Log.e("xtag", "Db helper testing failed");
            e.printStackTrace();
        }
        
        cursor.moveToFirst();
        String data = cursor.getString(colIndex);
        
        cursor.close();
        if(data==null)data = "NULL";
        return data;
    }
    
    /**
     * get single row data
     */
    
    public Data getDataById(String tableName, int id) {
        
        // Looks up a row by _id with a bound argument. If no row matches, the returned Data has a
        // null title and body and bookmark 0.
        String selection = "_id= ?";
        
        // Specify arguments in placeholder order.
        String[] selectionArgs = {Integer.toString(id)};
        
        Cursor c = db.query(tableName, null, selection, selectionArgs, null, null, null);
        
        String title = null, body = null; int bookmark = 0;
        
        // Columns are found by name, so title, body and bookmark may sit at any position in the
        // table.
        if(c!=null && c.getCount()>0) {
            
            // get column index
            final int tColInd = c.getColumnIndex("title");
            final int bColInd = c.getColumnIndex("body");
            
            final int bmColInd = c.getColumnIndex("bookmark");
            
            c.moveToFirst();
            title = c.getString(tColInd);
            body = c.getString(bColInd);
            
            bookmark = c.getInt(bmColInd);
        }
        
        Data mData = new Data(id, title, body, bookmark);
        
        c.close();
        
        return mData;
    }
    
    /**
     * get one column's value from every row
     */
    public String[] getColItem(String tableName, int colIndex) {
        
        // Reads column colIndex, counted by position in select *, from every row in table order;
        // an empty table yields an empty array.
        List<String> listArray = new ArrayList<String>();
        final String SQL_COLS = "select * from " + tableName;
        Cursor cursor = db.rawQuery(SQL_COLS, null);
        
        String temp;
        
        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            
            temp = cursor.getString(colIndex);
            listArray.add(temp);
            
            cursor.moveToNext();
        }
        
        String[] listItem = listArray.toArray(new String[listArray.size()]);
        cursor.close();
        
        return listItem;
    }
    
    public ArrayList<ListItem> getListItem(String tableName, int colInd) {
        
        ArrayList <ListItem> listItem = new ArrayList<ListItem>();
        final String SQL_COLS = "select * from " + tableName;
        Cursor c = db.rawQuery(SQL_COLS, null);
        
        // The id comes from the _id column by name, while the text comes from the position colInd.
        final int colIndID = c.getColumnIndex("_id");
        
        int id;
        String data;
        
        c.moveToFirst();
        while(!c.isAfterLast()) {
            
            id = c.getInt(colIndID);
            data = c.getString(colInd);
            listItem.add(new ListItem(id, data));
            
            c.moveToNext();
        }
        c.close();

        return listItem;
    }
    
    /**
     * colInd: data column index, start, end : char number
     * is used for body text
     */
    public ArrayList<ListItem> getListItemFromBody(String tableName, int colInd, int start, int end) {
        
        ArrayList <ListItem> listItem = new ArrayList<ListItem>();
        final String SQL_COLS = "select * from " + tableName;
        Cursor c = db.rawQuery(SQL_COLS, null);
        
        final int colIndID = c.getColumnIndex("_id");
        
        int id;
        String data;
        
        c.moveToFirst();
        while(!c.isAfterLast()) {
            
            id = c.getInt(colIndID);
            data = c.getString(colInd);
            
            // Only text longer than end is cut to the range from start to end; shorter text stays
            // whole. Both are trimmed and end with three dots. Example: with start 0 and end 40, a
            // 100-character body becomes its first 40 characters plus dots, while a 25-character
            // body keeps all 25.
            if(data.length() > end) {
                data = data.substring(start, end);
            }
            
            data = data.trim() + "...";
            listItem.add(new ListItem(id, data));
            
            c.moveToNext();
        }
        c.close();
        return listItem;
    }
    
    /**
     * colInd: data column index, start, end : char number
     * is used for body text
     */
    public ArrayList<ListItem> getListItemFromBodyEnc(String tableName, int colInd, int start, int end, int encValue) {
        
        ArrayList <ListItem> listItem = new ArrayList<ListItem>();
        final String SQL_COLS = "select * from " + tableName;
        Cursor c = db.rawQuery(SQL_COLS, null);
        
        final int colIndID = c.getColumnIndex("_id");
        
        int id;
        String data;
        
        c.moveToFirst();
        while(!c.isAfterLast()) {
            
            id = c.getInt(colIndID);
            data = c.getString(colInd);
            // Decoding runs before the cut, so start and end count characters of the decoded text.
            data = MyEncryption.decrypt(data, encValue);
            
            if(data.length() > end) {
                data = data.substring(start, end);
            }
            
            data = data.trim() + "...";
            listItem.add(new ListItem(id, data));
            
            c.moveToNext();
        }
        c.close();
        return listItem;
    }
    
    /**
     * get for grid item from table name
     */
    public ArrayList<GridItem> getGridItem(String tableName) {
        
        ArrayList <GridItem> gridItem = new ArrayList<GridItem>();
        final String SQL_COLS = "select * from " + tableName;
        Cursor c = db.rawQuery(SQL_COLS, null);
        
        // Each grid row needs the columns _id, title, table_name and total_item, found by name.
        final int colIndID = c.getColumnIndex("_id");
        final int colIndTitle = c.getColumnIndex("title");
        final int colIndTable = c.getColumnIndex("table_name");
        final int colIndTotalItem = c.getColumnIndex("total_item");
        
        int id;
        String title;
        String table;
        int totalItem;
        
        c.moveToFirst();
        while(!c.isAfterLast()) {
            
            id = c.getInt(colIndID);
            title = c.getString(colIndTitle);
            table = c.getString(colIndTable);
            totalItem = c.getInt(colIndTotalItem);
            
            gridItem.add(new GridItem(id, title, table, totalItem));
            
            c.moveToNext();
        }
        c.close();
        return gridItem;
    }
    
    /**
     * get total records of a table
     */
    public int getRowCount(String tableName) {
        
        String SQL_COLS = "select * from " + tableName;
        Cursor cursor = db.rawQuery(SQL_COLS, null);
        
        // Counts by loading every row into a cursor and reading the cursor's count.
        int count = cursor.getCount();
        cursor.close();
        
        return count;
    }
    
}
