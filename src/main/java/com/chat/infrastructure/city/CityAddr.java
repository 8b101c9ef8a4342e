package com.chat.infrastructure.city;

/**
 * One row of the city list. A row whose location is "-1" is a letter header and carries only
 * firstLetter. Fields stay as the strings read from the cursor.
 */
public class CityAddr {
	String airportCode;
	String airportName;
	String cityid;
	String englishName;
	String englishNameEx;
	String firstLetter;
	String hot;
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

	public void setAirportCode(String paramString) {
		airportCode = paramString;
	}

	public void setAirportName(String paramString) {
		airportName = paramString;
	}

	public void setCityid(String paramString) {
		cityid = paramString;
	}

	public void setEnglishName(String paramString) {
		englishName = paramString;
	}

	public void setEnglishNameEx(String paramString) {
		englishNameEx = paramString;
	}

	public void setFirstLetter(String paramString) {
		firstLetter = paramString;
	}

	public void setHot(String paramString) {
		hot = paramString;
	}

	public void setLocation(String paramString) {
		location = paramString;
	}

	public void setNation(String paramString) {
		nation = paramString;
	}

	public void setProvinceid(String paramString) {
		provinceid = paramString;
	}
}
