/*
 * Holds one train schedule answer for the chat list: the query text it came from and the parsed
 * train rows, which the schedule view and the paging list read back through the getters.
 */
package com.chat.va.rail.list;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.util.LinkedList;

/**
 * 火车班次分析，item
 */
public class ChatItemTrainSchedule extends ChatItemBase
{
	/**
	 * 用来查询的word
	 */
	private String _orginalQuery;
	
	//车次列表
	private LinkedList<TrainListContent> ary_TrainList;
	
	public ChatItemTrainSchedule()
	{
		// Ties this item to the train schedule layout type, the same type the view class sets.
		_chatLayoutType=ChatLayoutType.TrainSchedule;//按照聊天方式显示
	}

	/***********************************************************************/
	
	public String get_orginalQuery() {
		return _orginalQuery;
	}

	public void set_orginalQuery(String _orginalQuery) {
		this._orginalQuery = _orginalQuery;
	}

    public LinkedList<TrainListContent> getAry_TrainList() {
		return ary_TrainList;
	}

	public void setAry_TrainList(LinkedList<TrainListContent> ary_TrainList) {
		this.ary_TrainList = ary_TrainList;
	}

}
