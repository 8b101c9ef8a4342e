/*
 * ListView meant to sit inside a scrolling chat row. onMeasure replaces the height spec with
 * AT_MOST a very large size, so the list measures to the full height of its rows and does not
 * scroll within itself.
 */
package com.chat.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list inside a chat row: measured at full height so every row shows.
 */
public class ChatItemListView extends ListView {

	public ChatItemListView(Context context) {
		super(context);
	}

	public ChatItemListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatItemListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec allows, because the
		// top two bits hold the mode.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
