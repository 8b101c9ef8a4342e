/*
 * Holds one StockContent as a chat item of layout type StockSingle; StockScheduleChannel creates
 * it when a stock category returns exactly one item, and ChatItemStockSingleView renders it.
 */
package com.chat.va.stock;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

public class ChatItemStockSingle extends ChatItemBase
{
	private StockContent stock;
	public ChatItemStockSingle()
	{
		_chatLayoutType = ChatLayoutType.StockSingle;
	}
	public StockContent getStock()
	{
		return stock;
	}
	public void setStock(StockContent stock)
	{
		this.stock = stock;
	}
	

}
