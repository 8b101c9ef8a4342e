/*
 * Holds one lottery's card data for the chat list: its type text, the draws parsed for it and a
 * flag telling the view whether a more-history button applies. The constructor tags the item with
 * the LotterySingle layout so that it pairs with ChatItemLotterySingleView.
 */
package com.chat.va.lotto;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.lotto.list.LotteryContent;

import java.util.ArrayList;

public class ChatItemLotterySingle extends ChatItemBase
{
	// 彩票种类
	private String content;
	// uper5:超过5期，表示查看更多有入口，反之隐藏
	private LotteryEntrance entrance;
	// 彩票开奖列表
	private ArrayList<LotteryContent> list;

	public ChatItemLotterySingle()
	{
		_chatLayoutType = ChatLayoutType.LotterySingle;
	}

	public String getContent()
	{
		return content;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public LotteryEntrance getEntrance()
	{
		return entrance;
	}

	public void setEntrance(LotteryEntrance entrance)
	{
		this.entrance = entrance;
	}

	public ArrayList<LotteryContent> getList()
	{
		return list;
	}

	public void setList(ArrayList<LotteryContent> list)
	{
		this.list = list;
	}
	/**
	 * LotteryMainChannel sets this from the reported lottery count: uper5 when the count is above
	 * 5, under5 otherwise.
	 */
	public enum LotteryEntrance
	{
		under5,uper5	
	}
}
