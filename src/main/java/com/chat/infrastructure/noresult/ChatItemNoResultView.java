/*
 * Renders a no-result chat entry: on top of the base ad view it binds the entry's help titles into
 * a nested list and turns a tap on a row into navigation. SetSelfView must run before SetContent,
 * because SetContent uses the list found there. The query captured in SetContent is what the web
 * search row sends.
 */
package com.chat.infrastructure.noresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.utility.ChatItemListView;
import com.chat.utility.Global;
import com.chat.utility.WebHttpUtility;
import com.talvovia.main.MainActivity;
import com.talvovia.main.infrastructure.WebKitActivity;
import com.talvovia.main.infrastructure.help.HelpActivity;
import com.ixdatro.R;

public class ChatItemNoResultView extends ChatItemViewWithAdBase {
	
	public ChatItemListView ary_HelperList;
	
	public ChatItemNoResultView(){
		_chatLayoutResourceId = R.layout.item_noresult;
		_chatLayoutType = ChatLayoutType.NoResult;
	}

	@Override
	public void SetSelfView(View convertView) {
		super.SetSelfView(convertView);//调用父类方法
		ary_HelperList = (ChatItemListView) convertView.findViewById(R.id.subview);//获取帮助列表
	}

	@Override
	public void SetContent(final MainActivity context, ChatItemBase item) {
		super.SetContent(context, item);
		ChatItemNoResult chatItem = (ChatItemNoResult) item;

		//绑定帮助列表
		String[] ary_Helper = chatItem.get_ary_HelpTitle();
		// Declared final so the click listener can still use the query after SetContent returns.
		final String sQuery = chatItem.get_query();
		SubHelperAdapter adapter = new SubHelperAdapter(context,ary_Helper);
		ary_HelperList.setAdapter(adapter);
		// Rows are dispatched by position, not by title: 0 opens a web search, 1 opens the help
		// page, and any other row does nothing. The title array order must therefore match.
		ary_HelperList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				//根据索引跳转到指定页面
				if(position == 0){
					//使用网络搜索
					String city = Global.getCurrentCity(context);
					// The search URL is built from the query and the current city, then handed to
					// WebKitActivity under the "query" key.
					String url = WebHttpUtility.GetIxdaTroUrlString(sQuery, city);
					Bundle bb = new Bundle();
					bb.putString("query", url);
					Intent ii = new Intent();
					ii.putExtras(bb);
					ii.setClass(context, WebKitActivity.class);
					context.startActivity(ii);
				}
				else if(position == 1){
					//跳转到帮助页面
					Intent ii = new Intent();
					ii.setClass(context, HelpActivity.class);
					context.startActivity(ii);
				}
			}
		});
		
	}

}
