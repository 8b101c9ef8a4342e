package com.chat.va.horoscope.date;

/**
 * Serialized by name inside ChatItemConstellationInfo, so renaming a constant changes the stored
 * form.
 */
public enum ConstellationQueryDay {

	today,//今日
	tommorrow,//明天
	week,//一周
	month,//月
	year,//年
	
}
