/*
 * Base for views that bind a ChatItemBase to an inflated layout: SetSelfView caches child views,
 * SetContent fills them.
 */
package com.chat.base;

import android.view.View;

import com.talvovia.main.MainActivity;

public abstract class ChatItemViewBase {
	/**
	 * the layout id
	 */
	protected int _chatLayoutResourceId;

	public int get_chatLayoutResourceId() {
		return _chatLayoutResourceId;
	}

	public ChatLayoutType get_chatLayoutType() {
		return _chatLayoutType;
	}

	protected ChatLayoutType _chatLayoutType;
	protected boolean first=true;
	public abstract void SetSelfView(View chatItemView);
	/**
	 * Runs SetSelfView only on the first call per instance; later calls, even with a different
	 * view, do nothing.
	 */
	public void SetSelfViewFirst(View chatItemView) {
		if(first)
		{
			this.SetSelfView(chatItemView);
			first=false;
		}	
	}
	
	public abstract void SetContent(MainActivity context,ChatItemBase chatItem);
}
