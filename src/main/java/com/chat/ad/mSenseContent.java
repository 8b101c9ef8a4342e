/*
 * Ad payload carrying one message string; its constructor fixes the inherited type to
 * AdType.mSense.
 */
package com.chat.ad;

public class mSenseContent  extends AdContent
{
	private String msenseMsg;
	public String getMsenseMsg() {
		return msenseMsg;
	}
	public void setMsenseMsg(String msenseMsg) {
		this.msenseMsg = msenseMsg;
	}
	public mSenseContent()
	{
		this.type=AdType.mSense;
	}
}
