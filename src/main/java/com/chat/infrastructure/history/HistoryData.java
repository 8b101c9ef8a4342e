/*
 * Plain holder for one query history entry: id, query text, user id and time, all set by the
 * constructor and changeable through setters. The time is kept as a string exactly as given.
 */
package com.chat.infrastructure.history;

/**
 * One row of t_query_history.
 */
public class HistoryData {

	private int id;
	private String queryData;
	private String userid;
	private String time;

	public HistoryData(int id, String queryData, String userid, String time) {
		this.id = id;
		this.queryData = queryData;
		this.userid = userid;
		this.time = time;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getQueryData() {
		return queryData;
	}

	public void setQueryData(String queryData) {
		this.queryData = queryData;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
