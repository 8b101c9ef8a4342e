/*
 * One lottery draw: the kind, draw date, issue number and winning numbers, all as strings. The
 * kind has a setter but no getter, so readers use the date, number and result.
 */
package com.chat.va.lotto.list;

import java.io.Serializable;

/**
 * One draw of a lottery kind. Serializable because a list of them goes to LotteryDetailActivity
 * under "data".
 */
public class LotteryContent implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps serialized draws readable as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	// 彩票种类
	private String content;
	// 开奖日期
	private String date;
	// 彩票期号
	private String number;
	// 开奖号码
	private String result;

	public void setContent(String content)
	{
		this.content = content;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public String getNumber()
	{
		return number;
	}

	public void setNumber(String number)
	{
		this.number = number;
	}

	public String getResult()
	{
		return result;
	}

	public void setResult(String result)
	{
		this.result = result;
	}
}
