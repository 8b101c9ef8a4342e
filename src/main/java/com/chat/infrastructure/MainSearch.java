/*
 * MainSearch turns one search response into chat items and fetches ad content. GetListItems parses
 * the JSON held in _JsonResult and maps each listed category to a ChannelType through Global.
 * GetChannelBase then builds a matching channel, which receives the same query and the full JSON
 * and builds its own ChatItemBase. searchForAd gathers request parameters, turns them into a URL
 * with prepareParam and parses the XML read from that URL into a MinfoAd. _JsonResult and
 * _orginalQuery must be set before GetListItems is called.
 */
package com.chat.infrastructure;

import android.util.Log;

import com.chat.ad.MinfoAd;
import com.chat.ad.mSenseContent;
import com.chat.ad.mTopContent;
import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;
import com.chat.va.exchange.ExchangeRateChannel;
import com.chat.va.exchange.list.ExchangeMainChannel;
import com.chat.va.flight.FlightNumChannel;
import com.chat.va.flight.list.FlightScheduleChannel;
import com.chat.va.greeting.GreetingChannel;
import com.chat.va.horoscope.ConstellationInfoChannel;
import com.chat.va.horoscope.ConstellationIntroChannel;
import com.chat.va.horoscope.date.ConstellationDateChannel;
import com.chat.va.horoscope.match.ConstellationMatchChannel;
import com.chat.va.joke.JokeChannel;
import com.chat.va.lotto.list.LotteryMainChannel;
import com.chat.va.movie.list.MovieMainChannel;
import com.chat.va.movie.live.MovieLiveChannel;
import com.chat.va.poi.PoiChannel;
import com.chat.va.rail.TrainThroughChannel;
import com.chat.va.rail.list.TrainScheduleChannel;
import com.chat.va.rail.route.TrainRouteChannel;
import com.chat.va.riddle.RiddleChannel;
import com.chat.va.stock.list.StockScheduleChannel;
import com.chat.va.stock.rank.StockRankChannel;
import com.chat.va.weather.WeatherChannel;
import com.chat.va.weather.index.WeatherIndexChannel;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MainSearch extends ChannelBase {

	
	
	/**
	 * Returns an empty list, never null, when the JSON is null, empty, malformed or has a status
	 * other than 200.
	 */
	public LinkedList<ChatItemBase> GetListItems() {

		LinkedList<ChatItemBase> ary_Items = new LinkedList<ChatItemBase>();

		if (_JsonResult != null && !_JsonResult.equals("")) {
			try {
				JSONObject jsonObject = new JSONObject(_JsonResult);

				JSONObject resObject = jsonObject.getJSONObject("Response");

				int stat = resObject.getInt("status");

				if (stat == 200) {
					JSONObject Category = resObject.getJSONObject("Categories");

					// This try wraps the whole loop, so an error in one entry, such as a missing
					// "name" or "Entrance", stops the remaining entries but keeps the items
					// already added.
					try {
						JSONArray jsonArray = Category.getJSONArray("Category");

						// Each category entry yields at most one item. An entry whose type has no
						// channel, or whose channel returns null, is dropped, so three entries
						// with one unhandled type give at most two items.
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject subCategory = jsonArray.getJSONObject(i);

							String type = subCategory.getString("name");
							String entrance = subCategory.getString("Entrance");

							ChannelType cType = Global.GetChannelType(type, entrance);
							// The display name is looked up here because the item built by the
							// channel has it set only after GetChatItem returns.
							String sDisplayName = Global.getDisplay(cType);
							
							Log.i("ChannelType", cType.toString());
							
							ChannelBase channel = this.GetChannelBase(cType);
							
							if(channel != null) {
								// Every channel gets the whole response rather than its own
								// category object, so each channel must find its own section in
								// it.
								channel.set_orginalQuery(_orginalQuery);
								channel.set_JsonResult(_JsonResult);
								ChatItemBase chatItem = channel.GetChatItem();
								if(chatItem != null)
								{
									chatItem.set_displayName(sDisplayName);
									ary_Items.add(chatItem);
								}						
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} catch (JSONException e) {
				Log.i("json get", "error ==" + e.getMessage());
				e.printStackTrace();
			}
		}

		return ary_Items;
	}

	/**
	 * Creates a new channel on each call, and several types share one class: exchange2 to
	 * exchange4 give ExchangeRateChannel, horoscope1 and horoscope5 give ConstellationInfoChannel,
	 * and movieshow1 and movieshow3 give MovieMainChannel. Any type not listed reaches default and
	 * yields null, which GetListItems skips.
	 */
	private ChannelBase GetChannelBase(ChannelType cType)
	{
		ChannelBase channel = null;		
		switch (cType) {
		case poiwap:			
			channel = new PoiChannel();
			break;
            			
		case flightsingle:
			
			channel = new FlightNumChannel();
			
			break;
		case flightschedule:	

			channel = new FlightScheduleChannel();
			break;
			
		case exchange1:
			
			channel = new ExchangeMainChannel();

			break;
		case exchange2:
			channel = new ExchangeRateChannel();
			break;
		case exchange3:
			channel = new ExchangeRateChannel();
			break;
		case exchange4:
			channel = new ExchangeRateChannel();
			break;
			
		case weather:
			
			channel = new WeatherChannel();					
			break;
		case weather2:
			
			
			channel = new WeatherIndexChannel();
		
			break;
		case joke:
		
			channel = new JokeChannel();					

			break;
		case greeting:
	
			channel = new GreetingChannel();
			
			break;
		case riddle:
			channel = new RiddleChannel();						
			break;

		case horoscope1:
			channel = new ConstellationInfoChannel();						
			break;
		case horoscope2:
			channel = new ConstellationMatchChannel();						
			break;
		case horoscope3:
			channel = new ConstellationIntroChannel();						
			break;
		case horoscope4:
			channel = new ConstellationDateChannel();						
			break;
		case horoscope5:
			channel = new ConstellationInfoChannel();						
			break;
			
		case railinfo1:
			channel = new TrainScheduleChannel();						
			break;
		case railinfo2:
			channel = new TrainThroughChannel();						
			break;
		case railinfo3:
			channel = new TrainRouteChannel();						
			break;
		case stock1:
			channel = new StockScheduleChannel();						
			break;
		case stock2:
			channel = new StockRankChannel();						
			break;
		case lotto1:
			channel = new LotteryMainChannel();						
			break;
			
		case movieshow1:
			channel = new MovieMainChannel();						
			break;
		case movieshow2:
			channel = new MovieLiveChannel();						
			break;
			
			
		case movieshow3:
			channel = new MovieMainChannel();						
			break;
		default:
			break;
		}

		return channel;
	}
	/**
	 * Returns null because this class produces its results through GetListItems.
	 */
	@Override
	public ChatItemBase GetChatItem() {
		return null;
	}
	
	/**
	 * userLocation must not be null, since endsWith is called on it before any check.
	 */
	public MinfoAd searchForAd(String queryKey,String cityCode,String userLocation,String urlForAD) {			

		Map<String, String> params = new HashMap<String, String>();		
		params.put("userQuery", queryKey);
		params.put("city", cityCode);								
		params.put("cellphone","18900000001");
		params.put("clientMethod","client");
	
		// 去掉省/市后缀
		if(userLocation.endsWith("省") || userLocation.endsWith("市"))				
		  userLocation = userLocation.substring(0,userLocation.length()-1);
        
		
		// At most one trailing character is removed. A location ending in 省 followed by 市 loses
		// only the 市 and keeps the 省.
		params.put("state", userLocation);					
		
		// The parameter map plus urlForAD become the URL that AnalyseAdcontent fetches and parses.
		String url = prepareParam(params,urlForAD);					

        return AnalyseAdcontent(url);
	}

	
    /**
     * Always returns a MinfoAd. If parsing or fetching fails, it holds only the parts set before
     * the failure, so callers must check its fields.
     */
    private MinfoAd AnalyseAdcontent(String adurl)
    {
        MinfoAd mad = new MinfoAd();

        // 创建一个新的DocumentBuilderFactory
        DocumentBuilderFactory factory =DocumentBuilderFactory.newInstance();
        // 禁止外部实体
        try
        {
            // A parser that does not support this feature throws, and the exception is ignored.
            // Entity expansion is then still turned off on the next step.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch(ParserConfigurationException | RuntimeException ignored)
        {
        }
        factory.setExpandEntityReferences(false);
        
        // builder.parse with a String treats it as a URI, so this block reads the ad document over
        // the network.
        try
        {
            // 使用DocumentBuilderFactory创建DocumentBuilder
            DocumentBuilder builder=factory.newDocumentBuilder();
            // 使用DocumentBuilder对xml进行解析，获得Document对象
            Document dom = builder.parse(adurl);

            if(dom != null)
            {
            	dom.hasChildNodes();
            }
            	
            Element root=dom.getDocumentElement();
            // Only the first AdStatus element is read. If it is missing, item(0) is null, and the
            // NullPointerException falls to the last catch, which leaves the MinfoAd empty.
            NodeList nodes = root.getElementsByTagName("AdStatus");

            String status =nodes.item(0).getFirstChild().getNodeValue();

            // Only status "2" leads to reading ads. Any other value returns the MinfoAd with
            // nothing set.
            if(status.equals("2"))
            {
                NodeList adNodes=root.getElementsByTagName("AdData");

                // Only the first AdData element is read; any later ones are ignored.
                Node adData = adNodes.item(0);

                NodeList datas = adData.getChildNodes();

                for (int i=0;i<datas.getLength();i++)
                {
                    // Text between the ads, such as whitespace, is skipped.
                    if(datas.item(i).getNodeType() != Node.ELEMENT_NODE)
                        continue;
                    Element data=(Element)datas.item(i);
                    
                    
                    // Per DOM, a missing attribute reads as an empty string, so such elements
                    // match neither branch and add nothing.
                    String adtype = data.getAttribute("adtype");

                    // When several ads of the same type appear, each later one replaces the
                    // earlier one in mad, so the last one wins.
                    if(adtype.equals("3"))
                    {
                        mTopContent mtop=new mTopContent();
                        
                        // Only the first Proterties element is read. If there is none, the
                        // exception ends parsing, and mad keeps the ads set before it.
                        NodeList properties = data.getElementsByTagName("Proterties").item(0).getChildNodes();

                        for (int j=0;j<properties.getLength();j++)
                        {
                            if(properties.item(j).getNodeType() != Node.ELEMENT_NODE)
                                continue;
                            Element  prop=(Element)properties.item(j);
                           if(prop.hasChildNodes())
                           {
                        	   // Only the first child's value is used. If that child is an element
                        	   // rather than text, its value is null and the check below skips it.
                        	   String val = prop.getFirstChild().getNodeValue();
                                
                                String name = prop.getAttribute("name");
                                
                                if(val!=null && val.length() > 0)
                                {
                                    if(name.equals("商家"))
                                    {
                                        mtop.setMerchant(val);
                                    }
                                    else if(name.equals("图片地址"))
                                    {
                                        if(!val.startsWith("http://"))
                                        {
                                            val = "http://" + val;
                                        }

                                        mtop.setPicUrl(val);
                                    }
                                    else if(name.equals("网址"))
                                    {
                                        if(!val.startsWith("http://"))
                                        {
                                            val = "http://" + val;
                                        }

                                        mtop.setSiteUrl(val);
                                    }
                                }
                            }
                        }

                        mad.setMtop(mtop);
                    }
                    else if(adtype.equals("2"))
                    {
                    	mSenseContent msense=new mSenseContent();
                        
                        // The text of the first MsenseMsg element is used. A missing element or
                        // empty text throws, which the catches below absorb.
                        String msg = data.getElementsByTagName("MsenseMsg").item(0).getFirstChild().getNodeValue();

                        msense.setMsenseMsg(msg);
                        mad.setmSenseContent(msense);
                    }
                }
            }
        }
        catch(ParserConfigurationException pce)
        {
        	pce.printStackTrace();
        }
        catch (SAXException se)
        {
        	se.printStackTrace();
        }
        catch (IOException ie)
        {
        	ie.printStackTrace();
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        }
        
        // Reached after any caught exception as well, carrying whatever top or sense content was
        // set before it.
        return mad;
    }
}
