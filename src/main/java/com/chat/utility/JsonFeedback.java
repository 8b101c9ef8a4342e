/*
 * Sends a user's feedback text as request parameters to the opinion endpoint, along with location,
 * user id and coop fields. The endpoint address is built from string resources. query fills the
 * parameter map and calls the inherited getResultContent. processData then reads response.status
 * and response.complete from the reply. It returns response.feedback only when status is 200 and
 * complete is 1, and an empty string otherwise.
 */
package com.chat.utility;

import android.content.Context;
import android.util.Log;

import com.chat.infrastructure.json.JsonConnect;
import com.ixdatro.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFeedback extends JsonConnect{
	/**请求数据
	 * @param string 查询输入的字串
	 * @param context Context 共通的
	 * @param start String 获取的数据开始位置
	 * @param limit String  获取结束位置
	 * @return String 获取到的Json转换后的string
	 */
	public String query(String string,String location,String userID,String userCoop,String start,String limit, Context context) {
		String result = "";
		Map<String,String> paramsMap_GET = new HashMap<String,String>();
		paramsMap_GET.put("opinion", string);
		paramsMap_GET.put("location", location);
		paramsMap_GET.put("user-id", userID);
		paramsMap_GET.put("user-coop", userCoop);
		// start and limit are sent only when they are non-empty, so passing "" leaves them out of
		// the request. Both must be non-null, because equals is called on them.
		if(!start.equals("")){
			paramsMap_GET.put("start", start); 	
		}
		if(!limit.equals("")){
			paramsMap_GET.put("limit", limit); 	
		}
		// The API password is read from app resources and added to every request.
		paramsMap_GET.put("password-coop", context.getResources().getString(R.string.apipwd));
		
		result = getResultContent(paramsMap_GET, context.getResources().getString(R.string.baseurl) + context.getResources().getString(R.string.opinion) );
		
		//处理返回的数据，取出feedback字段
		String  jsonData = processData(result);
		
		return jsonData;
	}
	
	/**处理json数据，取出其中的feedback内容
	 * @param result String 获取到的Json数据
	 * @return String feedback内容，失败时为空字串
	 */
	private String processData(String result) {
		String feedback = "";
		JSONObject jsonObject = null;
		
		try {
			//提取json中的response节点
			jsonObject = new JSONObject(result).getJSONObject("response");
			//提取属性中的status值
			int resultCode = jsonObject.getInt("status");
			
			// Any other status, a complete value other than 1, or a missing key or malformed text
			// that raises JSONException leaves feedback as "".
			if(resultCode == 200) {
				//提取属性中的complete值
				int complete = jsonObject.getInt("complete");
				
				if (complete == 1) {
					feedback = jsonObject.getString("feedback");
				}
			}
			
		} catch (JSONException e) {
			Log.i("json get", "error ==" + e.getMessage());
			e.printStackTrace();
		}
		
		return feedback;
	}
	
}
