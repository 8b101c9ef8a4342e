/*
 * Opens bestsou.db and gives lookups on its city and province tables. onCreate only creates tables
 * that are absent, so existing data is kept, and onUpgrade simply reruns it. select returns an
 * open cursor over the city rows that match one column. getProvinceName reads a single name and
 * closes its own cursor.
 */
package com.chat.utility;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * All cities and provinces in bestsou.db (copied in by Global.initStaticDataBase).
 */
public class CityDBHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "city";
	private static final String PROVINCE_TABLE = "province";

	public CityDBHelper(Context context) {
		super(context, "bestsou.db", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order is read by index in CityChangeActivity
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, city_name TEXT, city_code TEXT,"
				+ " english_name TEXT, location TEXT, nation TEXT, first_letter TEXT,"
				+ " provinceid TEXT, cityid TEXT, hot TEXT, english_name_ex TEXT);");
		db.execSQL("CREATE TABLE IF NOT EXISTS " + PROVINCE_TABLE
				+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, provinceid TEXT, province_name TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Because of CREATE TABLE IF NOT EXISTS, this neither drops nor alters existing tables, so
		// a schema change made in onCreate never reaches tables that already exist.
		onCreate(db);
	}

	/**
	 * column goes into the SQL as is; value is bound. The caller closes the cursor.
	 */
	public Cursor select(String column, String value) throws SQLException {
		SQLiteDatabase db = getReadableDatabase();
		// A null projection returns every column in table order.
		return db.query(TABLE_NAME, null, column + "=?", new String[] { value },
				null, null, null);
	}

	/**
	 * 省份名称，如“上海市”；找不到时为null
	 */
	public String getProvinceName(String provinceid) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(PROVINCE_TABLE, new String[] { "province_name" },
				"provinceid=?", new String[] { provinceid == null ? "" : provinceid },
				null, null, null);
		String name = null;
		// If several rows share the id, only the first is used.
		if (cursor.moveToFirst()) {
			name = cursor.getString(0);
		}
		cursor.close();
		return name;
	}
}
