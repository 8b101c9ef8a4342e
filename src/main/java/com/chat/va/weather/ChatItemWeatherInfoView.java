/*
 * Renders a weather chat entry into the item_weatherinfo layout. SetSelfView looks up the image,
 * text and button views once. SetContent then copies a ChatItemWeather's strings into them and
 * picks the status icons through getWeatherResource. For the previous and next periods, the second
 * icon is cleared when that period's second status is empty, and the temperatures are shown as a
 * low ~ high range; each period's wind text joins the wind and its level. The next button opens
 * WeatherDetailActivity with the entry's currentIndex under querylink. SetSelfView must run before
 * SetContent.
 */
package com.chat.va.weather;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatItemViewWithAdBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.weather.index.WeatherDetailActivity;
import com.talvovia.main.MainActivity;
import com.ixdatro.R;

public class ChatItemWeatherInfoView extends ChatItemViewWithAdBase {

    public ChatItemWeatherInfoView(){
        this._chatLayoutResourceId=R.layout.item_weatherinfo;
        this._chatLayoutType=ChatLayoutType.WeatherInfoMsg;
    }

    /**
     * These public view references are filled by SetSelfView and stay null until it runs.
     */
    public ImageView currentImg;
    public ImageView nextImg;
    public ImageView nextImgAfter;
    public ImageView prevImg;
    public ImageView prevImgAfter;
    public TextView location;
    public TextView currentStatus;
    public TextView currentTime;
    public TextView currentHigh;
    public TextView currentLow;
    public TextView currentWind;
    public TextView prevTime;
    public TextView prevtemp;
    public TextView prevWind;
    public TextView nextTime;
    public TextView nexttemp;
    public TextView nextWind;
    public Button next;
    public TextView currentDay;

    @Override
    public void SetSelfView(View view) {
        super.SetSelfView(view);
        currentImg=(ImageView)view.findViewById(R.id.weathercurrentimg);
        nextImg=(ImageView)view.findViewById(R.id.weathernextimg);
        prevImg=(ImageView)view.findViewById(R.id.weatherprevimg);
        nextImgAfter=(ImageView)view.findViewById(R.id.weathernextimgafter);
        prevImgAfter=(ImageView)view.findViewById(R.id.weatherprevimgafter);
        location=(TextView)view.findViewById(R.id.location);
        currentStatus=(TextView)view.findViewById(R.id.currentStatus);
        currentTime=(TextView)view.findViewById(R.id.currentTime);
        currentHigh=(TextView)view.findViewById(R.id.currentHigh);
        currentLow=(TextView)view.findViewById(R.id.currentLow);
        currentWind=(TextView)view.findViewById(R.id.currentWind);
        prevTime=(TextView)view.findViewById(R.id.prevTime);
        prevtemp=(TextView)view.findViewById(R.id.prevtemp);
        prevWind=(TextView)view.findViewById(R.id.prevWind);
        nextTime=(TextView)view.findViewById(R.id.nextTime);
        nexttemp=(TextView)view.findViewById(R.id.nexttemp);
        nextWind=(TextView)view.findViewById(R.id.nextWind);
        // next is the button that opens the detail screen, not a forecast period.
        next=(Button)view.findViewById(R.id.next);
        currentDay=(TextView)view.findViewById(R.id.currentDay);
    }

    @Override
    public void SetContent(final MainActivity context, ChatItemBase item) {
        super.SetContent(context, item);
        final ChatItemWeather weather=(ChatItemWeather)item;
        // Each status string is mapped to a drawable id. The current period has only one icon,
        // even when it also has a second status.
        currentImg.setImageResource(getWeatherResource(weather.getCurrentStatus()));
        nextImg.setImageResource(getWeatherResource(weather.getNextStatus()));
        // Setting a null drawable empties the ImageView, so no icon from an earlier binding of
        // this view remains.
        if(weather.getNextstatusAfter().equals("")){
            nextImgAfter.setImageDrawable(null);
        }else{
            nextImgAfter.setImageResource(getWeatherResource(weather.getNextstatusAfter()));
        }
        prevImg.setImageResource(getWeatherResource(weather.getPrevStatus()));
        if(weather.getPrevstatusAfter().equals("")){
            prevImgAfter.setImageDrawable(null);
        }else{
            prevImgAfter.setImageResource(getWeatherResource(weather.getPrevstatusAfter()));
        }
        currentDay.setText(weather.getCurrentDay());
        location.setText(weather.getLocation());
        // For a status X and a second status Y this shows "X-Y"; with no second status it shows
        // just "X".
        currentStatus.setText(weather.getCurrentStatus()+(weather.getCurrentStatusAfter().equals("")?"":"-"+weather.getCurrentStatusAfter()));
        currentTime.setText(weather.getCurrentTime());
        currentHigh.setText(weather.getCurrentHigh());
        currentLow.setText(weather.getCurrentLow());
        // Wind and level are joined with no space, so any separator must come from the data
        // itself.
        currentWind.setText(weather.getCurrentWind()+weather.getCurrentWindLevel());
        prevTime.setText(weather.getPrevTime());
        // Only the low loses its ℃ sign, so a low of "3℃" and a high of "10℃" give "3 ~ 10℃",
        // which shows the unit once.
        prevtemp.setText(weather.getPrevLow().replace("℃", "")+" ~ "+weather.getPrevHigh());
        prevWind.setText(weather.getPrevWind()+weather.getPrevWindLevel());
        nextTime.setText(weather.getNextTime());
        nexttemp.setText(weather.getNextLow().replace("℃", "")+" ~ "+weather.getNextHigh());
        nextWind.setText(weather.getNextWind()+weather.getNextWindLevel());
        // The listener captures this weather item, so each rebind replaces the listener and the
        // button always follows the latest entry.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent= new Intent();
                intent.setClass(context,WeatherDetailActivity.class);
                Bundle data = new Bundle();
                // currentIndex is forwarded unchanged under the querylink key.
                String sQueryLink = weather.getCurrentIndex();
                data.putString("querylink", sQueryLink);
                intent.putExtras(data);
                context.startActivity(intent);
            }
        });
    }
    /**
     * Maps a status string to a drawable id by exact, case-sensitive comparison. Any name not
     * listed, including "" and any wording not spelled out below, falls back to qns_weather_qing.
     * Several names share one drawable, so a drawable does not identify a single status.
     */
    private int getWeatherResource(String name){
        // The default is assigned first, so an unmatched name returns it.
        int id=R.drawable.qns_weather_qing;
        // Because all the listed names are distinct and matched with equals, the order of the
        // branches does not change the result.
        if(name.equals("晴转多云")){
            id=R.drawable.qns_weather_duoy;
        }else if(name.equals("阵雨")){
            id=R.drawable.qns_weather_leizy;
        }else if(name.equals("大雨")){
            id=R.drawable.qns_weather_day;
        }else if(name.equals("小到中雨")){
            id=R.drawable.qns_weather_zhongy;
        }else if(name.equals("中雨")){
            id=R.drawable.qns_weather_zhongy;
        }else if(name.equals("阵雪")){
            id=R.drawable.qns_weather_zhongx;
        }else if(name.equals("晴")){
            id=R.drawable.qns_weather_qing;
        }else if(name.equals("大到暴雨")){
            id=R.drawable.qns_weather_baoy;
        }else if(name.equals("雨夹雪")){
            id=R.drawable.qns_weather_yujx;
        }else if(name.equals("阴有小雨转多云")){
            id=R.drawable.qns_weather_duoy;
        }else if(name.equals("小到中雪")){
            id=R.drawable.qns_weather_zhongx;
        }else if(name.equals("中雪")){
            id=R.drawable.qns_weather_zhongx;
        }else if(name.equals("小雨")){
            id=R.drawable.qns_weather_xiaoy;
        }else if(name.equals("中到大雨")){
            id=R.drawable.qns_weather_day;
        }else if(name.equals("雷阵雨")){
            id=R.drawable.qns_weather_leizy;
        }else if(name.equals("阴")){
            id=R.drawable.qns_weather_yin;
        }else if(name.equals("小雪")){
            id=R.drawable.qns_weather_xiaox;
        }else if(name.equals("阴有小雨夹雪转多云")){
            id=R.drawable.qns_weather_duoy;
        }else if(name.equals("阴有小雪转多云")){
            id=R.drawable.qns_weather_duoy;
        }else if(name.equals("阴有小雨")){
            id=R.drawable.qns_weather_xiaoy;
        }else if(name.equals("中到大雪")){
            id=R.drawable.qns_weather_dax;
        }else if(name.equals("多云")){
            id=R.drawable.qns_weather_duoy;
        }else if(name.equals("浮尘")){
            id=R.drawable.qns_weather_fuc;
        }
        return id;
    }
}
