/*
 * Data holder for one exchange-rate chat item. Its constructor tags the item with the
 * ExchangeContent layout type. The fields are plain get/set properties read by the detail view and
 * the list adapter. _detailContent holds the multi-line text that ExchangeRateChannel builds.
 */
package com.chat.va.exchange;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

public class ChatItemExchangeContent extends ChatItemBase {
	private String _detailContent;
	private String country; //国家
	/**
	 * Holds a drawable resource id, which SubExchangeAdapter passes to setBackgroundResource.
	 */
	private int countryflg;      //国旗
	private String exchange;//汇率

	/**
	 * nextLink starts as "" rather than null, unlike the other String fields.
	 */
	private String nextLink = "";
	
	
	/**
	 * SubExchangeAdapter shows rateO in its country view and rateR in its exchange view.
	 */
	private String rateR; 
	
	private String rateO; 
	public ChatItemExchangeContent()
	{
		_chatLayoutType = ChatLayoutType.ExchangeContent;
	}
	public String get_detailContent() {
		return _detailContent;
	}
	public void set_detailContent(String _detailContent) {
		this._detailContent = _detailContent;
	}
	
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}

	public String getExchange() {
		return exchange;
	}
	public void setExchange(String exchange) {
		this.exchange = exchange;
	}

	public String getNextLink() {
		return nextLink;
	}
	public void setNextLink(String nextLink) {
		this.nextLink = nextLink;
	}
	
	
	public String getRateR() {
		return rateR;
	}
	public void setRateR(String rateR) {
		this.rateR = rateR;
	}
	public String getRateO() {
		return rateO;
	}
	public void setRateO(String rateO) {
		this.rateO = rateO;
	}
	
	public int getCountryflg() {
		return countryflg;
	}
	public void setCountryflg(int countryflg) {
		this.countryflg = countryflg;
	}
	
	
}
