/*
 * Runs a live fetal-heart monitoring session with a device controller and a MonitorClock. Clock
 * ticks reach MonitorStateListener, which posts to the weak handler dialogCallback;
 * MonitorTickCallback then shows the device level and, while recording, appends it to moveLog and
 * the line chart. The start button clears the state and begins saving to saveDir, each movement
 * press logs a marker and a timestamp, and stop opens the save popup and takes a screenshot. The
 * popup answers through TransmitStringData, where an "ok" reply fills the upload request and
 * passes it to the callback with code 5. Mode "1" selects the child layout and "2" the adult one.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.fragment.WeakHandlers;
import com.obvavik.client.net.RequestBody;
import com.obvavik.client.request.obj.FetalMonitorUploadRequest;
import com.obvavik.client.rsp.obj.FetalMovementInfo;
import com.obvavik.client.tool.ScreenshotUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.LocationFailPopupWindow;
import com.obvavik.client.view.YunZhouPickerView;
import com.obvavik.client.view.YunZhouPopupWindow;
import com.obvavik.client.view.pickerview.Constant;
import com.daltalix.chart.ADFetalHeartChart;
import com.daltalix.chart.FHRAndTocoChartLineView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.message.BasicNameValuePair;

public class FetalMonitorPage extends BaseFrameView implements
		View.OnClickListener, LocationFailPopupWindow.TransmitDatassQueRen, YunZhouPopupWindow.TransmitDatass {
	/* 保存文件目录 */
	private static final String saveDir = Environment.getExternalStorageDirectory() + File.separator + "fetalmonitor";
	private FrameLayout frameLayout;

	/**
	 * Singleton from DeviceController.getInstance, also read by the listener and tick callback
	 * classes for isRecording and the data source.
	 */
	com.daltalix.device.DeviceController recorder;
	/* 退出确认弹窗 */
	private LocationFailPopupWindow exitPopup;
	/* 结束界面 */
	private RelativeLayout endDisplay;
	/* 开始界面 */
	private RelativeLayout startDisplay;
	/* 结束成人界面 */
	private RelativeLayout endAdultDisplay;
	/* 成人结束按钮 */
	private TextView endAdultView;
	/* 模式切换 */
	private LinearLayout modeSwitch;
	/* 胎监连接状态文本 */
	TextView connectionStateView;
	/* 时间 */
	TextView timeView;
	/* 胎心检测图布局 */
	ADFetalHeartChart chart;
	FHRAndTocoChartLineView lineChart;
	/* 胎动显示布局 */
	private LinearLayout childModeLayout;
	/* 胎动值 */
	private TextView movementCountView;
	/**
	 * Movement markers for the live chart, cleared by startRecording and resetRecording.
	 */
	private ArrayList<com.daltalix.chart.model.MovementPoint> movementInfos = new ArrayList<com.daltalix.chart.model.MovementPoint>();
	/**
	 * "1" shows the child panels and "2" the adult ones; mode_switch flips between them.
	 */
	private String mode = "1";
	/** 开始 */
	private Button startButton;
	/** 结束 */
	private TextView stopView;
	/** 胎动按钮 */
	private ImageView fetalMoveButton;
	/**
	 * Recomputed from movementCountView's text on each press, so resetting that text to "0" also
	 * resets the count.
	 */
	private int moveCount = 0;
	/** 胎心数据 */
	String moveLog = "";
	// 胎动时间
	private String moveTimes = "";
	/**
	 * Filled only on an "ok" popup reply and then handed to the callback; the same instance is
	 * reused for every save.
	 */
	private FetalMonitorUploadRequest uploadData;

	/**
	 * Its time text feeds timeView and the movement markers.
	 */
	com.daltalix.monitor.MonitorClock fetalDetector;
	private YunZhouPickerView timePicker;
	WeakHandlers.Callback monitorCallback;
	/**
	 * Built from monitorCallback; MonitorStateListener sends it a message on every clock tick.
	 */
	WeakHandlers.WeakHandler dialogCallback;
	/**
	 * Created lazily in showSavePopup; DateSelectListener writes the picked values into it.
	 */
	YunZhouPopupWindow resultPopup;
	/**
	 * Set by saveScreenshot and sent as the IMG parameter, so it is null until a screenshot has
	 * been taken.
	 */
	String imagePath;
	/**
	 * Empty until startRecording runs.
	 */
	private String recordStartTime = "";
	private String userId;
	private TextView modeTitleView;
	private ImageView modeIconView;

	public FetalMonitorPage(Context context, PageCallback callback) {
		super(context, callback);
		uploadData = new FetalMonitorUploadRequest();
		monitorCallback = new MonitorTickCallback(this);
		dialogCallback = WeakHandlers.create(this, monitorCallback);
	}

	/**
	 * The confirmation popup is built once and reused; its confirm reply arrives in
	 * TransmitStringDataQueRen.
	 */
	public void showExitDialog() {
		if (exitPopup == null) {
			exitPopup = new LocationFailPopupWindow(context);
			exitPopup.setTransmitData(this);
			exitPopup.setDisplayText("您确认要退出么？");
		}
		// showAtLocation(父控件,Gravity,x,y),相对于父控件的位置（例如正中心Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
		exitPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * A new picker is built on each call, starting at the current date with cyclic scrolling.
	 */
	private void showTimePicker() {
		timePicker = new YunZhouPickerView(this.context, Constant.Type.YUN_ZHOU);
		timePicker.setTime(new Date());
		timePicker.setCyclic(true);
		timePicker.setOnTimeSelectListener(new DateSelectListener(this));
		timePicker.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}

	/**
	 * 设置用户id
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.activity_recording, null);

	}

	/* 初始化标题栏 */
	private void initTitleBar() {
		Button mLeftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		mLeftBtn.setVisibility(View.VISIBLE);
		mLeftBtn.setOnClickListener(this);
		TextView mTitle = (TextView) view.findViewById(R.id.jkx_title_center);
		mTitle.setText("胎心监护");
	}

	private void initMonitorViews() {
		endDisplay = (RelativeLayout) view.findViewById(R.id.end_display);
		startDisplay = (RelativeLayout) view.findViewById(R.id.start_display);
		endAdultDisplay = (RelativeLayout) view.findViewById(R.id.end_display_adult);
		modeSwitch = (LinearLayout) view.findViewById(R.id.mode_switch);
		modeSwitch.setOnClickListener(this);
		endAdultView = (TextView) view.findViewById(R.id.end_adult);
		endAdultView.setOnClickListener(this);
		connectionStateView = (TextView) view.findViewById(R.id.tvConnectedState);
		timeView = (TextView) view.findViewById(R.id.tvTime);
		chart = (ADFetalHeartChart) view.findViewById(R.id.aDFetalHeartChart);
		childModeLayout = (LinearLayout) view.findViewById(R.id.taidong_display);
		movementCountView = (TextView) view.findViewById(R.id.taidong_times);
		startButton = (Button) view.findViewById(R.id.start);
		stopView = (TextView) view.findViewById(R.id.stop);
		fetalMoveButton = (ImageView) view.findViewById(R.id.btnFetalMovement);// 胎动按钮
		modeTitleView = (TextView) view.findViewById(R.id.jkx_title_right);
		modeIconView = (ImageView) view.findViewById(R.id.icon);

		recorder = com.daltalix.device.DeviceController.getInstance(context);
		fetalDetector = new com.daltalix.monitor.MonitorClock();
		fetalDetector.setListener(new MonitorStateListener(this));
		// lineChart is set only when the layout contains the chart. The start, reset, tick and
		// movement paths use it without a check.
		boolean showForCustody = chart != null;
		if (showForCustody) {
			chart.setTocoVisible(false);
			lineChart = chart.getChartLineView();
		}
		recorder.startRecording();
		recorder.stopRecording();
		// The clock starts ticking here, before any recording, so the level display refreshes even
		// while idle.
		fetalDetector.start();
		recorder.setFileSaver(new MonitorFileListener(this));
		recorder.setStateListener(new MonitorStatusListener(this));
		startButton.setOnClickListener(this);
		stopView.setOnClickListener(this);
		fetalMoveButton.setOnClickListener(this);
	}

	protected void pauseRecording() {
		recorder.resumeHeadset();
	}

	/**
	 * The point uses fetalDetector.getTimeText(), the same value the tick writes into timeView.
	 */
	protected void recordMovement() {
		com.daltalix.chart.model.MovementPoint info = new FetalMovementInfo(fetalDetector.getTimeText());
		movementInfos.add(info);
		lineChart.setMovementPoints(movementInfos);
	}

	protected void startRecording() {
		// The default locale formats the start time as year-month-day hour:minute:second. It is
		// sent as the start time.
		recordStartTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		startDisplay.setVisibility(View.GONE);
		if ("1".equals(mode)) {
			endDisplay.setVisibility(View.VISIBLE);
		} else {
			endAdultDisplay.setVisibility(View.VISIBLE);
		}
		movementInfos.clear();
		lineChart.clear();
		moveTimes = "";
		// The path is set before saving starts; buildUploadParams expects the MP3 at
		// saveDir/1111.mp3, matching this name.
		recorder.setSavePath(saveDir, "1111");
		recorder.startSaving();
		fetalDetector.restart();
	}

	/**
	 * Overwrites the same fixed file each time and then pauses the recorder. The context must be
	 * an Activity for the cast.
	 */
	protected void saveScreenshot() {
		imagePath = Environment.getExternalStorageDirectory() + "/DCIM/aaaa.png";
		ScreenshotUtil.save((Activity) context, view, new File(imagePath));
		recorder.pauseRecording();
	}

	/**
	 * Built once and reused; its replies arrive in TransmitStringData.
	 */
	public void showSavePopup() {
		if (resultPopup == null) {
			resultPopup = new YunZhouPopupWindow(context);
			resultPopup.setTransmitData(this);
		}
		// showAtLocation(父控件,Gravity,x,y),相对于父控件的位置（例如正中心Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
		resultPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
	}

	/**
	 * While recorder.isRecording() is true, leaving asks for confirmation first. The title-bar button
	 * follows the same rule.
	 */
	public void onLeftPress() {
		if (recorder.isRecording()) {
			showExitDialog();
		} else {
			callback.onPageResult(1, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.jkx_title_left_btn:
				if (recorder.isRecording()) {
					showExitDialog();
				} else {
					callback.onPageResult(1, null);
				}
				break;
			case R.id.mode_switch:
				// Switching while recording pauses the device and hides both end panels before the
				// mode flips.
				if (recorder.isRecording()) {
					recorder.pauseRecording();
					endDisplay.setVisibility(View.GONE);
					endAdultDisplay.setVisibility(View.GONE);
				}
				// resetRecording runs before the flip, so it hides the end panel belonging to the
				// old mode.
				if ("1".equals(mode)) {
					resetRecording();
					mode = "2";
					showAdultMode();
				} else {
					resetRecording();
					mode = "1";
					showChildMode();
				}
				break;
			case R.id.start:
				startRecording();
				break;
			case R.id.btnFetalMovement:
				// E.g. text "2" becomes 3, and the current timeView text, such as "01:15", is
				// appended to moveTimes followed by a comma.
				moveCount = Integer.parseInt(movementCountView.getText().toString());
				++moveCount;
				movementCountView.setText(moveCount + "");
				moveTimes += timeView.getText().toString() + ",";
				recordMovement();
				break;
			// Stopping resets nothing; the popup reply decides whether the data is saved or
			// discarded.
			case R.id.stop:
				showSavePopup();
				saveScreenshot();
				break;
			case R.id.areaID:
				callback.onPageResult(3, null);
				break;
		}
	}

	/**
	 * Pauses the device and returns the screen to the start panel.
	 */
	public void onRecordingStopped() {
		recorder.pauseRecording();
		resetRecording();
	}

	public void bindTitleHandler(Handler clickHandler) {
		View mTitle = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(mTitle, clickHandler);
	}

	@Override
	protected void initData() {
		initTitleBar();
		initMonitorViews();
	}

	private void showChildMode() {
		childModeLayout.setVisibility(View.VISIBLE);
		modeTitleView.setText("儿童模式");
		modeIconView.setBackgroundResource(R.drawable.icon_taierlit);
	}

	private void showAdultMode() {
		childModeLayout.setVisibility(View.GONE);
		modeTitleView.setText("成人模式");
		modeIconView.setBackgroundResource(R.drawable.icon_chengrenlit);
	}

	@Override
	public void TransmitStringData(String data) {
		// "&" opens the date picker, "cancel" resets and closes it, and any reply containing "ok"
		// builds the upload. data must not be null, since the contains check would throw.
		if ("&".equals(data)) {
			showTimePicker();
		} else if ("cancel".equals(data)) {
			resetRecording();
			if (timePicker != null && timePicker.isShowing()) {
				timePicker.dismiss();
			}
		} else if (data.contains("ok")) {
			if (timePicker != null && timePicker.isShowing()) {
				timePicker.dismiss();
			}
			// The reply needs at least two "&"-separated parts. E.g. "ok&x" gives values[1] = "x".
			String[] values = data.split("&");
			uploadData.setUserId(userId);
			// Drops moveLog's trailing comma, so "120,125," becomes "120,125"; moveTimes keeps its
			// own trailing comma.
			if (!"".equals(moveLog)) {
				moveLog = moveLog.substring(0, moveLog.length() - 1);
			}
			uploadData.setMoveLog(moveLog);
			uploadData.setMode(mode);
			// The duration is the elapsed-time text exactly as shown, such as "05:30".
			uploadData.setDuration(timeView.getText().toString());
			uploadData.setMoveTimes(moveTimes);
			uploadData.setPickerValue(values[1]);
			uploadData.setStartTime(recordStartTime);
			callback.onPageResult(5, uploadData);
		}
	}

	/**
	 * Pairs the screenshot path with the recorded MP3 path; IMG is null if no screenshot has been
	 * taken.
	 */
	public RequestBody buildUploadParams() {
		RequestBody body = new RequestBody();
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("IMG", imagePath));
		params.add(new BasicNameValuePair("MP3", saveDir + "/1111.mp3"));
		body.setParams(params);
		return body;
	}

	/**
	 * Calls restart and then stop on the clock. moveTimes is not cleared here but in
	 * startRecording.
	 */
	private void resetRecording() {
		movementInfos.clear();
		lineChart.clear();
		fetalDetector.restart();
		moveLog = "";
		fetalDetector.stop();
		connectionStateView.setText("0");
		timeView.setText("00:00");
		movementCountView.setText("0");
		startDisplay.setVisibility(View.VISIBLE);
		// Checks mode as it is now, so a caller that flips the mode must reset first.
		if ("1".equals(mode)) {
			endDisplay.setVisibility(View.GONE);
		} else {
			endAdultDisplay.setVisibility(View.GONE);
		}
	}

	@Override
	public void TransmitStringDataQueRen(String data) {
		showSavePopup();
		saveScreenshot();
		resetRecording();
	}
}
