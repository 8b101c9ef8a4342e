/*
 * Holds the weather index values for one location and date as plain strings, filled by
 * WeatherIndexChannel and read by ChatItemWeatherIndexView and WeatherDetailActivity. Each setter
 * stores the text exactly as given, and a field whose property never appeared in the reply stays
 * null.
 */
package com.chat.va.weather.index;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

public class ChatItemWeatherIndex extends ChatItemBase {
	/**
	 * Kept as the raw date text from the reply, not reformatted.
	 */
	private String currentDate;
	private String currentLocation;
	private String wearingRate;
	private String coldRate;
	private String shinningRate;
	private String washRate;
	private String roadRate;
	private String zwxRate;
	private String comfortRate;
	private String airRate;
	
	
	
	public ChatItemWeatherIndex() {
		super();
		// WeatherIndexMsg is the same layout type that ChatItemWeatherIndexView declares for
		// itself.
		this._chatLayoutType = ChatLayoutType.WeatherIndexMsg;
	}

	public String getCurrentDate() {
		return currentDate;
	}

	public void setCurrentDate(String currentDate) {
		this.currentDate = currentDate;
	}

	public String getCurrentLocation() {
		return currentLocation;
	}

	public void setCurrentLocation(String currentLocation) {
		this.currentLocation = currentLocation;
	}

	public String getWearingRate() {
		return wearingRate;
	}

	public void setWearingRate(String wearingRate) {
		this.wearingRate = wearingRate;
	}

	public String getColdRate() {
		return coldRate;
	}

	public void setColdRate(String coldRate) {
		this.coldRate = coldRate;
	}

	public String getShinningRate() {
		return shinningRate;
	}

	public void setShinningRate(String shinningRate) {
		this.shinningRate = shinningRate;
	}

	public String getWashRate() {
		return washRate;
	}

	public void setWashRate(String washRate) {
		this.washRate = washRate;
	}

	public String getRoadRate() {
		return roadRate;
	}

	public void setRoadRate(String roadRate) {
		this.roadRate = roadRate;
	}

	public String getZwxRate() {
		return zwxRate;
	}

	public void setZwxRate(String zwxRate) {
		this.zwxRate = zwxRate;
	}

	public String getComfortRate() {
		return comfortRate;
	}

	public void setComfortRate(String comfortRate) {
		this.comfortRate = comfortRate;
	}

	public String getAirRate() {
		return airRate;
	}

	public void setAirRate(String airRate) {
		this.airRate = airRate;
	}
	
}
