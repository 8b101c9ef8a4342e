/*
 * Parses the lottery JSON reply held in _JsonResult into chat items. For each category whose name
 * and entrance map to ChannelType.lotto1, it reads each item's property list and gathers issue
 * numbers, draw dates and results in reply order. It pairs these by index into LotteryContent
 * draws and wraps them in a ChatItemLotterySingle. A category's lotteries go into a
 * ChatItemLotteryMain, except that a category yielding one lottery returns that single item at
 * once. A status other than 200, or any JSONException, yields null.
 */
package com.chat.va.lotto.list;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.va.lotto.ChatItemLotterySingle;

import java.util.ArrayList;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryMainChannel extends ChannelBase
{
	@Override
	public ChatItemBase GetChatItem()
	{
		ChatItemLotteryMain chatItem = null;
		try
		{
			JSONObject json = new JSONObject(_JsonResult);
			JSONObject response = json.getJSONObject("Response");
			int status = response.getInt("status");
			if (status == 200)
			{
				chatItem = new ChatItemLotteryMain();
				JSONObject categories = response.getJSONObject("Categories");
				JSONArray category = categories.getJSONArray("Category");
				for (int i = 0; i < category.length(); i++)
				{
					JSONObject category1 = category.getJSONObject(i);
					String type = category1.getString("name");
					String entrance = category1.getString("Entrance");
					ChannelType channelType = Global.GetChannelType(type,
							entrance);
					if (channelType.equals(ChannelType.lotto1))
					{
						// 彩票大类
						JSONObject Items = category1.getJSONObject("Items");
						Items.getInt("total");
						LinkedList<ChatItemLotterySingle> list = new LinkedList<ChatItemLotterySingle>();
						JSONArray Item = Items.getJSONArray("Item");
						// 大类中的彩票个体
						for (int k = 0; k < Item.length(); k++)
						{
							// 解析单个的彩票描述
							JSONObject Properties = Item.getJSONObject(k)
									.getJSONObject("Properties");
							JSONArray Property = Properties
									.getJSONArray("Property");
							int lotteryCount = 0;
							// 彩票种类
							String content = "";
							// 第N期
							ArrayList<String> dateNumberList = new ArrayList<String>();
							// 开奖日期
							ArrayList<String> dateList = new ArrayList<String>();
							// 开奖号码
							ArrayList<String> resultList = new ArrayList<String>();
							// 传送的值
							ArrayList<LotteryContent> suList = new ArrayList<LotteryContent>();
							for (int j = 0; j < Property.length(); j++)
							{
								JSONObject property = Property.getJSONObject(j);
								String name = property.getString("name");
								// The type and count names must match exactly, while issue, result
								// and date names only need to contain the key, so numbered keys of
								// one kind all collect into the same list.
								if (name.equals("彩票种类"))
								{
									content = property.getString("text");
								} else if (name.contains("彩票期号"))
								{
									dateNumberList.add(property.getString("text"));
								} else if (name.contains("开奖号码"))
								{
									resultList.add(property.getString("text"));
								} else if (name.contains("开奖日期"))
								{
									dateList.add(property.getString("text"));
								} else if(name.equals("彩票个数"))
								{
									lotteryCount = property.getInt("text");
								}
							}
							// Pairing is by index: the j-th issue number goes with the j-th date
							// and the j-th result, so each issue number needs a matching date and
							// result entry.
							for (int j = 0; j < dateNumberList.size(); j++)
							{
								String date = dateList.get(j);
								String number = dateNumberList.get(j);
								String result = resultList.get(j);
								LotteryContent lottery = new LotteryContent();
								// Draws with an empty result are left out, so suList can be
								// shorter than the issue list.
								if (result != null && !result.equals(""))
								{
									lottery.setContent(content);
									lottery.setDate(date);
									lottery.setNumber(number);
									lottery.setResult(result);
									suList.add(lottery);
								}
							}
							ChatItemLotterySingle chatItemSingle = new ChatItemLotterySingle();
							// The entrance follows the reported count, not the size of suList: a
							// count of 6 gives uper5, and a count of 5 gives under5.
							chatItemSingle.setEntrance(lotteryCount>5?ChatItemLotterySingle.LotteryEntrance.uper5:ChatItemLotterySingle.LotteryEntrance.under5);
							chatItemSingle.setContent(content);
							chatItemSingle.setList(suList);
							list.add(chatItemSingle);
						}
                        // Returning here skips later categories and the main item, so the caller
                        // gets a ChatItemLotterySingle.
                        if(list.size()==1)
                        {
                        	return list.get(0);
                        }
						// A later lotto1 category would replace this list with its own.
						chatItem.setList(list);
					}
				}
			}
		} catch (JSONException e)
		{
			Log.i("json get", "error =="+ e.getMessage());
			e.printStackTrace();
			chatItem = null;
		}
		return chatItem;
	}
}
