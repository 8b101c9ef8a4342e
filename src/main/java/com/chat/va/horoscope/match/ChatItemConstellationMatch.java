/*
 * Carries either a constellation intro or a compatibility result, and imType tells which.
 * ConstellationIntroChannel fills only imType and introData, ConstellationMatchChannel fills the
 * indices, detail and title, and ChatItemConStellationMatchView reads the fields that go with the
 * type.
 */
package com.chat.va.horoscope.match;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ConstellationIntroOrMatch;

public class ChatItemConstellationMatch extends ChatItemBase{


	/**
	 * Either intro or match; it stays null until a channel sets it.
	 */
	private ConstellationIntroOrMatch imType;
	
	/**
	 * The four indices are kept as the reply's text, not parsed as numbers.
	 */
	private String friendshipIndex;
	private String loveIndex;
	private String marriageIndex;
	private String familyIndex;
	
	/**
	 * Set to an empty string when the reply has no readable text.
	 */
	private String detail;
	
	private String title;
	
	private String introData;
	
	/**
	 * Uses the ConstellationMatch layout type for both intro and match items.
	 */
	public ChatItemConstellationMatch(){
		_chatLayoutType = ChatLayoutType.ConstellationMatch;
	}
	
	public ConstellationIntroOrMatch getImType() {
		return imType;
	}

	public void setImType(ConstellationIntroOrMatch imType) {
		this.imType = imType;
	}

	public String getFriendshipIndex() {
		return friendshipIndex;
	}

	public void setFriendshipIndex(String friendshipIndex) {
		this.friendshipIndex = friendshipIndex;
	}

	public String getLoveIndex() {
		return loveIndex;
	}

	public void setLoveIndex(String loveIndex) {
		this.loveIndex = loveIndex;
	}

	public String getMarriageIndex() {
		return marriageIndex;
	}

	public void setMarriageIndex(String marriageIndex) {
		this.marriageIndex = marriageIndex;
	}

	public String getFamilyIndex() {
		return familyIndex;
	}

	public void setFamilyIndex(String familyIndex) {
		this.familyIndex = familyIndex;
	}
	

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getIntroData() {
		return introData;
	}

	public void setIntroData(String introData) {
		this.introData = introData;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	
}
