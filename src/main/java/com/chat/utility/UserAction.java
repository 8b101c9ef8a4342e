package com.chat.utility;

/**
 * Action codes. ExchangeDetailActivity sends 101, the search value, as a literal.
 */
public class UserAction {
	public static final int search = 101;
	
	public static final int click = 102;
	
	public static final int call = 103;

	public static final int sms = 104;
}
