/*
 * Holds one constellation reading that ChatItemConStellationInfoView shows and then hands on,
 * serialized, to the detail screen. It is a plain bean: each field has a getter and a setter, and
 * no method checks or changes values.
 */
package com.chat.va.horoscope;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.horoscope.date.ConstellationQueryDay;

import java.io.Serializable;

public class ChatItemConstellationInfo extends ChatItemBase implements Serializable{

	/**
	 * Fixed so that the serialized copy put into the Intent bundle reads back as this class.
	 */
	private static final long serialVersionUID = 1L;
	private String _title;
	/**
	 * Passed to Global.getConstellType to pick the sign's icon.
	 */
	private String _name;
	/**
	 * Lines are split on "\n", and the list view shows only the first two.
	 */
	private String _content;
	private String _todayLink;
	private String _tomorrowLink;
	private String _weekLink;
	private String _monthLink;
	private String _yearLink;
	
	/**
	 * The period asked for: today, tommorrow, week, month or year.
	 */
	private ConstellationQueryDay _queryType;
	
	/**
	 * Uses the ConstellationInfo layout type, the same one the info view declares.
	 */
	public ChatItemConstellationInfo(){
		_chatLayoutType = ChatLayoutType.ConstellationInfo;

	}
	public String get_title() {
		return _title;
	}
	public void set_title(String _title) {
		this._title = _title;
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
	public String get_tomorrowLink() {
		return _tomorrowLink;
	}
	public void set_tomorrowLink(String _tomorrowLink) {
		this._tomorrowLink = _tomorrowLink;
	}
	public String get_weekLink() {
		return _weekLink;
	}
	public void set_weekLink(String _weekLink) {
		this._weekLink = _weekLink;
	}
	public String get_monthLink() {
		return _monthLink;
	}
	public void set_monthLink(String _monthLink) {
		this._monthLink = _monthLink;
	}
	public String get_yearLink() {
		return _yearLink;
	}
	public void set_yearLink(String _yearLink) {
		this._yearLink = _yearLink;
	}
	public ConstellationQueryDay get_queryType() {
		return _queryType;
	}
	public void set_queryType(ConstellationQueryDay _queryType) {
		this._queryType = _queryType;
	}
	
}
