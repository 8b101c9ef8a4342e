/*
 * Data model for an ad recommendation entry: a main image with its target URL, plus a list of ad
 * rows. ChatItemRecommendAdView loads the main image, opens the target URL on tap, and shows the
 * rows.
 */
package com.chat.infrastructure.recommend;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.util.LinkedList;

public class ChatItemRecommendAd extends ChatItemBase {
	
	private LinkedList<ChatAdItem> list;
	private String mainImageUrl;
	private String mainTargetUrl;
	
	public ChatItemRecommendAd(){
		_chatLayoutType = ChatLayoutType.RecommendAd;
	}
	
	public LinkedList<ChatAdItem> getList() {
		return list;
	}

	public void setList(LinkedList<ChatAdItem> list) {
		this.list = list;
	}
	
	public String getMainImageUrl() {
		return mainImageUrl;
	}

	public void setMainImageUrl(String mainImageUrl) {
		this.mainImageUrl = mainImageUrl;
	}

	public String getMainTargetUrl() {
		return mainTargetUrl;
	}

	public void setMainTargetUrl(String mainTargetUrl) {
		this.mainTargetUrl = mainTargetUrl;
	}

}
