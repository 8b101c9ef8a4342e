/*
 * Static string helpers for null-like text, digit-only and phone-number checks, text after a tag,
 * and cutting a timestamp down to its date.
 */
package com.chat.utility;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The common class used in Applications
 */
public class StringUtils {

	public static boolean isEmpty(String input) {
		// Whitespace-only text and the literal words null and NULL count as empty. The input must
		// be non-null, because trim is called first.
		if (TextUtils.isEmpty(input.trim()) || input.equals("null") || input.equals("NULL"))
			return true;

		return false;
	}

	/**
	 * 取得分隔的字符串中 分隔符之后的字符串
	 */
	public static String getStrByTag(String temString, String temTag) {
		// If the tag is absent, indexOf gives -1. With tag "=" and text "abc", the substring
		// starts at -1+1=0 and the whole string comes back.
		String result = temString.substring(temString.indexOf(temTag) + temTag.length());
		return result;
	}

	/**
	 * string與null的转换
	 */
	public static String checkNullString(String str) {
		if (str == null || "null".equals(str) || "NULL".equals(str))
			return "";
		else
			return str;
	}

	public static String toZero(String input) {
		if (input == null) {
			return "0";
		} 
		return input;
	}
	
	public static boolean isNumeric(String str) {

		// An empty string has no character that can fail the loop, so it counts as numeric.
		for (int i = 0; i < str.length(); i++) {

			if (!Character.isDigit(str.charAt(i))) {

				return false;

			}
		}

		return true;

	}
	
	public static boolean isPhoneNumberValid(String phoneNumber)
	{
		boolean isValid = false;
		// Accepts 11 digits grouped 3-3-5 or 3-4-4. Parentheses around the first group and a dash
		// or space between groups are optional, so "(123) 4567-8901" matches.
		String expression = "^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$";
		CharSequence inputStr = phoneNumber;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);

		String expression2 = "^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$";
		CharSequence inputStr2 = phoneNumber;
		Pattern pattern2 = Pattern.compile(expression2);
		Matcher matcher2 = pattern2.matcher(inputStr2);
		if (matcher.matches() || matcher2.matches()) {

			isValid = true;
		}

		return isValid;
	}

	public static String getDateByTime(String text_time) {
		String result = text_time;
		
		if(!isEmpty(text_time)) {
			// Text longer than 16 characters, such as a yyyy-MM-dd HH:mm:ss value, is cut to its
			// first 10, the yyyy-MM-dd part. Shorter text and empty text are returned unchanged.
			if(text_time.length() > "yyyy-MM-dd HH:mm".length()) {
				result = text_time.substring(0, "yyyy-MM-dd".length());
			}else {
				result = text_time;
			}
		}
		
		return result;
	}
}
