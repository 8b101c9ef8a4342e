// Stand-in for the SlidingMenu library: wraps the activity content and slides it aside to show a menu view.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	public static final int LEFT = 0;
	public static final int TOUCHMODE_MARGIN = 0;
	public static final int SLIDING_CONTENT = 1;

	private final FrameLayout behind;
	private final FrameLayout above;
	private int behindOffset;
	private boolean showing;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(View.GONE);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Ignored: the menu always lies behind on the left, while the library can put it on the right
	 * or on both sides.
	 */
	public void setMode(int mode) {
	}

	/**
	 * Ignored: no swipe opens the menu here, only showMenu does, unlike the library, where this
	 * sets which part of the screen takes the opening swipe.
	 */
	public void setTouchModeAbove(int touchMode) {
	}

	/** Width of content left visible when the menu is open. */
	public void setBehindOffset(int px) {
		behindOffset = px;
		((LayoutParams) behind.getLayoutParams()).rightMargin = px;
		behind.requestLayout();
	}

	public void setFadeDegree(float degree) {
	}

	/** Moves the activity's content views inside this menu and puts the menu in their place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			content.removeViewAt(0);
			above.addView(child, lp);
		}
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(View menu) {
		if (menu.getParent() != null) {
			((ViewGroup) menu.getParent()).removeView(menu);
		}
		behind.removeAllViews();
		behind.addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showMenu() {
		showing = true;
		behind.setVisibility(View.VISIBLE);
		above.setTranslationX(menuWidth());
	}

	public void showContent() {
		showing = false;
		behind.setVisibility(View.GONE);
		above.setTranslationX(0);
	}

	public boolean isMenuShowing() {
		return showing;
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		above.setTranslationX(showing ? menuWidth() : 0);
	}

	// While open, a touch on the uncovered strip of content closes the menu.
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return showing && ev.getX() >= menuWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (showing && ev.getActionMasked() == MotionEvent.ACTION_UP) {
			showContent();
		}
		return showing || super.onTouchEvent(ev);
	}
}
