package com.obvavik.client.tool;

import java.util.regex.Pattern;

/**
 * Checks mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
 */
public class PhoneValidator {

	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

	public static boolean isMobile(String number) {
		return number != null && MOBILE.matcher(number).matches();
	}

	/** Null when the number is a valid mobile, otherwise the message to show. */
	public static String check(String number) {
		if (number == null || number.trim().length() == 0) {
			return "手机号不能为空";
		}
		return isMobile(number.trim()) ? null : "手机号格式有误";
	}
}
