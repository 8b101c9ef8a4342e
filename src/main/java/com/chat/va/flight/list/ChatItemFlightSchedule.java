/*
 * Carries the flight rows for one chat entry under ChatLayoutType.FlightSchedule, together with
 * the query that produced them, so the full list can be opened for that same query.
 */
package com.chat.va.flight.list;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.util.LinkedList;

public class ChatItemFlightSchedule extends ChatItemBase {
	
	private String orginalQuery;

	public ChatItemFlightSchedule()
	{
		this._chatLayoutType=ChatLayoutType.FlightSchedule;
	}
	
	public String getOrginalQuery() {
		return orginalQuery;
	}


	public void setOrginalQuery(String orginalQuery) {
		this.orginalQuery = orginalQuery;
	}
	
	/**
	 * Stays null until setFlightList is called; items built by FlightScheduleChannel always
	 * receive a non-empty list.
	 */
	private  LinkedList<FlightListContent> flightList;


	public LinkedList<FlightListContent> getFlightList() {
		return flightList;
	}


	public void setFlightList(LinkedList<FlightListContent> flightList) {
		this.flightList = flightList;
	}
}
