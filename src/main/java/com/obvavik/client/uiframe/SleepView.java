/*
 * Shows a sleep-record screen. On start it wires the title bar, the quality radio group and a
 * two-handle progress bar, then opens a full-screen popup where the user picks a day type. Data
 * arrives through showSleepData for an existing record or updateDayAndDate for a new one, and
 * these set dataLoaded, dayType and recordDate. The companion listeners write the package-level
 * fields: SleepSelectClickListener sets dayType and closes selectPopup, and
 * SleepQualityCheckListener sets sleepQuality. On save, the bar's times and these fields are
 * copied into one SleepRequest and passed to the page callback with a code chosen by dataLoaded.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.SleepRequest;
import com.obvavik.client.rsp.obj.JkxHealthSleepRes;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.view.MusicProgressBar;

import java.util.Date;

/**
 * 
 * {@link BaseFrameView} 睡眠
 * 
 */
public class SleepView extends BaseFrameView implements View.OnClickListener {

	PopupWindow selectPopup;
	/**
	 * sleepQuality holds "1", "2" or "3" to match the good, normal and bad buttons, and starts at
	 * "1". dayType stays null until the popup, showSleepData or updateDayAndDate sets it.
	 */
	String sleepQuality = "1", dayType;
	/**
	 * Becomes "1" once showSleepData has run. Save then sends code 3 with the record ID, instead
	 * of code 2 with recordId and recordDate.
	 */
	private String dataLoaded = "0";
	private MusicProgressBar progressBar;
	private RadioGroup qualityGroup;
	private JkxHealthSleepRes sleepData;
	private String recordDate, recordId;
	private ScrollView scrollView;

	/**
	 * This one request is reused by every save, so a field set by an earlier save keeps its value
	 * unless it is set again.
	 */
	private SleepRequest sleepRequest = new SleepRequest();

	/**
	 * 
	 * @param context
	 * @param defaultHandler
	 *            用一个handler回送消息
	 */
	public SleepView(Context context, PageCallback defaultHandler) {
		super(context, defaultHandler);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_sleep_view,
				null);
	}

	@Override
	protected void initData() {
		// Relies on view having been inflated by initViews. The popup is built last and shown over
		// that view.
		initTitleBar();
		bindViews();
		showSelectPopup();
	}

	/**
	 * Builds the day-type popup at full width and height. Outside touches are turned off, so it
	 * closes through its OK button or through showSleepData, updateDayAndDate or dismissPopup.
	 */
	private void showSelectPopup() {
		View popupView = View.inflate(context,
				R.layout.jkx_pop_sleep_select_view, null);
		selectPopup = new PopupWindow();
		selectPopup.setContentView(popupView);
		selectPopup.setTouchable(true);
		selectPopup.setBackgroundDrawable(new BitmapDrawable());
		selectPopup.setOutsideTouchable(false);
		RadioGroup group = (RadioGroup) popupView.findViewById(R.id.rg_group);
		TextView select = (TextView) popupView.findViewById(R.id.ok);
		select.setOnClickListener(new SleepSelectClickListener(this, group));
		selectPopup.setWidth(LayoutParams.MATCH_PARENT);
		selectPopup.setHeight(LayoutParams.MATCH_PARENT);
		selectPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * 初始化titlebar
	 */
	public void initTitleBar() {
		// 返回按钮
		Button btnLeft = (Button) view.findViewById(R.id.jkx_title_left_btn);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);

		// 标题文字
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText("睡眠");
	}

	private void bindViews() {

		scrollView = (ScrollView) view.findViewById(R.id.scrollview);
		qualityGroup = (RadioGroup) view.findViewById(R.id.group);
		qualityGroup.setOnCheckedChangeListener(new SleepQualityCheckListener(
				this));

		progressBar = (MusicProgressBar) view
				.findViewById(R.id.musicProgressBar);
		// Asks the parent not to intercept touch events, so that handle drags reach the bar
		// instead of scrolling the page.
		progressBar.getParent().requestDisallowInterceptTouchEvent(true);
		progressBar.setChangeListener(new SleepProgressListener(this));
		// A scale of 1440 matches parseSleepMinutes, which gives minutes since midnight: 0 to 1439
		// for a valid time.
		progressBar.setMax(1440);
		// Shows today's date until showSleepData or updateDayAndDate supply one.
		progressBar.setRecordStr(DateUtils2.formatDate(new Date()));
		((TextView) view.findViewById(R.id.save)).setOnClickListener(this);
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	/**
	 * Fills the screen from an existing record and switches save to the update path. Both SLEEP
	 * and GET_UP must have the form "date HH:mm".
	 */
	public void showSleepData(JkxHealthSleepRes jkxHealthSleepRes) {
		if (selectPopup != null) {
			selectPopup.dismiss();
		}
		sleepData = jkxHealthSleepRes;
		dataLoaded = "1";
		dayType = jkxHealthSleepRes.getDAY_TYPE();
		// Handle one is the sleep time and handle two the get-up time, each in minutes since
		// midnight. The date parts are stored as the bar's text, and save reads them back.
		progressBar.setProgress(parseSleepMinutes(jkxHealthSleepRes.getSLEEP()));
		progressBar.setProgressTwo(parseSleepMinutes(jkxHealthSleepRes
				.getGET_UP()));
		progressBar.setProgressStr(extractDate(jkxHealthSleepRes.getSLEEP()));
		progressBar
				.setProgressTwoStr(extractDate(jkxHealthSleepRes.getGET_UP()));
		if (TextUtils.isEmpty(jkxHealthSleepRes.getRECORD_DATE())) {
			progressBar.setRecordStr(DateUtils2.formatDate(new Date()));
		} else {
			progressBar.setRecordStr(jkxHealthSleepRes.getRECORD_DATE());
		}
		// Any quality other than "1" or "2", including null, is shown as bad and stored as "3".
		// Calling check also fires SleepQualityCheckListener, which writes the same code.
		if ("1".equals(jkxHealthSleepRes.getSLEEP_QUALITY())) {
			qualityGroup.check(R.id.good);
			sleepQuality = "1";
		} else if ("2".equals(jkxHealthSleepRes.getSLEEP_QUALITY())) {
			qualityGroup.check(R.id.normal);
			sleepQuality = "2";
		} else {
			qualityGroup.check(R.id.bad);
			sleepQuality = "3";
		}
	}

	/**
	 * Returns the text before the first space, which is the date part of a "date time" value. Text
	 * without a space is returned whole.
	 */
	private String extractDate(String date) {
		return date.split(" ")[0];
	}

	/**
	 * Reads HH:mm after the first space. For "date 07:30" it returns 7*60+30 = 450. A missing
	 * space or colon throws ArrayIndexOutOfBoundsException, non-digits throw
	 * NumberFormatException, and any seconds after a second colon are ignored.
	 */
	private int parseSleepMinutes(String dateTime) {
		String date = dateTime.split(" ")[1];
		String[] times = date.split(":");
		return Integer.parseInt(times[0]) * 60 + Integer.parseInt(times[1]);
	}

	public String getSleepId() {
		// sleepData is null until showSleepData has run.
		return sleepData.getID();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回上一层
		case R.id.jkx_title_left_btn:
			// Back sends result code 1 with no payload.
			callback.onPageResult(1, null);
			break;
		case R.id.save:
			if ("1".equals(dataLoaded)) {
				// Existing record: the request carries the loaded record's ID and goes out with
				// code 3.
				sleepRequest.setId(sleepData.getID());
				sleepRequest.setGetUp(progressBar.getProgressTwoStr());
				sleepRequest.setSleep(progressBar.getProgressStr());
				sleepRequest.setSleepQuality(sleepQuality);
				// The duration comes from the bar as an int and is sent as text.
				sleepRequest.setSleepDuration(progressBar.getSleepTimeInt() + "");
				sleepRequest.setDayType(dayType);
				callback.onPageResult(3, sleepRequest);
			} else {
				// New record: the request carries recordId and a record date, which is today's
				// when none was set, and goes out with code 2.
				sleepRequest.setRecordId(recordId);
				sleepRequest.setGetUp(progressBar.getProgressTwoStr());
				sleepRequest.setSleep(progressBar.getProgressStr());
				sleepRequest.setSleepQuality(sleepQuality);
				sleepRequest.setSleepDuration(progressBar.getSleepTimeInt() + "");
				sleepRequest.setDayType(dayType);
				if (TextUtils.isEmpty(recordDate)) {
					sleepRequest.setRecordDate(DateUtils2.formatDate(new Date()));
				} else {
					sleepRequest.setRecordDate(recordDate);
				}
				callback.onPageResult(2, sleepRequest);
			}
			break;
		}
	}

	/**
	 * Sets the day type and record date for a new record and closes the popup if it is still open.
	 * An empty date shows today's date on the bar, and save also falls back to today.
	 */
	public void updateDayAndDate(String dayType, String recordDate) {
		if (selectPopup != null && selectPopup.isShowing()) {
			selectPopup.dismiss();
		}
		this.dayType = dayType;
		this.recordDate = recordDate;
		if (TextUtils.isEmpty(this.recordDate)) {
			progressBar.setRecordStr(DateUtils2.formatDate(new Date()));
		} else {
			progressBar.setRecordStr(this.recordDate);
		}
	}

	public void dismissPopup() {
		if (selectPopup != null && selectPopup.isShowing()) {
			selectPopup.dismiss();
		}
	}
}
