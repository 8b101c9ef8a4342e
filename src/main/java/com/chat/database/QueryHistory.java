/*
 * Reads and writes per-user query history rows through the shared DataBaseHelper. Each method
 * catches every exception and reports failure as a return value: -1 for clearAll and insert, null
 * for the get methods, while an empty result set gives an empty list.
 */
package com.chat.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.chat.infrastructure.history.HistoryData;

import java.util.LinkedList;

public class QueryHistory
{
	private DataBaseHelper dbHelper;

	private Context context;

	public QueryHistory(Context context)
	{
		this.context = context;
		dbHelper = DataBaseHelper.getInstance(context);
	}

	/**
	 * Returns the number of rows deleted for this user, or -1 if the database call threw.
	 */
	public int clearAll(String userid)
	{
		int res = -1;
		try
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			String where = "userid=?";
			res = db.delete(DatabaseConfig.QUERY_TABLE, where, new String[] { String.valueOf(userid) });
		}
		catch (Exception e)
		{}
		return res;
	}

	/**
	 * Returns the new row id, or -1 when insertion fails or throws; the id comes from the table's
	 * autoincrement column.
	 */
	public long insert(HistoryData item)
	{
		long id = -1;
		try
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			ContentValues contentValues = new ContentValues();
			contentValues.put("userid", item.getUserid());
			contentValues.put("userquery", item.getQueryData());
			contentValues.put("time", item.getTime());

			id = db.insert(DatabaseConfig.QUERY_TABLE, null, contentValues);
		}
		catch (Exception e)
		{}
		return id;
	}

	/**
	 * 获取历史记录
	 */
	public LinkedList<HistoryData> get(String userid,int currentId)
	{
		LinkedList<HistoryData> history = null;
		try
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Returns this user's rows with id below currentId in ascending id order; for example
			// currentId 10 yields rows with ids up to 9, lowest first.
			Cursor cursor = db.query(DatabaseConfig.QUERY_TABLE, null, "userid = ? and id < "+currentId,new String[] { String.valueOf(userid) }, null, null, "id asc");

			history = new LinkedList<HistoryData>();
			while (cursor.moveToNext())
			{

				// Placeholder values are overwritten from the cursor columns just below.
				HistoryData p = new HistoryData(0, null, null, null);
				p.setId(cursor.getInt(cursor.getColumnIndex("id")));
				p.setUserid(cursor.getString(cursor.getColumnIndex("userid")));

				p.setQueryData(cursor.getString(cursor.getColumnIndex("userquery")));
				p.setTime(cursor.getString(cursor.getColumnIndex("time")));
				history.add(p);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			history = null;
		}
		return history;
	}
	/**
	 * 获取历史记录
	 */
	public LinkedList<HistoryData> get(String userid)
	{
		LinkedList<HistoryData> history = null;
		try
		{
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Same as the paged overload but with no id limit, so all of the user's rows come
			// back.
			Cursor cursor = db.query(DatabaseConfig.QUERY_TABLE, null, "userid = ?",new String[] { String.valueOf(userid) }, null, null, "id asc");

			history = new LinkedList<HistoryData>();
			while (cursor.moveToNext())
			{

				HistoryData p = new HistoryData(0, null, null, null);
				p.setId(cursor.getInt(cursor.getColumnIndex("id")));
				p.setUserid(cursor.getString(cursor.getColumnIndex("userid")));

				p.setQueryData(cursor.getString(cursor.getColumnIndex("userquery")));
				p.setTime(cursor.getString(cursor.getColumnIndex("time")));
				history.add(p);
			}
			cursor.close();
		}
		catch (Exception e)
		{
			history = null;
		}
		return history;
	}
}
