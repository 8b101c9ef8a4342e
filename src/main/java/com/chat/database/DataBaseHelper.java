/*
 * Opens the SQLite file searchnum.db holding the query history table, shared as one process-wide
 * instance.
 */
package com.chat.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "searchnum.db";

	private static final int DATABASE_VERSION = 1;

	private static DataBaseHelper dbHelper;

	private DataBaseHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Lazily creates the single instance under a lock; the Context from the first call is the one
	 * kept.
	 */
	public static DataBaseHelper getInstance(Context context) {
		synchronized (DB_NAME) {
			if (dbHelper == null) {
				dbHelper = new DataBaseHelper(context);
			}
			return dbHelper;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The table name must equal DatabaseConfig.QUERY_TABLE, which QueryHistory uses for every
		// read and write.
		String sql = "CREATE TABLE t_query_history(id INTEGER PRIMARY KEY autoincrement,userid TEXT,userquery TEXT , time TEXT )";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w("a", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
		// Any version change drops the table and recreates it, so stored history is lost.
		db.execSQL("DROP TABLE IF EXISTS t_query_history");
		onCreate(db);
	}

}
