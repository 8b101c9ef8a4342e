/*
 * Holds one stock-ranking chat entry: the query text that produced it and the parsed stock list,
 * tagged with the StockRankInfo layout type so it pairs with the matching ranking view.
 */
package com.chat.va.stock.rank;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.stock.StockContent;

import java.util.ArrayList;

public class ChatItemStockRank extends ChatItemBase{
	private String originalQuery;
	/**
	 * Stays null until setStockList is called.
	 */
	private ArrayList<StockContent> stockList;
	
	public ChatItemStockRank(){
		this._chatLayoutType=ChatLayoutType.StockRankInfo;
	}

	public String getOriginalQuery() {
		return originalQuery;
	}

	public void setOriginalQuery(String originalQuery) {
		this.originalQuery = originalQuery;
	}

	public ArrayList<StockContent> getStockList() {
		return stockList;
	}

	public void setStockList(ArrayList<StockContent> stockList) {
		this.stockList = stockList;
	}
	
}
