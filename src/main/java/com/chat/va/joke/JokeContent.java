/*
 * One joke: its text, like count, query, next post key and liked flag.
 */
package com.chat.va.joke;

public class JokeContent {
	public String content;
	public int number;
	public String queryString;
	public String nextPost;
	public Boolean like;
}
