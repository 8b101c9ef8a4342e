/*
 * One stop row of a route: a station name and an arrival time, both set by TrainRouteChannel and
 * shown by SubRouteAdapter.
 */
package com.chat.va.rail.route;

public class TrainRouteContent 
{
	private String _station;//站点名称
	private String _arriveTime;//到达时间
	
	public String get_station()
	{
		return _station;
	}
	public void set_station(String _station)
	{
		this._station = _station;
	}

	public String get_arriveTime()
	{
		return _arriveTime;
	}
	public void set_arriveTime(String _arriveTime)
	{
		this._arriveTime = _arriveTime;
	}
	
}
