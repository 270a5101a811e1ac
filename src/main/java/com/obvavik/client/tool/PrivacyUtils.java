package com.obvavik.client.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Personal data as shown on screen: masked mobile and ID numbers, gender labels, and ages worked
 * out from a birthday or an ID number.
 */
public class PrivacyUtils {

	/** "13812345678" becomes "138****5678"; null and numbers shorter than 7 come back unchanged. */
	public static String maskMobile(String mobile) {
		if (mobile == null || mobile.length() < 7) {
			return mobile;
		}
		return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
	}

	/** Keeps the first and last four characters, e.g. "3401**********1234"; null and short values come back unchanged. */
	public static String maskIdCard(String id) {
		if (id == null || id.length() <= 8) {
			return id;
		}
		StringBuilder masked = new StringBuilder(id.substring(0, 4));
		for (int i = 8; i < id.length(); i++) {
			masked.append('*');
		}
		return masked.append(id.substring(id.length() - 4)).toString();
	}

	/** Null shows as an empty string. */
	public static String safeText(String text) {
		return text == null ? "" : text;
	}

	/** "1" is 男 and "2" is 女; any other code shows nothing. */
	public static String formatGender(String code) {
		return "1".equals(code) ? "男" : "2".equals(code) ? "女" : "";
	}

	/** Whole years since a "yyyy-MM-dd" birthday, as text; empty when it does not parse. */
	public static String ageFromBirthday(String birthday) {
		return age("yyyy-MM-dd", birthday);
	}

	/** Whole years since the birth date held in an 18-digit (yyyyMMdd) or 15-digit (yyMMdd, 19xx) ID number. */
	public static String ageFromIdCard(String id) {
		return age("yyyyMMdd", id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14));
	}

	private static String age(String pattern, String birth) {
		Calendar born = Calendar.getInstance();
		try {
			born.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(birth));
		} catch (ParseException e) {
			return "";
		}
		Calendar now = Calendar.getInstance();
		int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
		if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
				&& now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH)) {
			years--;
		}
		return String.valueOf(years);
	}
}
