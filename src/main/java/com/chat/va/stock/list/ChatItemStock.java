/*
 * Chat item of layout type StockInfo carrying the stocks parsed from a multi-result response and
 * the query that produced it. StockScheduleChannel sets both. The list is null when no stock
 * category matched, a case ChatItemStockView handles.
 */
package com.chat.va.stock.list;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.stock.StockContent;

import java.util.ArrayList;

public class ChatItemStock  extends ChatItemBase
{
	private ArrayList<StockContent> stockList;
	private String originalQuery;
	public ChatItemStock()
	{
		_chatLayoutType = ChatLayoutType.StockInfo;
	}
	public ArrayList<StockContent> getStockList()
	{
		return stockList;
	}
	public String getOriginalQuery()
	{
		return originalQuery;
	}
	public void setOriginalQuery(String originalQuery)
	{
		this.originalQuery = originalQuery;
	}
	public void setStockList(ArrayList<StockContent> stockList)
	{
		this.stockList = stockList;
	}
	

}
