package com.obvavik.client.tool;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * The app's general helpers: dates and durations as shown on screen, number rounding, the
 * password digest, validation-code serials, dp conversion and the soft keyboard.
 */
public class DateUtils2 {

	private static final String DAY = "yyyy-MM-dd";

	private static final String[] WEEK_DAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	/** Parses the leading part of text that matches pattern; null when it does not match or is null. */
	private static Date parse(String pattern, String text) {
		if (text == null) {
			return null;
		}
		try {
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	private static String format(String pattern, Date date) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	/** "yyyy-MM-dd", e.g. 2016-05-01. */
	public static String formatDate(Date date) {
		return format(DAY, date);
	}

	/** The clock time "HH:mm" of a "yyyy-MM-dd HH:mm" value; other text comes back unchanged. */
	public static String formatDate(String dateTime) {
		Date date = parse("yyyy-MM-dd HH:mm", dateTime);
		return date == null ? dateTime : format("HH:mm", date);
	}

	/** The clock time "HH:mm" of date. */
	public static String formatTime(Date date) {
		return format("HH:mm", date);
	}

	/** Epoch milliseconds as "yyyy-MM-dd HH:mm". */
	public static String formatTime(long millis) {
		return format("yyyy-MM-dd HH:mm", new Date(millis));
	}

	/** "MM-dd" of a "yyyy-MM-dd…" value; other text comes back unchanged, and no text as "". */
	public static String formatDay(String text) {
		Date date = parse(DAY, text);
		return date == null ? (text == null ? "" : text) : format("MM-dd", date);
	}

	/** List item date, "MM月dd日", of a "yyyy-MM-dd…" value. */
	public static String formatItemDate(String text) {
		Date date = parse(DAY, text);
		return date == null ? text : format("MM月dd日", date);
	}

	/** Group header, "yyyy年MM月", of a "yyyy-MM-dd…" value: records of one month share it. */
	public static String formatGroupDate(String text) {
		Date date = parse(DAY, text);
		return date == null ? text : format("yyyy年MM月", date);
	}

	/** The weekday of a "yyyy-MM-dd" date, e.g. "星期一"; empty when it does not parse. */
	public static String getDayDescription(String text) {
		Date date = parse(DAY, text);
		if (date == null) {
			return "";
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return WEEK_DAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** A duration in minutes as "7小时30分钟", or "30分钟" under an hour. */
	public static String formatDuration(String minutes) {
		int total = (int) Double.parseDouble(minutes);
		return total >= 60 ? total / 60 + "小时" + total % 60 + "分钟" : total + "分钟";
	}

	/** A baby's age from its "yyyy-MM-dd" birthday: "15天", "5个月" or "1岁2个月". */
	public static String formatAge(String birthday) {
		Date date = parse(DAY, birthday);
		if (date == null) {
			return "";
		}
		Calendar birth = Calendar.getInstance();
		birth.setTime(date);
		Calendar now = Calendar.getInstance();
		int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
				+ now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
		if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
			months--;
		}
		if (months < 1) {
			return Math.max(0, (now.getTimeInMillis() - birth.getTimeInMillis()) / 86400000L) + "天";
		}
		return months < 12 ? months + "个月" : months / 12 + "岁" + months % 12 + "个月";
	}

	/** Milliseconds from a "yyyy-MM-dd" date to now; negative when the date lies ahead, 0 when it does not parse. */
	public static long elapsedSince(String day) {
		Date date = parse(DAY, day);
		return date == null ? 0 : System.currentTimeMillis() - date.getTime();
	}

	/** Compares two "yyyy-MM-dd HH:mm:ss" times: negative when first is earlier than second. */
	public static int compare(String first, String second) {
		return parse("yyyy-MM-dd HH:mm:ss", first).compareTo(parse("yyyy-MM-dd HH:mm:ss", second));
	}

	/** dividend / divisor rounded half up to scale decimals. */
	public static double calculate(double dividend, double divisor, int scale) {
		return BigDecimal.valueOf(dividend).divide(BigDecimal.valueOf(divisor), scale, RoundingMode.HALF_UP)
				.doubleValue();
	}

	/** value rounded half up to scale decimals, e.g. 7.45 to 7.5. */
	public static float roundTo(float value, int scale) {
		return new BigDecimal(Float.toString(value)).setScale(scale, RoundingMode.HALF_UP).floatValue();
	}

	/** The password as sent to the server: the lower-case hex MD5 digest of its UTF-8 bytes (null: no
	 * password saved). */
	public static String encode(String password) {
		if (password == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A serial of random decimal digits, sent with a validation-code request and shown as its hint. */
	public static String serialNumber(int digits) {
		Random random = new Random();
		StringBuilder serial = new StringBuilder();
		for (int i = 0; i < digits; i++) {
			serial.append(random.nextInt(10));
		}
		return serial.toString();
	}

	/** dp to whole pixels, rounded. */
	public static int dpToPx(float dp, Context context) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Closes the soft keyboard opened for view's window. */
	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** Closes the keyboard when a touch lands outside the focused text field. */
	public static void hideInputIfOutside(MotionEvent ev, View focused, Activity activity) {
		if (focused instanceof EditText) {
			int[] location = new int[2];
			focused.getLocationInWindow(location);
			boolean inside = ev.getX() > location[0] && ev.getX() < location[0] + focused.getWidth()
					&& ev.getY() > location[1] && ev.getY() < location[1] + focused.getHeight();
			if (!inside) {
				hideKeyboard(activity, focused);
			}
		}
	}
}
