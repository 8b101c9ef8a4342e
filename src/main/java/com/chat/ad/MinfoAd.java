/*
 * Holds at most one mTopContent and one mSenseContent side by side; either stays null until its
 * setter is called.
 */
package com.chat.ad;

public class MinfoAd {
	private mTopContent mtop;
	private mSenseContent mSense;
	public mTopContent getMtop() {
		return mtop;
	}
	public void setMtop(mTopContent mtop) {
		this.mtop = mtop;
	}
	public mSenseContent getmSense() {
		return mSense;
	}
	public void setmSenseContent(mSenseContent mSenseContent) {
		this.mSense = mSenseContent;
	}
	
}
