/*
 * Turns a latitude/longitude pair into a place name through Android's Geocoder, asking for at most
 * one address. getCity returns the locality of that address and getState returns its admin area.
 * Both return null when the geocoder finds nothing or fails: an IOException is logged, and any
 * other exception is dropped by the outer catch. Each method runs its own lookup, so calling both
 * makes two geocoder requests.
 */
package com.chat.utility;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtility {

	public static String getCity(Double latitude, Double longitude, Context context)
	{
		String _result = null;
		try
		{
			Geocoder geoCoder = new Geocoder(context, Locale.getDefault());

	        try
	        {
	            List<Address> list = geoCoder.getFromLocation(latitude, longitude, 1);

	            if (list != null && list.size() > 0)
	            {
	                Address address = list.get(0);
	                // 取得地址列表中的第一地址的信息

	                if (address != null)
	                {
	                	_result = address.getLocality();
	                	// A trailing 市 character is removed, so a locality of n characters that
	                	// ends in it comes back with n-1 characters.
	                	if(_result.endsWith("市"))
	                	{
	                		_result = _result.substring(0, _result.length() - 1);
	                	}
	                }
	                Log.i("getCity",_result);
	            }
	        }
	        catch (IOException e)
	        {
	            // After an IOException, _result is still null and is returned as null.
	            Log.e("HangzhouBike", e.getMessage());
	        }
		}
		catch(Exception e)
		{

		}
		return _result;
		

	}
	
	public static String getState(Double latitude, Double longitude, Context context)
	{
		String _result = null;
		try
		{
			Geocoder geoCoder = new Geocoder(context, Locale.getDefault());

	        try
	        {
	            List<Address> list = geoCoder.getFromLocation(latitude, longitude, 1);

	            if (list != null && list.size() > 0)
	            {
	                Address address = list.get(0);
	                // 取得地址列表中的第一地址的信息

	                if (address != null)
	                {
	                	// Unlike getCity, the admin area is returned as it is, with no suffix
	                	// trimmed.
	                	_result = address.getAdminArea();
	                }
	                Log.i("getCity",_result);
	            }
	        }
	        catch (IOException e)
	        {
	            Log.e("HangzhouBike", e.getMessage());
	        }
		}
		catch(Exception e)
		{

		}
		return _result;
		

	}
}
