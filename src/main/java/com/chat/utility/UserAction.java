/*
 * Integer action codes; ExchangeDetailActivity sends search, as text, with its event log.
 */
package com.chat.utility;

/**
 * Action codes.
 */
public class UserAction {
	public static final int search = 101;
	
	public static final int click = 102;
	
	public static final int call = 103;

	public static final int sms = 104;
}
