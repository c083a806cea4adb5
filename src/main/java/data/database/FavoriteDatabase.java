/*
 * Stores favorite stations and routes and a recent-search history in a local SQLite file, through
 * one static connection that open sets and every method uses. insertFavorite asks getLastOrderNum
 * for the highest order_num and appends after it, and getFavorites reads rows back in that order.
 * updateOrderNum and updateMemo change single rows by _id. insertCurrentSearch first deletes any
 * identical type-and-text entry, so getCurrentSearches, sorted by _id descending, lists each
 * search once with the newest first. Returned cursors are left open for the caller to close.
 */
package data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import constant.FavoriteType;

import com.galvedex.busrogwangju.model.CurrentSearchItem;
import com.galvedex.busrogwangju.model.FavoriteItem;

public class FavoriteDatabase {
	public static SQLiteDatabase database;

	private FavoriteOpenHelper helper;
	private Context context;

	public FavoriteDatabase(Context con) {
		context = con;
	}

	private class FavoriteOpenHelper extends SQLiteOpenHelper {

		public FavoriteOpenHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// order_num holds the display position used by getFavorites and getLastOrderNum; the
			// temp columns are neither read nor written in this class.
			String sql = "create table if not exists TBL_FAVORITE_LIST("
					+ "_id integer primary key autoincrement, "
					+ "ars_id text, "
					+ "station_id text, "
					+ "station_name text, "
					+ "station_direction text, "
					+ "bus_route_id text, "
					+ "bus_route_name text, "
					+ "bus_route_type text, "
					+ "data_type text, "
					+ "memo_desc text, "
					+ "order_num integer, "
					+ "temp_1 text, "
					+ "temp_2 text, "
					+ "temp_3 text" + ");";
			db.execSQL(sql);

			sql = "create table if not exists TBL_CURRENT_SEARCH_LIST("
					+ "_id integer primary key autoincrement, "
					+ "search_type text, "
					+ "search_text text, "
					+ "temp_1 text, "
					+ "temp_2 text, "
					+ "temp_3 text" + ");";
			db.execSQL(sql);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Repeats the onCreate statements; with if not exists, an upgrade only adds missing
			// tables and leaves existing tables and rows untouched.
			String sql = "create table if not exists TBL_FAVORITE_LIST("
					+ "_id integer primary key autoincrement, "
					+ "ars_id text, "
					+ "station_id text, "
					+ "station_name text, "
					+ "station_direction text, "
					+ "bus_route_id text, "
					+ "bus_route_name text, "
					+ "bus_route_type text, "
					+ "data_type text, "
					+ "memo_desc text, "
					+ "order_num integer, "
					+ "temp_1 text, "
					+ "temp_2 text, "
					+ "temp_3 text" + ");";
			db.execSQL(sql);

			sql = "create table if not exists TBL_CURRENT_SEARCH_LIST("
					+ "_id integer primary key autoincrement, "
					+ "search_type text, "
					+ "search_text text, "
					+ "temp_1 text, "
					+ "temp_2 text, "
					+ "temp_3 text" + ");";
			db.execSQL(sql);
		}

	}

	public FavoriteDatabase open() {
		final String DATABASE_NAME = "gjbusro.sqlite";

		helper = new FavoriteOpenHelper(context, DATABASE_NAME, null, 1);
		database = helper.getWritableDatabase();
		return this;
	}

	// 현재 검색 정보 리스트 추출
	public Cursor getCurrentSearches(String searchType) {
		Cursor c = database.query(true, "TBL_CURRENT_SEARCH_LIST", null,
				"search_type = ?", new String[] { searchType }, null, null,
				"_id DESC", null);

		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	// 검색 정보 추가
	public long insertCurrentSearch(CurrentSearchItem item) {
		ContentValues values = new ContentValues();
		values.put("search_type", item.searchType);
		values.put("search_text", item.searchText);

		// Delete-then-insert gives a repeated search a fresh, larger autoincrement _id: searching
		// A, B, then A again deletes id 1 and inserts id 3, so the list reads A, B.
		deleteCurrentSearch(item);

		return database.insert("TBL_CURRENT_SEARCH_LIST", null, values);
	}

	// 검색 정보 삭제
	public int deleteCurrentSearch(CurrentSearchItem item) {
		return database.delete("TBL_CURRENT_SEARCH_LIST",
				"search_type = ? and search_text = ?", new String[] {
						item.searchType, item.searchText });
	}

	// 즐겨찾기 리스트 추출
	public Cursor getFavorites() {
		Cursor c = database.query(true, "TBL_FAVORITE_LIST", null,
				null, null, null, null,
				"order_num", null);

		if (c != null) {
			c.moveToFirst();
		}
		return c;
	}

	// 즐겨찾기 유무
	public boolean hasFavorite(String favoriteType, String searchText) {
		// A null favoriteType throws here; any type other than the two handled ones returns false.
		if (favoriteType.equals(FavoriteType.BUS_STATION)) {
			Cursor c = database.query(true, "TBL_FAVORITE_LIST", null,
					"station_id = ?", new String[] { searchText }, null, null,
					null, null);

			// Only the row count matters, so the cursor is closed before returning.
			int count = c != null ? c.getCount() : 0;
			if (c != null) {
				c.close();
			}
			if (count > 0) {
				return true;
			}
		} else if (favoriteType.equals(FavoriteType.BUS_ROUTE)) {
			Cursor c = database.query(true, "TBL_FAVORITE_LIST", null,
					"bus_route_id = ?", new String[] { searchText }, null, null,
					null, null);

			int count = c != null ? c.getCount() : 0;
			if (c != null) {
				c.close();
			}
			if (count > 0) {
				return true;
			}
		}

		return false;
	}

	// 즐겨찾기 관련  OrderNum 추출
	public int getLastOrderNum() {
		// Rows sort ascending by order_num, so the last row holds the largest value; an empty
		// table yields 0.
		Cursor c = database.query(true, "TBL_FAVORITE_LIST", null, null, null,
				null, null, "order_num", null);

		if (c != null && c.getCount() > 0) {
			c.moveToLast();
			int orderNum = c.getInt(c.getColumnIndex("order_num"));
			c.close();
			return orderNum;
		} else {
			if (c != null) {
				c.close();
			}
			return 0;
		}
	}

	// 즐겨찾기 추가
	public long insertFavorite(FavoriteItem item) {
		ContentValues values = new ContentValues();
		values.put("ars_id", item.arsId);
		values.put("station_id", item.stationId);
		values.put("station_name", item.stationName);
		values.put("station_direction", item.stationDirection);
		values.put("bus_route_id", item.busRouteId);
		values.put("bus_route_name", item.busRouteName);
		values.put("bus_route_type", item.busRouteType);
		values.put("data_type", item.dataType);
		values.put("memo_desc", item.memoDesc);
		// Appends after the current maximum: with order_num values 1, 2 and 5, the new row gets 6,
		// and the first favorite gets 1.
		values.put("order_num", getLastOrderNum() + 1);

		return database.insert("TBL_FAVORITE_LIST", null, values);
	}

	// 즐겨찾기 메모 업데이트
	public int updateMemo(int _id, String memo) {
		ContentValues values = new ContentValues();
		values.put("memo_desc", memo);

		// The int id becomes a string selection argument; the result is the number of rows
		// changed, 0 when no row has that id.
		return database.update("TBL_FAVORITE_LIST", values, "_id = ?",
				new String[] { _id + "" });
	}

	// 즐겨찾기 순서 업데이트
	public int updateOrderNum(int _id, int orderNum) {
		ContentValues values = new ContentValues();
		values.put("order_num", orderNum);

		// Only this row changes; other rows keep their numbers, so two favorites can end up with
		// the same order_num.
		return database.update("TBL_FAVORITE_LIST", values, "_id = ?",
				new String[] { _id + "" });
	}

	// 즐겨찾기 삭제
	public int deleteFavorite(int _id) {
		// Removing a row leaves a gap in order_num values, which getLastOrderNum tolerates since
		// it takes the maximum.
		return database.delete("TBL_FAVORITE_LIST", "_id = ?",
				new String[] { _id + "" });
	}
}
