/*
 * Holds the POI results of one query and the query text that produced them, tagged with the PoiWap
 * layout type.
 */
package com.chat.va.poi;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.util.ArrayList;

public class ChatItemPoi extends ChatItemBase {

	public ChatItemPoi() {
		 this._chatLayoutType = ChatLayoutType.PoiWap;
	}
	private String _orginalQuery;
	public String get_orginalQuery() {
		return _orginalQuery;
	}

	public void set_orginalQuery(String _orginalQuery) {
		this._orginalQuery = _orginalQuery;
	}
	private ArrayList<PoiContent> poiList;
	public ArrayList<PoiContent> getPoiList() {
		return poiList;
	}

	public void setPoiList(ArrayList<PoiContent> poiList) {
		this.poiList = poiList;
	}

}
