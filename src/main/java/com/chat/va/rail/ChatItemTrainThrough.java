/*
 * Data holder for a single train chat item; its constructor sets the TrainThrough layout type.
 * Every field is a plain string replaced by its setter, except content, which setContent appends
 * to. Calling setContent with "a" then "b" leaves "ab", so any separator must come with the
 * argument. content has no getter here. query holds the follow-up query for the train's route.
 */
package com.chat.va.rail;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

/**
 * 车次查询，item: one train, with the query of its route in query. trainType starts as "" because
 * the view tests it with contains.
 */
public class ChatItemTrainThrough extends ChatItemBase
{
	/**
	 * Starts as "", so the first append does not put "null" in front of the text.
	 */
	private String content = "";//全部属性文本
	private String trainNumber;//车次
	/**
	 * The other fields start null, and a view must check them before use.
	 */
	private String trainType = "";//类型
	private String startLocation;//出发地
	private String startTime;//出发时间
	private String endLocation;//到达地
	private String endTime;//到达时间
	private String totalTime;//耗时
	private String distance;//距离
	private String first;//一等座
	private String second;//二等座
	private String query;//下一步查询

	public ChatItemTrainThrough()
	{
		_chatLayoutType = ChatLayoutType.TrainThrough;
	}

	/**
	 * Appends one "name：text" line, since the channel calls it once per property.
	 */
	public void setContent(String content)
	{
		// Nothing ever clears content, so starting over needs a fresh object.
		this.content += content;
	}

	public String getTrainNumber()
	{
		return trainNumber;
	}

	public void setTrainNumber(String trainNumber)
	{
		this.trainNumber = trainNumber;
	}

	public String getTrainType()
	{
		return trainType;
	}

	public void setTrainType(String trainType)
	{
		this.trainType = trainType;
	}

	public String getStartLocation()
	{
		return startLocation;
	}

	public void setStartLocation(String startLocation)
	{
		this.startLocation = startLocation;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndLocation()
	{
		return endLocation;
	}

	public void setEndLocation(String endLocation)
	{
		this.endLocation = endLocation;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public String getTotalTime()
	{
		return totalTime;
	}

	public void setTotalTime(String totalTime)
	{
		this.totalTime = totalTime;
	}

	public String getDistance()
	{
		return distance;
	}

	public void setDistance(String distance)
	{
		this.distance = distance;
	}

	public String getFirst()
	{
		return first;
	}

	public void setFirst(String first)
	{
		this.first = first;
	}

	public String getSecond()
	{
		return second;
	}

	public void setSecond(String second)
	{
		this.second = second;
	}

	public String getQuery()
	{
		return query;
	}

	public void setQuery(String query)
	{
		this.query = query;
	}
}
