/*
 * Data holder for one flight status chat item; its constructor sets the FlightNum layout type so
 * the chat list picks the flight view. All fields are strings set one by one through setters and
 * stay null until set, so a view must allow for any missing value. Planned and actual departure
 * and arrival times are kept in separate fields, so a view can show both.
 */
package com.chat.va.flight;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

/**
 * 航班动态，item: the live status of one flight.
 */
public class ChatItemFlightNum extends ChatItemBase
{
	private String flightNumber;//航班
	private String flightCompany;//航空公司
	private String startLoc;//出发地
	private String endLoc;//到达地
	private String startTime;//预计起飞时间
	private String endTime;//预计到达时间
	private String startTimeAct;//实际起飞时间
	private String endTimeAct;//实际到达时间
	private String state;//状态
	private String date;//日期

	public ChatItemFlightNum()
	{
		// Set in the constructor, so every instance reports the FlightNum layout without any
		// setter call.
		_chatLayoutType = ChatLayoutType.FlightNum;
	}

	public String getFlightNumber()
	{
		return flightNumber;
	}

	public void setFlightNumber(String flightNumber)
	{
		this.flightNumber = flightNumber;
	}

	public String getFlightCompany()
	{
		return flightCompany;
	}

	public void setFlightCompany(String flightCompany)
	{
		this.flightCompany = flightCompany;
	}

	public String getStartLoc()
	{
		return startLoc;
	}

	public void setStartLoc(String startLoc)
	{
		this.startLoc = startLoc;
	}

	public String getEndLoc()
	{
		return endLoc;
	}

	public void setEndLoc(String endLoc)
	{
		this.endLoc = endLoc;
	}

	public String getStartTime()
	{
		return startTime;
	}

	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}

	public String getEndTime()
	{
		return endTime;
	}

	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}

	public String getStartTimeAct()
	{
		return startTimeAct;
	}

	public void setStartTimeAct(String startTimeAct)
	{
		this.startTimeAct = startTimeAct;
	}

	public String getEndTimeAct()
	{
		return endTimeAct;
	}

	public void setEndTimeAct(String endTimeAct)
	{
		this.endTimeAct = endTimeAct;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}
}
