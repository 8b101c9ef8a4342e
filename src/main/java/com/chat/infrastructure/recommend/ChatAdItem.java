/*
 * Plain holder for one ad row, including the row view cached by SubRecommendAdAdapter.
 */
package com.chat.infrastructure.recommend;

import android.view.View;

public class ChatAdItem {
	public String imgUrl;
	public String queryString;
	public String displayString;
	public String linkUrl;
	public View   cacheView;//缓存的View
}
