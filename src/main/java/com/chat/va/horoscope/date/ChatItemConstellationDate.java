/*
 * Data holder for a sign-by-date chat item; its constructor sets the ConstellationDate layout
 * type. Name, content and today's link have getters and setters. The date region has a setter but
 * no getter.
 */
package com.chat.va.horoscope.date;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

/**
 * The sign that a date falls in, with the link to its fortune for today.
 */
public class ChatItemConstellationDate extends ChatItemBase{

	private String _name;
	private String _content;
	private String _todayLink;
	private String _dateRegion;

	public ChatItemConstellationDate(){
		_chatLayoutType = ChatLayoutType.ConstellationDate;
	}
	public String get_name() {
		return _name;
	}
	public void set_name(String _name) {
		this._name = _name;
	}
	public String get_content() {
		return _content;
	}
	public void set_content(String _content) {
		this._content = _content;
	}
	public String get_todayLink() {
		return _todayLink;
	}
	public void set_todayLink(String _todayLink) {
		this._todayLink = _todayLink;
	}
	public void set_dateRegion(String _dateRegion) {
		this._dateRegion = _dateRegion;
	}
}
