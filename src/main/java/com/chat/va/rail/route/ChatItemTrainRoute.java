/*
 * Holds one parsed train route for the chat list: the train number, the start and end station, and
 * a list of stop rows. TrainRouteChannel fills it from a response, and ChatItemTrainRouteView and
 * TrainRouteActivity read it back for display.
 */
package com.chat.va.rail.route;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.io.Serializable;
import java.util.ArrayList;

public class ChatItemTrainRoute extends ChatItemBase implements Serializable
{
	/**
	 * Fixed so that an instance put in intent extras can be read back, as TrainRouteActivity does
	 * under the key "data".
	 */
	private static final long serialVersionUID = 6l;
	
	public ChatItemTrainRoute()
	{
		// Same layout type that ChatItemTrainRouteView sets, which links this item to that view.
		_chatLayoutType=ChatLayoutType.TrainRoute;
	}
	
	/**
	 * Stays null until setStationList is called. TrainRouteChannel sets it only for railinfo3
	 * results.
	 */
	private ArrayList<TrainRouteContent> stationList;
	
	private String trainNumber;
	
	private String startStation;
	
	private String endStation;
	
	public void setStationList(ArrayList<TrainRouteContent> stationList) 
	{
		this.stationList = stationList;
	}

	public ArrayList<TrainRouteContent> getStationList() 
	{
		return this.stationList;
	}
	
	public void setTrainNumber(String trainNumber) 
	{
		this.trainNumber = trainNumber;
	}

	public String getTrainNumber() 
	{
		return trainNumber;
	}

	public String getStartStation() 
	{
		return startStation;
	}

	public void setStartStation(String startStation) 
	{
		this.startStation = startStation;
	}

	public String getEndStation() 
	{
		return endStation;
	}

	public void setEndStation(String endStation) 
	{
		this.endStation = endStation;
	}
}
