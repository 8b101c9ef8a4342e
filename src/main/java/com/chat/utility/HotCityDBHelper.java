/*
 * Manages the "hothotelcity" table in "bestsou.db", the same file name that
 * Global.initStaticDataBase copies into. Each method opens the database through the
 * SQLiteOpenHelper getters and runs a single statement. The name constants and *_INDEX constants
 * describe the table that onCreate builds. Because select passes a null projection, returned
 * cursors list all columns in table order, so cursor positions match the *_INDEX values.
 */
package com.chat.utility;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HotCityDBHelper extends SQLiteOpenHelper {

	public static final String ID = "_id";
	public static final int ID_INDEX = 0;
	public static final String CITY_NAME = "city_name";
	public static final int CITY_NAME_INDEX = 1;
	public static final String CITY_CODE = "city_code";
	public static final int CITY_CODE_INDEX = 2;
	public static final String ENGLISH_NAME = "english_name";
	public static final int ENGLISH_NAME_INDEX = 3;
	public static final String LOCATION = "location";
	public static final int LOCATION_INDEX = 4;
	public static final String NATION = "nation";
	public static final int NATION_INDEX = 5;
	/**
	 * Every index must match the column's position in the onCreate statement. Reordering either
	 * one without the other makes cursor reads return the wrong column.
	 */
	public static final int FIRST_LETTER_INDEX = 6;
	public static final String FIRST_LETTER = "first_letter";
	public static final int PROVINCE_ID_INDEX = 7;
	public static final String PROVINCE_ID = "provinceid";
	public static final int CITY_ID_INDEX = 8;
	public static final String CITY_ID = "cityid";
	

	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_NAME = "hothotelcity";

	/**
	 * Null means no ORDER BY clause. Same-package code can set this before calling select, for
	 * example to FIRST_LETTER.
	 */
	String orderby = null;

	public HotCityDBHelper(Context context) {
		super(context, "bestsou.db", null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + CITY_NAME
				+ " TEXT," + CITY_CODE + " TEXT," + ENGLISH_NAME + " TEXT,"
				+ LOCATION + " TEXT," + NATION + " TEXT, " + FIRST_LETTER
				+ " TEXT, " + PROVINCE_ID + " TEXT, " + CITY_ID + " TEXT);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading drops the table, so every stored row is lost and the table is rebuilt empty.
		db.execSQL("drop table if exists " + TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Deleting an id that does not exist removes nothing and raises no error.
	 */
	public void delete(int id) throws SQLException {
		SQLiteDatabase db = getWritableDatabase();
		String whereClause = ID + " = ?";
		String[] whereArgs = { Integer.toString(id) };
		db.delete(TABLE_NAME, whereClause, whereArgs);
	}

	public void deleteAll() throws SQLException {
		SQLiteDatabase db = getWritableDatabase();
		db.delete(TABLE_NAME, null, null);
	}

	public long insert(String cityname, String citycode, String englishname,
			String location, String nation, String firstletter,
			String provinceid, String cityid) throws SQLException {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(CITY_NAME, cityname);
		values.put(CITY_CODE, citycode);
		values.put(ENGLISH_NAME, englishname);
		values.put(LOCATION, location);
		values.put(NATION, nation);
		values.put(FIRST_LETTER, firstletter);
		values.put(PROVINCE_ID, provinceid);
		values.put(CITY_ID, cityid);
		// SQLiteDatabase.insert returns the new row id, or -1 on failure. Null arguments are
		// stored as SQL NULL.
		return db.insert(TABLE_NAME, null, values);
	}

	public Cursor select() throws SQLException {
		SQLiteDatabase db = getReadableDatabase();
		return db.query(TABLE_NAME, null, null, null, null, null, orderby);
	}

	/**
	 * The column name is joined into the WHERE text, so it must be a real column such as
	 * CITY_NAME; only the value is bound as an argument. The caller must close the returned
	 * cursor.
	 */
	public Cursor select(String column, String value) throws SQLException {
		SQLiteDatabase db = getReadableDatabase();
		String[] selectionArgs = { value };
		return db.query(TABLE_NAME, null, column + "=?", selectionArgs, null,
				null, orderby);
	}
}
