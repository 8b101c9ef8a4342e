/*
 * One place result with name, address and phone. The annotations give the Chinese property label
 * matched to each field. There are no setters, so the fields are set reflectively.
 */
package com.chat.va.poi;

import com.chat.utility.Reflect2FllData.CHNameInJSON;

/**
 * One place found. ChatItemHelper.FillData2Entity fills the labelled fields from the properties.
 */
public class PoiContent {
	@CHNameInJSON(CH="名称")
	private String name;
	@CHNameInJSON(CH="地址")
	private String address;
	@CHNameInJSON(CH="电话")
	private String tel;

	public String getName() {
		return name;
	}
	public String getAddress() {
		return address;
	}
	public String getTel() {
		return tel;
	}
}
