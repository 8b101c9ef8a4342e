/*
 * ListView that adds a head view as a non-selectable header in every constructor. The head is
 * collapsed by a negative top padding equal to its measured height.
 */
package com.chat.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ixdatro.R;

/**
 * A list with one pull-down head as its header (kept collapsed), so item positions are one
 * ahead of the data.
 */
public class MyListView extends ListView {

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		View head = LayoutInflater.from(context).inflate(R.layout.head, null);
		// measure(0, 0) passes UNSPECIFIED specs, so the head reports its natural height before it
		// is laid out.
		head.measure(0, 0);
		// A negative padding of the full height pulls the content above the top, keeping the head
		// hidden until the padding changes.
		head.setPadding(0, -head.getMeasuredHeight(), 0, 0);
		// isSelectable false keeps the header from being clicked or focused as an item.
		addHeaderView(head, null, false);
	}
}
