/*
 * Holds one flight row as plain strings. FlightScheduleChannel fills the annotated fields from a
 * map of property names to text via ChatItemHelper.FillData2Entity, and it sets leaveWithPort,
 * arriveWithPort and queryLink itself. SubFlightScheduleAdapter displays airNo, leaveWithPort and
 * arriveWithPort. The class is Serializable so that whole rows can be put into a Bundle for
 * FlightDetailActivity.
 */
package com.chat.va.flight.list;

import com.chat.utility.Reflect2FllData.CHNameInJSON;

import java.io.Serializable;

public class FlightListContent implements Serializable{

	/**
	 * 机票列表项
	 */
	private static final long serialVersionUID = 8L;
	private String title;
	/**
	 * Each CH label in this class is two to four characters long, which fits within the
	 * under-five-character limit the channel applies to property names before building the map.
	 */
	@CHNameInJSON(CH="航班") 
	private String airNo;
	@CHNameInJSON(CH="机型") 
	private String airType;
	@CHNameInJSON(CH="出发地") 
	private String fromCity;
	@CHNameInJSON(CH="出发机场") 
	private String fromCityPort;
	@CHNameInJSON(CH="到达地") 
	private String toCity;
	@CHNameInJSON(CH="到达机场") 
	private String toCityPort;
	@CHNameInJSON(CH="起飞时间") 
	private String leaveTime;
	@CHNameInJSON(CH="到达时间") 
	private String arriveTime;
	/**
	 * These two fields are not annotated. The channel sets them from the two halves of the time
	 * token in the item's Title, and the list rows display them.
	 */
	private String leaveWithPort;
	private String arriveWithPort;
	@CHNameInJSON(CH="每周") 
	private String  weekly;
	@CHNameInJSON(CH="价格") 
	private String price;
	@CHNameInJSON(CH="航空公司") 
	private String company;
	/**
	 * Holds the part of the item's href after its first '='. It is passed as "query" to
	 * FlightDetailActivity.
	 */
	private String queryLink;
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAirNo() {
		return airNo;
	}
	public void setAirNo(String airNo) {
		this.airNo = airNo;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getFromCity() {
		return fromCity;
	}
	public void setFromCity(String fromCity) {
		this.fromCity = fromCity;
	}
	public String getFromCityPort() {
		return fromCityPort;
	}
	public void setFromCityPort(String fromCityPort) {
		this.fromCityPort = fromCityPort;
	}
	public String getToCity() {
		return toCity;
	}
	public void setToCity(String toCity) {
		this.toCity = toCity;
	}
	public String getToCityPort() {
		return toCityPort;
	}
	public void setToCityPort(String toCityPort) {
		this.toCityPort = toCityPort;
	}
	public String getLeaveTime() {
		return leaveTime;
	}
	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}
	public String getArriveTime() {
		return arriveTime;
	}
	public void setArriveTime(String arriveTime) {
		this.arriveTime = arriveTime;
	}
	public String getWeekly() {
		return weekly;
	}
	public void setWeekly(String weekly) {
		this.weekly = weekly;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getAirType() {
		return airType;
	}
	public void setAirType(String airType) {
		this.airType = airType;
	}
	public String getQueryLink() {
		return queryLink;
	}
	public void setQueryLink(String queryLink) {
		this.queryLink = queryLink;
	}
	public String getLeaveWithPort() {
		return leaveWithPort;
	}
	public void setLeaveWithPort(String leaveWithPort) {
		this.leaveWithPort = leaveWithPort;
	}
	public String getArriveWithPort() {
		return arriveWithPort;
	}
	public void setArriveWithPort(String arriveWithPort) {
		this.arriveWithPort = arriveWithPort;
	}
}
