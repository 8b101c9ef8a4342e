/*
 * Turns the JSON reply in _JsonResult into a ChatItemGreeting with one GreetingContent per item of
 * the first greeting category. Each entry takes its text from a content property and its count and
 * follow-up post from its link. GetChatItem returns null on a non-200 status, a missing or
 * non-greeting category, no items, or any JSON error. Callers in this package run query first,
 * then GetChatItem.
 */
package com.chat.va.greeting;

import android.util.Log;

import com.chat.base.ChannelBase;
import com.chat.base.ChannelType;
import com.chat.base.ChatItemBase;
import com.chat.utility.Global;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GreetingChannel extends ChannelBase{
    @Override
    public ChatItemBase GetChatItem(){
        ChatItemGreeting chatItem=null;
        try {
            JSONObject json = new JSONObject(_JsonResult);
            JSONObject response=json.getJSONObject("Response");
            int status=response.getInt("status");
            if (status==200){
                chatItem=new ChatItemGreeting();
                ArrayList<GreetingContent> cdList=new ArrayList<GreetingContent>();
                JSONObject categories=response.getJSONObject("Categories");
                JSONArray category=categories.getJSONArray("Category");
                // The first greeting category is read; with none the result is null.
                JSONObject firstCategory=GetCategory(category, ChannelType.greeting);
                if(firstCategory==null){
                    return null;
                }
                String name=firstCategory.getString("name");
                String entrance=firstCategory.getString("Entrance");
                // The category's name and entrance must also map to the greeting type; otherwise
                // no items are read and the empty list below yields null.
                ChannelType type=Global.GetChannelType(name, entrance);
                if(type.equals(ChannelType.greeting)){
                    JSONObject Items=firstCategory.getJSONObject("Items");
                    JSONArray item=Items.getJSONArray("Item");
                    for(int j=0;j<item.length();j++){
                    JSONObject Properties=item.getJSONObject(j).getJSONObject("Properties");
                    JSONArray Property=Properties.getJSONArray("Property");
                    String content="";
                    int number=0;
                    String nextQuery="";
                    int i=0;
                    // Only a property with the fixed content label is kept, the last one if
                    // several match; without one the content stays empty.
                    for(i=0;i<Property.length();i++){
                        JSONObject property=Property.getJSONObject(i);
                        String propertyName=property.getString("name");
                        if(propertyName.equals("内容")){
                        	content=property.getString("text");
                        }
                    }
                    JSONObject link=item.getJSONObject(j).getJSONObject("Links");
                    JSONArray links=link.getJSONArray("Link");
                    // Each link overwrites number and nextQuery, so the last link wins; with no
                    // links number stays 0 and nextQuery stays empty.
                    for(i=0;i<links.length();i++){
                        JSONObject linkItem=links.getJSONObject(i);
                        number=linkItem.getInt("text");
                        nextQuery=linkItem.getString("href");
                        // Keeps the text after the first equals sign, so a href of a?id=42 gives
                        // 42; without an equals sign indexOf returns -1 and the whole href is
                        // kept.
                        nextQuery=nextQuery.substring(nextQuery.indexOf("=")+1);
                    }  
                    GreetingContent greetingContent=new GreetingContent();
					greetingContent.content=content;
					greetingContent.like=false;
					greetingContent.number=number;
					// Every entry carries the same original query, which the chat row shows as its
					// title and passes on as the list screen's key.
					greetingContent.queryString = _orginalQuery;
					greetingContent.nextPost = nextQuery;
					cdList.add(greetingContent);
                    }
                }
                // An empty list is turned into null, so a non-null result always holds at least
                // one entry.
                if(cdList.size()==0){
                    chatItem=null;
                }
                else{
                    chatItem.set_ary_Greeting(cdList);
                }
            }
            else{
                chatItem=null;
            }        
        } catch (JSONException e) {
            Log.i("json get","error =="+e.getMessage());  
            e.printStackTrace();  
            chatItem=null;
        }
        return chatItem;
    }
}
