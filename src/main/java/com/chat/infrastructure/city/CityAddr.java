/*
 * Holds one row of the city list as strings. CityChangeActivity fills it from a database cursor or
 * makes a letter header row with it, and CityListAdapter and the autocomplete read it back. Fields
 * no caller has set stay null.
 */
package com.chat.infrastructure.city;

public class CityAddr {
	String airportCode;
	String airportName;
	String cityid;
	String englishName;
	String englishNameEx;
	/**
	 * For header rows this is the letter shown; hot-city rows store "1" here.
	 */
	String firstLetter;
	String hot;
	/**
	 * Display name of the city, or "-1" for a letter header row, whose only other set field is
	 * firstLetter.
	 */
	String location;
	String nation;
	String provinceid;

	public String getAirportCode() {
		return airportCode;
	}

	public String getAirportName() {
		return airportName;
	}

	public String getCityid() {
		return cityid;
	}

	public String getEnglishName() {
		return englishName;
	}

	public String getEnglishNameEx() {
		return englishNameEx;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public String getHot() {
		return hot;
	}

	public String getLocation() {
		return location;
	}

	public String getNation() {
		return nation;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setAirportCode(String airportCode) {
		this.airportCode = airportCode;
	}

	public void setAirportName(String airportName) {
		this.airportName = airportName;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}

	public void setEnglishNameEx(String englishNameEx) {
		this.englishNameEx = englishNameEx;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public void setProvinceid(String provinceid) {
		this.provinceid = provinceid;
	}
}
