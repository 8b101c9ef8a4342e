/*
 * Serializable value object for one quote, either a stock or an index, with every figure kept as
 * the raw response string. Each field is annotated with its Chinese property name from the
 * response, and StockScheduleChannel fills an instance through ChatItemHelper from an item's
 * Property list. The getStockView methods pick stock or index fields by the type field, so the
 * views need no branching of their own. Being Serializable lets an instance travel as an Intent
 * extra to StockDetailActivity.
 */
package com.chat.va.stock;

import com.chat.utility.Reflect2FllData.CHNameInJSON;

import java.io.Serializable;

public class StockContent implements Serializable
{
	/**
	 * An explicit serialVersionUID keeps the stream id fixed when fields are edited.
	 */
	private static final long serialVersionUID = 1L;
	@CHNameInJSON(CH = "股票简称")
	private String stockname;
	@CHNameInJSON(CH = "股票代码")
	private String stockcode;
	@CHNameInJSON(CH = "量比")
	private String volumeRatio;
	@CHNameInJSON(CH = "换手率")
	private String turnoverrate;
	@CHNameInJSON(CH = "成交量")
	private String turnover;
	@CHNameInJSON(CH = "昨 收")
	private String closeprice;

	/**
	 * Index-only fields, used in place of the stock ones when type is not the stock label.
	 */
	@CHNameInJSON(CH = "指数简称")
	private String exponentname;
	@CHNameInJSON(CH = "指数代码")
	private String exponentcode;
	@CHNameInJSON(CH = "最新")
	private String newest;
	@CHNameInJSON(CH = "成交额")
	private String volume;

	/**
	 * Selects between stock and index fields in all four getStockView methods. It must be
	 * non-null, or those calls throw NullPointerException.
	 */
	@CHNameInJSON(CH = "类型")
	private String type;
	
	@CHNameInJSON(CH = "当前价")
	private String curprice;
	@CHNameInJSON(CH = "涨跌")
	private String rise;
	@CHNameInJSON(CH = "涨跌幅")
	private String riserange;
	@CHNameInJSON(CH = "开盘价")
	private String openprice;
	@CHNameInJSON(CH = "最高价")
	private String highprice;
	@CHNameInJSON(CH = "最低价")
	private String lowprice;

	/**
	 * Returns stockname when type equals the literal 股票 and exponentname for any other value, with
	 * no trimming or case handling.
	 */
	public String getStockViewName()
	{
		return type.equals("股票")?stockname:exponentname;
	}
	
	public String getStockViewCode()
	{
		return type.equals("股票")?stockcode:exponentcode;
	}
	/**
	 * Stocks report curprice while indexes report newest. There is no getter for curprice, so this
	 * method is the only way it is read.
	 */
	public String getStockViewCurprice(){
	  return type.equals("股票")?curprice:newest;
	}
	
	/**
	 * Returns a labelled string: type 股票 with turnover 1200 gives 成交量:1200, while an index uses
	 * its volume field under the other label. A null field appears as null in the text.
	 */
	public String getStockViewTurn()
	{
		return type.equals("股票")?"成交量:"+turnover:"成交额:" +volume;
	}
	
	public String getStockname()
	{
		return stockname;
	}

	public void setStockname(String stockname)
	{
		this.stockname = stockname;
	}

	public String getStockcode()
	{
		return stockcode;
	}

	public void setStockcode(String stockcode)
	{
		this.stockcode = stockcode;
	}

	public String getVolumeRatio()
	{
		return volumeRatio;
	}

	public void setVolumeRatio(String volumeRatio)
	{
		this.volumeRatio = volumeRatio;
	}

	public String getTurnoverrate()
	{
		return turnoverrate;
	}

	public void setTurnoverrate(String turnoverrate)
	{
		this.turnoverrate = turnoverrate;
	}

	public String getTurnover()
	{
		return turnover;
	}

	public void setTurnover(String turnover)
	{
		this.turnover = turnover;
	}

	public String getCloseprice()
	{
		return closeprice;
	}

	public void setCloseprice(String closeprice)
	{
		this.closeprice = closeprice;
	}

	public String getExponentname()
	{
		return exponentname;
	}

	public void setExponentname(String exponentname)
	{
		this.exponentname = exponentname;
	}

	public String getExponentcode()
	{
		return exponentcode;
	}

	public void setExponentcode(String exponentcode)
	{
		this.exponentcode = exponentcode;
	}

	public String getNewest()
	{
		return newest;
	}

	public void setNewest(String newest)
	{
		this.newest = newest;
	}

	public String getVolume()
	{
		return volume;
	}

	public void setVolume(String volume)
	{
		this.volume = volume;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setCurprice(String curprice)
	{
		this.curprice = curprice;
	}

	public String getRise()
	{
		return rise;
	}

	public void setRise(String rise)
	{
		this.rise = rise;
	}

	public String getRiserange()
	{
		return riserange;
	}

	public void setRiserange(String riserange)
	{
		this.riserange = riserange;
	}

	public String getOpenprice()
	{
		return openprice;
	}

	public void setOpenprice(String openprice)
	{
		this.openprice = openprice;
	}

	public String getHighprice()
	{
		return highprice;
	}

	public void setHighprice(String highprice)
	{
		this.highprice = highprice;
	}

	public String getLowprice()
	{
		return lowprice;
	}

	public void setLowprice(String lowprice)
	{
		this.lowprice = lowprice;
	}

}
