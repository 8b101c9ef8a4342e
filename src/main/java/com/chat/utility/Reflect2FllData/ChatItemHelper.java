/*
 * Fills entity objects from JSON by reflection. ConvertJson2Map flattens an array of objects that
 * have name and text keys into a map. FillData2Entity then writes each map value into the field
 * whose CHNameInJSON annotation names that key.
 */
package com.chat.utility.Reflect2FllData;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatItemHelper {
	public static void FillData2Entity(Object data, Map<String, Object> dataMap) {
		if (data == null || dataMap == null || dataMap.size() < 1) {
            return;
        }
		try {
			// getDeclaredFields returns only the fields declared on the object's own class, so
			// inherited annotated fields are not filled.
			Field[] fields = data.getClass().getDeclaredFields();
            
            for ( Field f : fields) {
            	CHNameInJSON mn = f.getAnnotation(CHNameInJSON.class);     //获取当前字段的注解

				if (mn != null) {
					String key =  mn.CH();
					Object o = dataMap.get(key);
					// A key that is missing from the map sets the field to "". Annotated fields
					// must therefore be able to hold a String.
					o = o==null ? "" : o;
					f.setAccessible(true);
					f.set(data, o);
				}
			}
		} catch (IllegalAccessException ex) {
			Log.e("ChatItemHelper", ex.getMessage());
		}
	}

    public static Map<String,Object> ConvertJson2Map(JSONArray jsonArray ) throws JSONException
    {
        Map<String, Object> dataMap=new HashMap<String, Object>();
        for(int j=0 ;j < jsonArray.length() ;j++){
            JSONObject jsonTempObj = jsonArray.getJSONObject(j);
            String name = jsonTempObj.getString("name");
            // Spaces are removed before the length check. For example, "a b c d" becomes "abcd" (4
            // characters) and is kept, while any name of five or more characters is skipped. A
            // later duplicate name overwrites an earlier one.
            name = name.replace(" ","");
            if (name.length() < 5) {
                String text = jsonTempObj.getString("text");
                dataMap.put(name, text);
            }
        }
        return  dataMap;
    }
}
