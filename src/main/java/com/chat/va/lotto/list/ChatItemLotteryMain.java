/*
 * Holds the lotteries of one category as ChatItemLotterySingle entries for the LotteryMain layout;
 * LotteryMainChannel fills it unless the category yields exactly one lottery.
 */
package com.chat.va.lotto.list;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.lotto.ChatItemLotterySingle;

import java.util.LinkedList;

public class ChatItemLotteryMain extends ChatItemBase
{
	private LinkedList<ChatItemLotterySingle> list;

	public ChatItemLotteryMain()
	{
		_chatLayoutType = ChatLayoutType.LotteryMain;
	}

	public LinkedList<ChatItemLotterySingle> getList()
	{
		return list;
	}

	public void setList(LinkedList<ChatItemLotterySingle> list)
	{
		this.list = list;
	}
}
