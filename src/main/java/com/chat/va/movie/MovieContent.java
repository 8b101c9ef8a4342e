/*
 * Holds one movie choice from a multi-match search: its title, the follow-up query cut from its
 * link, and the user's original query.
 */
package com.chat.va.movie;

public class MovieContent {
	private String movieName;
	private String nextQuery;
	private String queryString;

	public String getMovieName() {
		return movieName;
	}

	public void setMovieName(String movieName) {
		this.movieName = movieName;
	}

	public String getNextQuery() {
		return nextQuery;
	}

	public void setNextQuery(String nextQuery) {
		this.nextQuery = nextQuery;
	}

	public String getQueryString() {
		return queryString;
	}

	public void setQueryString(String queryString) {
		this.queryString = queryString;
	}
}
