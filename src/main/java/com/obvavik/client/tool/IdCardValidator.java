package com.obvavik.client.tool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks mainland resident ID numbers: 15 digits, or 17 digits and a check character (0-9 or X)
 * computed with the ISO 7064 MOD 11-2 weights, holding a real birth date that is not in the future.
 */
public class IdCardValidator {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final String CHECK_CHARS = "10X98765432";

	public boolean isValid(String id) {
		try {
			return "".equals(checkIdCard(id));
		} catch (ParseException e) {
			return false;
		}
	}

	/**
	 * "" for a valid number, otherwise the reason. Throws ParseException when the birth date part
	 * cannot be read.
	 */
	public static String checkIdCard(String id) throws ParseException {
		if (id == null || !(id.matches("\\d{15}") || id.matches("\\d{17}[0-9Xx]"))) {
			return "身份证号码应为15位数字或18位";
		}
		String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		format.setLenient(false);
		Date date = format.parse(birth);
		if (date.after(new Date())) {
			return "身份证生日无效";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			if (Character.toUpperCase(id.charAt(17)) != CHECK_CHARS.charAt(sum % 11)) {
				return "身份证校验码无效";
			}
		}
		return "";
	}
}
