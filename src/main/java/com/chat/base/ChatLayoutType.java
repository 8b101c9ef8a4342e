/*
 * Names the layout kinds a ChatItemBase or ChatItemViewBase reports through get_chatLayoutType.
 */
package com.chat.base;

public enum ChatLayoutType {
	QueryTextMsg, 
	NoResult, 
	WeatherInfoMsg, 
	WeatherIndexMsg, 
	StockInfo, 
	StockSingle, 
	StockRankInfo, 
	ConstellationInfo, 
	ConstellationDate, 
	ConstellationMatch, 
	TrainSchedule,
	TrainRoute,
	TrainThrough,
	FlightSchedule,
	FlightNum,
	LotterySingle,
	LotteryMain,
	Choose,
	PoiWap,
	Joke,
	Greeting,
	Riddle,
	ExchangeContent,
	ExchangeList ,
	MovieMain,
	Recommend,
	RecommendAd
}
