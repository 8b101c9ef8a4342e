/*
 * Feeds a ListView of chat messages from a shared list of ChatItemBase entries, one row per entry.
 * Each entry's ChatLayoutType chooses two things: the layout resource inflated for a new row, and
 * the ChatItemViewBase holder that is created once per row view and kept as its tag. On every
 * getView call the holder is handed the row view and then the item. This means recycled rows are
 * rebound rather than rebuilt. Row view types are the enum ordinals, so the list only recycles a
 * row into another row of the same type.
 */
package com.talvovia.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewBase;
import com.chat.base.ChatLayoutType;
import com.chat.infrastructure.choose.ChatItemChooseView;
import com.chat.infrastructure.noresult.ChatItemNoResultView;
import com.chat.infrastructure.query.ChatItemQueryView;
import com.chat.infrastructure.recommend.ChatItemRecommendAdView;
import com.chat.infrastructure.recommend.ChatItemRecommendView;
import com.chat.va.exchange.ChatItemExchangeDetailView;
import com.chat.va.exchange.list.ChatItemExchangeListView;
import com.chat.va.flight.ChatItemFlightNumView;
import com.chat.va.flight.list.ChatItemFlightScheduleView;
import com.chat.va.greeting.ChatItemGreetingView;
import com.chat.va.horoscope.ChatItemConStellationInfoView;
import com.chat.va.horoscope.date.ChatItemConStellationDateView;
import com.chat.va.horoscope.match.ChatItemConStellationMatchView;
import com.chat.va.joke.ChatItemJokeView;
import com.chat.va.lotto.ChatItemLotterySingleView;
import com.chat.va.lotto.list.ChatItemLotteryMainView;
import com.chat.va.movie.list.ChatItemMovieMainView;
import com.chat.va.poi.ChatItemPoiView;
import com.chat.va.rail.ChatItemTrainThroughView;
import com.chat.va.rail.list.ChatItemTrainScheduleView;
import com.chat.va.rail.route.ChatItemTrainRouteView;
import com.chat.va.riddle.ChatItemRiddleView;
import com.chat.va.stock.ChatItemStockSingleView;
import com.chat.va.stock.list.ChatItemStockView;
import com.chat.va.stock.rank.ChatItemStockRankView;
import com.chat.va.weather.ChatItemWeatherInfoView;
import com.chat.va.weather.index.ChatItemWeatherIndexView;
import com.ixdatro.R;

import java.util.List;

public class ChatMsgViewAdapt extends BaseAdapter
{
	private MainActivity ctx;
	/**
	 * The list is kept by reference, not copied, and is read on every call. Adding to it from
	 * outside therefore changes what getCount and getView return.
	 */
	public List<ChatItemBase> ary_ChatItems;
	private LayoutInflater Inflater;

	/**
	 * The MainActivity is kept for SetContent and for the RecommendAd holder, and it also supplies
	 * the inflater.
	 */
	public ChatMsgViewAdapt(MainActivity context, List<ChatItemBase> msgList)
	{
		ctx = context;
		this.ary_ChatItems = msgList;
		Inflater = LayoutInflater.from(context);
	}

	public int getCount()
	{
		return ary_ChatItems.size();
	}

	public Object getItem(int position)
	{
		return ary_ChatItems.get(position);
	}

	/**
	 * The id is just the index, so it is not stable when items are inserted or removed ahead of a
	 * row.
	 */
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * The ordinal becomes the view type, so rows are only recycled into rows with the same
	 * ChatLayoutType. For example, two StockInfo rows can swap views, but a StockInfo row and a
	 * Joke row cannot.
	 */
	public int getItemViewType(int position)
	{
		ChatItemBase item = ary_ChatItems.get(position);
		return item.get_chatLayoutType().ordinal();
	}

	/**
	 * This must stay above the largest ChatLayoutType ordinal, because the list requires every
	 * view type to lie in 0 to getViewTypeCount()-1. With 34, ordinals 0 to 33 are allowed.
	 */
	public int getViewTypeCount()
	{
		return 34;
	}

	public View getView(int position, View convertView, ViewGroup parent)
	{
		ChatItemBase item = ary_ChatItems.get(position);
		// Records the row's current index on the item each time it is bound, so a reused item
		// carries its latest position.
		item.position = position;
		
		if (convertView == null)
		{
			// Inflated without a parent. A recycled convertView already carries the layout for
			// this view type, because recycling follows getItemViewType.
			convertView = Inflater.inflate(getChatLayoutTypeViewId(item.get_chatLayoutType()), null);
		}

		// The tag caches the holder, so GetChatItemView runs once per inflated row and later binds
		// reuse the same holder.
		ChatItemViewBase itemView = (ChatItemViewBase) convertView.getTag();

		if (itemView == null)
		{
			itemView = GetChatItemView(item.get_chatLayoutType());
			convertView.setTag(itemView);
		}

		// The holder gets the row view before SetContent receives the item, and this happens on
		// every bind, reused rows included.
		itemView.SetSelfViewFirst(convertView);
		itemView.SetContent(ctx, item);

		return convertView;
	}

	// Types without a case (NoResult) use item_noresult
	private int getChatLayoutTypeViewId(ChatLayoutType chatType)
	{
		int id = R.layout.item_noresult;

		switch (chatType)
		{
			case QueryTextMsg:
				id = R.layout.item_query;
				break;
			case WeatherInfoMsg:
				id = R.layout.item_weatherinfo;
				break;
			case WeatherIndexMsg:
				id = R.layout.item_weatherindex;
				break;				
			case StockInfo:
				id = R.layout.item_stock;
				break;
			case StockSingle:
				id = R.layout.item_stocksingle;
				break;
			case StockRankInfo:
				id = R.layout.item_stockrank;
				break;
			case ConstellationInfo:
				id = R.layout.item_constellationinfo;
				break;
			case ConstellationDate:
				id = R.layout.item_constellationdate;
				break;
			case ConstellationMatch:
				id = R.layout.item_constellationmatch;
				break;
			case TrainSchedule:
				id = R.layout.item_trainschedule;
				break;
			case TrainRoute:
				id = R.layout.item_trainroute;
				break;
			case TrainThrough:
				id = R.layout.item_traindetail;
				break;
			case FlightSchedule:
				id = R.layout.item_flightschedule;
				break;
			case FlightNum:
				id = R.layout.item_flightnum;
				break;
			case LotterySingle:
				id = R.layout.item_lotterysingle;
				break;
			case LotteryMain:
				id = R.layout.item_lotterymain;
				break;
			case Choose:
				id = R.layout.item_choose;
				break;
			case PoiWap:
				id = R.layout.item_poiwap;
				break;
			// Joke and Greeting share item_greeting but get different holders, so a Joke row is
			// item_greeting bound by ChatItemJokeView. Their ordinals still differ, so one never
			// recycles into the other.
			case Joke:
			case Greeting:
				id = R.layout.item_greeting;
				break;
			case Riddle:
				id = R.layout.item_riddlelist;
				break;
			case ExchangeContent:
				id = R.layout.item_exchangedetail;
				break;
			case ExchangeList:
				id = R.layout.item_exchangelist;
				break;
			case MovieMain:
				id = R.layout.item_movielist;
				break;
			case Recommend:
				id = R.layout.item_recommend;
				break;
			case RecommendAd:
				id = R.layout.item_recommendad;
				break;
			default:
				break;
		}

		return id;
	}

	private ChatItemViewBase GetChatItemView(ChatLayoutType chatType)
	{
		// Mirrors the layout switch: every type with a layout case has a branch here, plus
		// NoResult. A type with neither branch gets null, and each call creates a new holder.
		ChatItemViewBase itemView = null;

		if (chatType == ChatLayoutType.QueryTextMsg)
		{
			itemView = new ChatItemQueryView();
		}
		else if (chatType == ChatLayoutType.WeatherInfoMsg)
		{
			itemView = new ChatItemWeatherInfoView();
		}
		else if (chatType == ChatLayoutType.WeatherIndexMsg)
		{
			itemView = new ChatItemWeatherIndexView();
		}
		else if (chatType == ChatLayoutType.NoResult)
		{
			itemView = new ChatItemNoResultView();
		}
		else if (chatType == ChatLayoutType.StockInfo)
		{
			itemView = new ChatItemStockView();
		}
		else if (chatType == ChatLayoutType.StockSingle)
		{
			itemView = new ChatItemStockSingleView();
		}
		else if (chatType == ChatLayoutType.StockRankInfo)
		{
			itemView = new ChatItemStockRankView();
		}
		else if (chatType == ChatLayoutType.ConstellationInfo)
		{
			itemView = new ChatItemConStellationInfoView();
		}
		else if (chatType == ChatLayoutType.ConstellationDate)
		{
			itemView = new ChatItemConStellationDateView();
		}
		else if (chatType == ChatLayoutType.ConstellationMatch)
		{
			itemView = new ChatItemConStellationMatchView();
		}
		else if (chatType == ChatLayoutType.TrainSchedule)
		{
			itemView = new ChatItemTrainScheduleView();
		}
		else if (chatType == ChatLayoutType.TrainRoute)
		{
			itemView = new ChatItemTrainRouteView();
		}
		else if (chatType == ChatLayoutType.TrainThrough)
		{
			itemView = new ChatItemTrainThroughView();
		}
		else if (chatType == ChatLayoutType.FlightSchedule)
		{
			itemView = new ChatItemFlightScheduleView();
		}
		else if (chatType == ChatLayoutType.FlightNum)
		{
			itemView = new ChatItemFlightNumView();
		}
		else if (chatType == ChatLayoutType.LotteryMain)
		{
			itemView = new ChatItemLotteryMainView();
		}
		else if (chatType == ChatLayoutType.LotterySingle)
		{
			itemView = new ChatItemLotterySingleView();
		}
		else if (chatType == ChatLayoutType.Choose)
		{
			itemView = new ChatItemChooseView();
		}
		else if (chatType == ChatLayoutType.PoiWap)
		{
			itemView = new ChatItemPoiView();
		}
		else if (chatType == ChatLayoutType.Joke)
		{
			itemView = new ChatItemJokeView();
		}
		else if (chatType == ChatLayoutType.Greeting)
		{
			itemView = new ChatItemGreetingView();
		}
		else if (chatType == ChatLayoutType.Riddle)
		{
			itemView = new ChatItemRiddleView();
		}
		else if (chatType == ChatLayoutType.ExchangeList)
		{
			itemView = new ChatItemExchangeListView();
		}
		else if (chatType == ChatLayoutType.ExchangeContent)
		{
			itemView = new ChatItemExchangeDetailView();
		}
		else if (chatType == ChatLayoutType.MovieMain)
		{
			itemView = new ChatItemMovieMainView();
		}
		else if (chatType == ChatLayoutType.Recommend)
		{
			itemView = new ChatItemRecommendView();
		}
		else if (chatType == ChatLayoutType.RecommendAd)
		{
			// This is the only holder built with the activity, which it receives at construction
			// as well as in SetContent.
			itemView = new ChatItemRecommendAdView(ctx);
		}

		return itemView;
	}
}
