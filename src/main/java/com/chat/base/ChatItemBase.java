/*
 * Shared data for one chat entry: a display name, a layout type set from subclasses, a position,
 * and optional mTop and mSense ads that ChatItemViewWithAdBase shows.
 */
package com.chat.base;

import com.chat.ad.mSenseContent;
import com.chat.ad.mTopContent;

public abstract class ChatItemBase {
	private String _displayName;

	public String get_displayName() {
		return _displayName;
	}

	public void set_displayName(String _displayName) {
		this._displayName = _displayName;
	}

	public ChatLayoutType get_chatLayoutType() {
		return _chatLayoutType;
	}

	/**
	 * which layout
	 */
	protected ChatLayoutType _chatLayoutType;

	/**
	 * Starts at -1 until a caller assigns a position.
	 */
	public int position = -1;
	
	/**
	 * mTop ad entity
	 */
	private mTopContent mtop;
	
	public mTopContent getMtop() {
		return mtop;
	}

	public void setMtop(mTopContent mtop) {
		this.mtop = mtop;
	}

	/**
	 * msense entity
	 */
	private mSenseContent msense;

	public mSenseContent getMsense() {
		return msense;
	}

	public void setMsense(mSenseContent msense) {
		this.msense = msense;
	}

}
