/*
 * Ad payload with a merchant name, picture URL and site URL; the constructor fixes type to
 * AdType.mTop, and ChatItemViewWithAdBase reads all three to fill its ad area and link it.
 */
package com.chat.ad;

public class mTopContent extends AdContent
{
	public mTopContent()
	{
		this.type=AdType.mTop;
	}
    private String siteUrl;
	private String picUrl;
	private String merchant;
	public String getMerchant() {
		return merchant;
	}
	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}
	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	public String getSiteUrl() {
		return siteUrl;
	}
	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}
}
