/*
 * A mutable holder for one riddle's text, answer, like state, query and next-post link.
 */
package com.chat.va.riddle;

public class RiddleContent {
	public String content;
	public int likenumber;
	public Boolean like;
	public String answer;
	public String queryString;
	public String nextPost;
}
