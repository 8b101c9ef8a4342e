/*
 * Renders an ad recommendation entry: a headline image that opens its target URL in
 * WebKitActivity, and a nested list of ad rows whose taps send a new query. Each view object makes
 * one FinalBitmap and shares it with the row adapter for image loading.
 */
package com.chat.infrastructure.recommend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.WebKitActivity;
import com.ixdatro.R;

import net.tsz.afinal.FinalBitmap;

public class ChatItemRecommendAdView extends ChatItemViewBase{
	
	public ChatItemListView list;
	public  ImageView view;
	private FinalBitmap fb;

	public ChatItemRecommendAdView(Context context){
		_chatLayoutResourceId = R.layout.item_recommendad;
		_chatLayoutType = ChatLayoutType.RecommendAd;
		
		//加载图片处理
		fb = new FinalBitmap(context).init();
	}
	
	@Override
	public void SetSelfView(View convertView) {
		list = (ChatItemListView) convertView.findViewById(R.id.subview);// 获取列表
		view = (ImageView) convertView.findViewById(R.id.imgtitle);
	}

	@Override
	public void SetContent(final MainActivity context, ChatItemBase item) {
		final ChatItemRecommendAd chatItem = (ChatItemRecommendAd) item;
		if (chatItem != null) {
			// 绑定ImageView
			if(fb == null){
				fb = new FinalBitmap(context).init();
			}
			fb.reload(chatItem.getMainImageUrl(), view);
			view.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					//跳转到指定的路径
					Bundle bb = new Bundle();
					// The target URL travels under the "query" key, the same key the no-result
					// view uses for its search URL.
					bb.putString("query", chatItem.getMainTargetUrl());
					Intent ii = new Intent();
					ii.putExtras(bb);
					ii.setClass(context, WebKitActivity.class);
					context.startActivity(ii);
				}
			});

			// 绑定推荐列表adapter
			if (chatItem.getList().size() > 0) {
				final SubRecommendAdAdapter sa = new SubRecommendAdAdapter(context,
						chatItem.getList(),fb);
				list.setAdapter(sa);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// A tap sends the row's queryString back through the activity as a new
						// query. The string is read from the same list the adapter shows.
						context.SendQueryMsg(sa.list.get(position).queryString);
					}
				});
			} else {
				list.setAdapter(null);
			}
		}
	}

}
