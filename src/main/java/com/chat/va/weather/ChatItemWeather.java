/*
 * Carries one weather answer as plain strings for three periods: previous, current and next. Each
 * period has a time, high and low temperatures, a status and a second status, and a wind and a
 * wind level. The item also holds the day, the location and currentIndex, which the view passes on
 * as the detail screen's querylink. The constructor tags the item with WeatherInfoMsg, so it pairs
 * with ChatItemWeatherInfoView, which reads these fields and joins some of them for display.
 */
package com.chat.va.weather;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

public class ChatItemWeather extends ChatItemBase {
    /**
     * The template fields default to 0 and null, unlike the string fields below, which all start
     * as "".
     */
    private int templateID;
    private String templateName;
    /**
     * Every display string starts as "", so the view can call equals on it and concatenate it
     * before any setter has run.
     */
    private String currentDay="";
    private String location="";
    /**
     * Temperatures are stored as text with any unit included, since the view shows currentHigh and
     * currentLow unchanged.
     */
    private String currentHigh="";
    private String currentLow="";
    private String currentTime="";
    /**
     * prevTime and nextTime label the neighbouring periods shown beside the current one.
     */
    private String prevTime="";
    private String nextTime="";
    private String prevHigh="";
    private String prevLow="";
    private String nextHigh="";
    private String nextLow="";
    private String currentStatus="";
    /**
     * When this is "", the view shows only currentStatus; otherwise it shows both, joined by a
     * hyphen.
     */
    private String currentStatusAfter="";
    private String currentWind="";
    /**
     * The view appends this directly after currentWind, with no separator.
     */
    private String currentWindLevel="";
    private String prevStatus="";
    /**
     * Spelled with a lowercase s, as is nextstatusAfter, so their accessors are getPrevstatusAfter
     * and getNextstatusAfter. When either is "", the view clears that period's second icon.
     */
    private String prevstatusAfter="";
    private String prevWind="";
    private String prevWindLevel="";
    private String nextStatus="";
    private String nextstatusAfter="";
    private String nextWind="";
    private String nextWindLevel="";
    /**
     * Passed unchanged as the querylink extra when the view's next button opens
     * WeatherDetailActivity.
     */
    private String currentIndex="";
    /**
     * Only the layout type is set here; every other field keeps its default until its setter runs.
     */
    public ChatItemWeather(){
        _chatLayoutType = ChatLayoutType.WeatherInfoMsg;
    }

    public int getTemplateID() {
        return templateID;
    }

    public void setTemplateID(int templateID) {
        this.templateID = templateID;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getCurrentDay() {
        return currentDay;
    }

    public void setCurrentDay(String currentDay) {
        this.currentDay = currentDay;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getCurrentHigh() {
        return currentHigh;
    }

    public void setCurrentHigh(String currentHigh) {
        this.currentHigh = currentHigh;
    }

    public String getCurrentLow() {
        return currentLow;
    }

    public void setCurrentLow(String currentLow) {
        this.currentLow = currentLow;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getPrevTime() {
        return prevTime;
    }

    public void setPrevTime(String prevTime) {
        this.prevTime = prevTime;
    }

    public String getNextTime() {
        return nextTime;
    }

    public void setNextTime(String nextTime) {
        this.nextTime = nextTime;
    }

    public String getPrevHigh() {
        return prevHigh;
    }

    public void setPrevHigh(String prevHigh) {
        this.prevHigh = prevHigh;
    }

    public String getPrevLow() {
        return prevLow;
    }

    public void setPrevLow(String prevLow) {
        this.prevLow = prevLow;
    }

    public String getNextHigh() {
        return nextHigh;
    }

    public void setNextHigh(String nextHigh) {
        this.nextHigh = nextHigh;
    }

    public String getNextLow() {
        return nextLow;
    }

    public void setNextLow(String nextLow) {
        this.nextLow = nextLow;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public String getCurrentStatusAfter() {
        return currentStatusAfter;
    }

    public void setCurrentStatusAfter(String currentStatusAfter) {
        this.currentStatusAfter = currentStatusAfter;
    }

    public String getCurrentWind() {
        return currentWind;
    }

    public void setCurrentWind(String currentWind) {
        this.currentWind = currentWind;
    }

    public String getCurrentWindLevel() {
        return currentWindLevel;
    }

    public void setCurrentWindLevel(String currentWindLevel) {
        this.currentWindLevel = currentWindLevel;
    }

    public String getPrevStatus() {
        return prevStatus;
    }

    public void setPrevStatus(String prevStatus) {
        this.prevStatus = prevStatus;
    }

    public String getPrevstatusAfter() {
        return prevstatusAfter;
    }

    public void setPrevstatusAfter(String prevstatusAfter) {
        this.prevstatusAfter = prevstatusAfter;
    }

    public String getPrevWind() {
        return prevWind;
    }

    public void setPrevWind(String prevWind) {
        this.prevWind = prevWind;
    }

    public String getPrevWindLevel() {
        return prevWindLevel;
    }

    public void setPrevWindLevel(String prevWindLevel) {
        this.prevWindLevel = prevWindLevel;
    }

    public String getNextStatus() {
        return nextStatus;
    }

    public void setNextStatus(String nextStatus) {
        this.nextStatus = nextStatus;
    }

    public String getNextstatusAfter() {
        return nextstatusAfter;
    }

    public void setNextstatusAfter(String nextstatusAfter) {
        this.nextstatusAfter = nextstatusAfter;
    }

    public String getNextWind() {
        return nextWind;
    }

    public void setNextWind(String nextWind) {
        this.nextWind = nextWind;
    }

    public String getNextWindLevel() {
        return nextWindLevel;
    }

    public void setNextWindLevel(String nextWindLevel) {
        this.nextWindLevel = nextWindLevel;
    }

    public String getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(String currentIndex) {
        this.currentIndex = currentIndex;
    }
    
}
