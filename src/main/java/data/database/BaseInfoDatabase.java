/*
 * Reads bus lines and stations from an SQLite file through one static connection that open stores
 * and every query uses. open must run first, or a query fails on a null connection unless another
 * instance has already opened it. Each query returns a cursor moved to its first row, or past the
 * end when nothing matches, and the caller must close it. The helper creates and upgrades nothing,
 * so both tables must already be in the file.
 */
package data.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import util.QueryBuilder;

public class BaseInfoDatabase {
	/**
	 * Static, so every instance shares the connection from the most recent open call.
	 */
	public static SQLiteDatabase database;
	
	private BaseInfoOpenHelper helper;
	private Context context;
	
	public BaseInfoDatabase(Context con) {
		context = con;
	}
	
	private class BaseInfoOpenHelper extends SQLiteOpenHelper {

		public BaseInfoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}
		
		@Override
		public void onConfigure(SQLiteDatabase db) {
			super.onConfigure(db);
            // Runs before the connection is used, so write-ahead logging stays off for the whole
            // connection.
            db.disableWriteAheadLogging();
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
		
	}
	
	public BaseInfoDatabase open() {
		final String DATABASE_NAME = "gjBusroBaseInfo.sqlite";
	 
		helper = new BaseInfoOpenHelper(context, DATABASE_NAME, null, 1);
		database = helper.getWritableDatabase();
		return this;
	}
	
	// [버스] bus 정보 가져오기
	public Cursor getBusLineById(String lineId) {
		Cursor c = null;
		
		// Distinct query with LINE_ID bound as an argument; duplicate rows are collapsed and, with
		// no sort column, row order is not fixed.
		c = database.query(
				true, 
				"TBL_BASE_INFO_BUS", 
				null,
				"LINE_ID = ?", 
				new String[] { lineId}, 
				null,
				null, 
				null, 
				null);
		
		if (c != null) {
			c.moveToFirst();
		}
		
		return c;
	}
	
	// [버스] bus 이름으로 검색
	public Cursor searchBusLinesByName(String searchName) {
		Cursor c = null;
		
		// The term is wrapped in % on both sides, so "12" matches any name containing 12, such as
		// "112"; results sort by LINE_KIND, then LINE_NAME.
		c = database.query(
				true, 
				"TBL_BASE_INFO_BUS", 
				null,
				"LINE_NAME" + " like ?", 
				new String[] { "%" + searchName + "%" }, 
				null,
				null, 
				"LINE_KIND, LINE_NAME", 
				null);

		if(c != null){
			c.moveToFirst();
		}       
		return c;
	}
	
	// [버스] station 정보 가져오기
	public Cursor getStationById(String stationId) {
		Cursor c = null;
			
		c = database.query(
				true, 
				"TBL_BASE_INFO_STATION", 
				null,
				"BUSSTOP_ID = ?", 
				new String[] { stationId }, 
				null,
				null, 
				null, 
				null);
		
		if (c != null) {
			c.moveToFirst();
		}
		
		return c;
	}
	
	// [버스] station ars로 검색
	public Cursor searchStationsByArs(String searchArs) {
		Cursor c = null;
		
		// Partial match on ARS_ID, like the line search, but sorted by BUSSTOP_NAME.
		c = database.query(
				true, 
				"TBL_BASE_INFO_STATION", 
				null,
				"ARS_ID" + " like ?", 
				new String[] { "%" + searchArs + "%" }, 
				null,
				null, 
				"BUSSTOP_NAME", 
				null);
		
		if(c != null){
			c.moveToFirst();
		}       
		return c;
	}
	
	// [버스] station 이름으로 검색
	public Cursor searchStationsByName(String searchName) {
		Cursor c = null;
	    // The clause starts with the column "name", so only that first "name" is renamed. No
	    // selection arguments are passed, so the clause must be complete.
	    String where = QueryBuilder.buildNameWhere(searchName);
	    where = where.replaceFirst("name", "BUSSTOP_NAME");
	 
		c = database.query(
				true, 
				"TBL_BASE_INFO_STATION", 
				null,
				where, 
				null, 
				null,
				null, 
				"BUSSTOP_NAME", 
				null);
		
		if(c != null){
			c.moveToFirst();
		}       
		return c;
	}
	
	// [버스] station 전체 가져오기
	public Cursor getAllStations() {
		Cursor c = null;

		c = database.query(
				true, 
				"TBL_BASE_INFO_STATION", 
				null,
				null, 
				null, 
				null,
				null, 
				null, 
				null);
		
		// Unlike the other queries, a failure while moving to the first row is logged and null is
		// returned, so callers must check for null.
		try {
			if(c != null){
				c.moveToFirst();
			}   
		} catch (Exception ex) {
			ex.printStackTrace();
			c = null;
		}
		
		return c;
	}	
}
