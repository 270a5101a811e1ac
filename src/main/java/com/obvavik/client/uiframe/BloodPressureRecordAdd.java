/*
 * Builds the add-blood-pressure page: initData wires the title bar, the three value fields, the
 * date row and the time picker, and showRuler must then be called with a width to build the scale
 * and scroll it to 120. Touches on the ruler turn its scroll offset into a value at 20 px per unit
 * and write it to the number above the ruler and to the field whose flag is set, while tapping a
 * field moves the ruler to that field's value. Save checks the chosen time against now and hands a
 * RequestRecordDc to the callback with code 2; back sends code 1 with null.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.RequestRecordDc;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.pickerview.Constant;
import com.obvavik.client.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 血压数据添加页面视图类
 * <p>
 * 通过构造方法传入上下文参数和页面回调参数
 * <p>
 * 该视图主要功能如下:
 * <br>在血压值编辑区点击其中一栏,其后的滑动标尺会滚动到该栏当前值的位置
 * <br>用户通过滑动刻度尺,标尺上面的数字会和选中的血压值一栏同步变化
 * <br>在未点击之前第一栏处于选中状态,由相应背景色体现
 * <br>点击日期栏,弹出时间选择器设置测量时间
 * <br>点击标题栏右端的保存按钮,输入记录被封装并交给页面回调
 * <br>点击标题栏左端按钮,通过页面回调返回
 * <p>
 * 视图生命周期接口方法:
 * <br>初始化视图方法 -- initViews();
 * <br>初始化数据方法 -- initData();
 * <br>绑定标题栏点击方法 -- bindTitleHandler(Handler handler);
 */
public class BloodPressureRecordAdd extends BaseFrameView implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Copied unchanged into each saved record; it is set from outside through setRemark and stays
	 * null until then.
	 */
	private String remark;
	/**
	 * Receives ClockTickRunnable's messages: what 100, with the formatted current time as obj.
	 */
	private Handler timeHandler;
	/** 随标尺滚动的类位置数字 */  TextView valueView;
	/** 舒张压,收缩压,心率值,日期编辑区 */  TextView highView, lowView, heartView,  dateView;
	/** 血压值单位 */              private TextView unitView;
	/** 备注编辑区 */              private EditText descView;
	/** 血压值编辑区(一个高/一个低/一个心率) */
	private RelativeLayout highLayout, lowLayout, heartLayout,timeLayout;
	/** 刻度尺的初始值和滚动区间宽度 */
	int rulerStart;  private int rulerWidth;
	/** 三个血压值编辑栏对应的清零按钮 */
	private ImageButton trashButton1, trashButton2, trashButton3;
	/**
	 * Shared with DatePickerListener, TimePickerListener and DateTimeConfirmListener while the
	 * showDateTimeDialog dialog is open; month is zero-based, as the DatePicker reports it.
	 */
	int year, month, day,hour,minute;
	private  TimePickerView timePickerView;
	/**标尺刻度和父布局 */  private LinearLayout rulerLayout;
	/**
	 * On each touch, its horizontal scroll offset becomes the selected field's value: value =
	 * rulerStart + scrollX / 20.
	 */
	HorizontalScrollView ruler;
	private AreaInfo location;//经纬度
	/** 下面这三个成员标识当前血压值编辑区哪一项被选中 */
	boolean highSelected = true, lowSelected = false, heartSelected = false;
	/** 该标志位用来初始化刻度尺以及滚动到默认血压值 */
	private boolean firstShow = true;
	/** 时间选择对话框 */
	Dialog dialog = null;
	private DatePicker datePicker;
	private TimePicker timePicker;
	/** 构造方法参数 */
	public BloodPressureRecordAdd(Context context, PageCallback callback) {
		super(context, callback);
	}

	/** 构建填充视图实际对象 */
	@Override
	protected void initViews() {
		LayoutInflater inflater = LayoutInflater.from(context);
		view = inflater.inflate(R.layout.jkx_sign_add_blood_pressure_record_view, null);
	}

	/** 初始相关数据对象 */
	@Override
	protected void initData() {
		// Both binding steps read view, so initViews must already have filled it.
		initTitleBar();
		bindViews();
		initTimePicker();
	}
	private void initTimePicker() {
		// The picker starts at the current time. A picked time reaches dateView through
		// BloodPressureDateSelectListener.
		timePickerView = new TimePickerView(context, Constant.Type.ALL);
		timePickerView.setTime(new Date());
		timePickerView.setCyclic(true);
		timePickerView.setCancelable(false);
		timePickerView.setOnTimeSelectListener(new BloodPressureDateSelectListener(this));
	}
	/**
	 * Uses the same pattern as dateView's initial text and the save-time comparison, so every date
	 * string on this page has one layout.
	 */
	public static String formatDate(Date date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
	/**
	 * 绑定标题栏按钮
	 * <br>构建导航栏对象
	 * <br>填充视图
	 */
	private void initTitleBar() {
		Button titleLeftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		TextView titleRightView = (TextView) view.findViewById(R.id.jkx_title_right_btn);
		TextView titleCenterView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleLeftButton.setVisibility(View.VISIBLE);
		titleCenterView.setText("增加记录");
		titleRightView.setText("保存");
		titleRightView.setVisibility(View.VISIBLE);
		titleRightView.setOnClickListener(this);
		titleLeftButton.setOnClickListener(this);
	}
	
	/** 
	 * 查找视图对象绑定实际成员 
	 */
	private void bindViews() {
		highView = (TextView) view.findViewById(R.id.tv_high);
		lowView = (TextView) view.findViewById(R.id.tv_low);
		heartView = (TextView) view.findViewById(R.id.tv_heart);
		unitView = (TextView) view.findViewById(R.id.blood_pressure_unit);
		descView = (EditText) view.findViewById(R.id.et_desc);
		highLayout = (RelativeLayout) view.findViewById(R.id.layout_high);
		lowLayout = (RelativeLayout) view.findViewById(R.id.layout_low);
		heartLayout = (RelativeLayout) view.findViewById(R.id.layout_heart);
		valueView = (TextView) view.findViewById(R.id.tv_number);
		ruler = (HorizontalScrollView) view.findViewById(R.id.birthruler);
		rulerLayout = (LinearLayout) view.findViewById(R.id.ruler_layout);
		trashButton1 = (ImageButton) view.findViewById(R.id.ib_trash1);
		trashButton2 = (ImageButton) view.findViewById(R.id.ib_trash2);
		trashButton3 = (ImageButton) view.findViewById(R.id.ib_trash3);
		dateView = (TextView) view.findViewById(R.id.tv_date);
		timeLayout=(RelativeLayout) view.findViewById(R.id.RlTime);
		String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		dateView.setText(nowDate);
		bindClickListeners();
		setDefaultValues();
	}


	/** 绑定点击事件方法 */
	private void bindClickListeners() {
		highLayout.setOnClickListener(this);
		lowLayout.setOnClickListener(this);
		heartLayout.setOnClickListener(this);
		ruler.setOnTouchListener(this);
		trashButton1.setOnClickListener(this);
		trashButton2.setOnClickListener(this);
		trashButton3.setOnClickListener(this);
		timeLayout.setOnClickListener(this);
	}
	
	/** 设置血压编辑区默认血压值 */
	private void setDefaultValues() {
		highView.setText("120");
		lowView.setText("80");
		heartView.setText("75");
		// The ruler number starts equal to the high field because that field is selected first;
		// showRuler later scrolls the ruler to 120 to match.
		valueView.setText("120");
		// 默认选中高压一栏
		highSelected = true;
		highLayout.setFocusable(true);
		highLayout.setBackgroundResource(R.color.rh_background_add_record);	
	}
	
	/** 绑定左导航点击Handler */
	public void bindTitleHandler(Handler clickHandler) {
		View viewLeft = view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(viewLeft, clickHandler);
	}
	public void setLocation(AreaInfo location) {
		this.location=location;
	}
	/**
	 * 显示刻度尺,并将标尺滚动到120
	 */
	public void showRuler(int width) {
		// Only the first call builds the ruler and scrolls it; later calls change nothing.
		if (firstShow){
			rulerWidth = width;
			buildRuler();
			// The scroll waits 100 ms so the units just added can be laid out; a scroll before
			// layout is clamped to the old, shorter content width.
			new Handler().postDelayed(new ScrollToDefaultTask(this), 100);
			firstShow = false;
		}
	}
	
	/** 滚动到标尺默认值 */
	final void scrollToDefault() {
		// Offset (120 - 30) * 20 = 1800, which onTouch reads back as 30 + 1800 / 20 = 120.
		ruler.smoothScrollTo((120 - rulerStart)*20, 0);
	}

	/** 各种点击处理方法 */
	@Override
	public void onClick(View v) {
		// Each field tap sets exactly one of the three selection flags, which onTouch and
		// ScrollValueUpdater use to pick the field that follows the ruler.
		switch(v.getId())
		{
			// 返回上一界面
			case R.id.jkx_title_left_btn:
				callback.onPageResult(1,null);
				break;
				// 将输入记录封装成RequestRecordDc对象交给页面回调
			case R.id.jkx_title_right_btn:
				SimpleDateFormat data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String nowtime = data.format(new Date(System.currentTimeMillis()));
				// A negative DateUtils2.compare(now, chosen) is treated as a time after now and
				// refuses the save; 0 as the toast length is Toast.LENGTH_SHORT.
				if(DateUtils2.compare(nowtime, dateView.getText().toString())<0){
					Toast.makeText(context, "记录日期必须小于当前时间!", 0).show();
				} else {
					RequestRecordDc requestRecordDc = buildRecord();
					callback.onPageResult(2,requestRecordDc);
				}	
				break;
			case R.id.RlTime:
				timePickerView.startThread();
				timePickerView.show();
				break;
			// 点击血压编辑区某栏后标尺滚动到该栏当前值,并高亮该栏
			case R.id.layout_high:
				highSelected = true;
				lowSelected = false;
				heartSelected = false;
				unitView.setText(R.string.blood_pressure_unit);
				// The ruler number takes the field's text, then the ruler scrolls to it: 120 gives
				// (120 - 30) * 20 = 1800, and in the other cases low 80 gives 1000 and heart 75
				// gives 900.
				valueView.setText(highView.getText().toString());
				// Integer.valueOf needs whole-number text; in this code the three fields are set
				// only from the defaults, the ruler formula and the trash buttons, all of which
				// give integers.
				int temp = Integer.valueOf(valueView.getText().toString());
				ruler.smoothScrollTo((temp - rulerStart) * 20,0);
				highLayout.setBackgroundResource(R.color.rh_background_add_record);
				lowLayout.setBackgroundResource(R.color.white);
				heartLayout.setBackgroundResource(R.color.white);
				break;
			case R.id.ib_trash1:
				// Only the text is cleared, and the ruler and the number above it stay put.
				// Tapping this field afterwards scrolls to (0 - 30) * 20 = -600, which the scroll
				// view clamps to 0. If this field is selected, the next ruler touch overwrites the
				// 0.
				highView.setText("0");
				break;
			case R.id.layout_low:
				heartSelected = false;
				highSelected = false;
				lowSelected = true;
				valueView.setText(lowView.getText().toString());
				temp = Integer.valueOf(valueView.getText().toString());
				ruler.smoothScrollTo((temp - rulerStart) * 20,0);
				unitView.setText(R.string.blood_pressure_unit);
				highLayout.setBackgroundResource(R.color.white);
				lowLayout.setBackgroundResource(R.color.rh_background_add_record);
				heartLayout.setBackgroundResource(R.color.white);
				break;
			case R.id.ib_trash2:
				lowView.setText("0");
				break;
			case R.id.layout_heart:
				heartSelected = true;
				highSelected = false;
				lowSelected = false;
				valueView.setText(heartView.getText().toString());
				temp = Integer.valueOf(valueView.getText().toString());
				ruler.smoothScrollTo((temp - rulerStart) * 20,0);
				// Only the heart-rate field switches the unit label; the two pressure fields
				// restore the string resource.
				unitView.setText("Beats/min");
				highLayout.setBackgroundResource(R.color.white);
				lowLayout.setBackgroundResource(R.color.white);
				heartLayout.setBackgroundResource(R.color.rh_background_add_record);
				break;
			case R.id.ib_trash3:
				heartView.setText("0");
				break;
		}
	}
	@SuppressLint({ "InlinedApi", "NewApi" })
	private void showDateTimeDialog() {
		// Date and time pickers in a dialog: DatePickerListener and TimePickerListener update the
		// fields seeded below, and DateTimeConfirmListener turns them into dateView text and
		// dismisses dialog.
		AlertDialog.Builder builder=new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		LayoutInflater inflater=LayoutInflater.from(context);
		LinearLayout layout=(LinearLayout) inflater.inflate(R.layout.jkx_datetime_choice, null);
		builder.setView(layout);
		datePicker=(DatePicker) layout.findViewById(R.id.datePicker);
		timePicker=(TimePicker) layout.findViewById(R.id.timePicker);
		// Blocking descendant focus keeps the pickers' inner fields from taking keyboard focus.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
		//创建对话框
		dialog=builder.create();	
		dialog.show();
		Calendar calendar=Calendar.getInstance();
		year=calendar.get(Calendar.YEAR);
		month=calendar.get(Calendar.MONTH);
		day=calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.HOUR is the 12-hour field, 0 to 11; hour and minute keep these seeds unless the
		// time picker reports a change.
		hour=calendar.get(Calendar.HOUR);
		minute=calendar.get(Calendar.MINUTE);
		datePicker.init(year, month, day,new DatePickerListener(this));
		timePicker.setOnTimeChangedListener(new TimePickerListener(this));
		Button confirmButton=(Button) layout.findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(new DateTimeConfirmListener(this));
	}

	public void setRemark(String remark) {
		this.remark=remark;
	}
	/** 封装输入记录数据 */
	private RequestRecordDc buildRecord() {
		String high = highView.getText().toString();
		String low = lowView.getText().toString();
		String desc = descView.getText().toString();
		String heart = heartView.getText().toString();
		// These checks only show a toast; the record below is still built from whatever text the
		// fields hold, empty text included.
		if (high == null || high.length() <= 0) {
			ToastUtil.show(context, "请填写舒张压", Toast.LENGTH_SHORT);
		}
		if (low == null || low.length() <= 0) {
			ToastUtil.show(context, "请填写收缩压", Toast.LENGTH_SHORT);
		}
		if (heart == null || heart.length() <= 0) {
			ToastUtil.show(context, "请填写心率", Toast.LENGTH_SHORT);
		}
		RequestRecordDc sr = new RequestRecordDc();
		sr.setRemark(remark);
		sr.setHighValue(high);
		sr.setMeasureTime(dateView.getText().toString());
		sr.setLowValue(low);
		sr.setHeartRate(heart);
		sr.setDescription(desc);		
		// location comes from setLocation, and with none set this line dereferences null. The
		// coordinates are sent as Double.toString text.
		sr.setLATITUDE(Double.toString(location.getLatitude()));
		sr.setLONGITUDE(Double.toString(location.getLongitude()));
		return sr;
	}
	
	/**
	 * 构造刻度尺对象
	 * <br>在刻度尺对象两端添加宽度为显示宽度一半的空白View对象
	 * <br>将当前布局中的标尺初始值设置为30
	 * 刻度尺有27个刻度单元,每个单元相差10
	 * */
	private void buildRuler() {
		// Labels go up by 10 for each 200 px unit, which is where the 20 px per value in every
		// offset formula comes from.
		rulerStart = 30;
		View blank_first = LayoutInflater.from(context).inflate(R.layout.blankhrulerunit, null);
		blank_first.setLayoutParams(new ViewGroup.LayoutParams(rulerWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
		rulerLayout.addView(blank_first);
		for (int i = 0; i < 27; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.hrulerunit, null);
			// This 200 px width is a raw pixel count tied to the 20 in the offset formulas here
			// and in ScrollValueUpdater, so the two must change together.
			view.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView tv = (TextView) view.findViewById(R.id.hrulerunit);
			tv.setText(String.valueOf(rulerStart + i * 10));
			rulerLayout.addView(view);
		}
		View blank_end = LayoutInflater.from(context).inflate(R.layout.blankhrulerunit, null);
		blank_end.setLayoutParams(new ViewGroup.LayoutParams(rulerWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
		rulerLayout.addView(blank_end);
	}
	/** 该处理方法用来实现刻度尺背后血压数字跟随刻度尺同步滚动的效果 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		// getScrollX() / 20 is integer division, so a partial step is dropped before Math.ceil
		// sees it: scrollX 1815 gives 90, and 30 + 90 = 120.
		valueView.setText(String.valueOf(rulerStart + (int) Math.ceil(ruler.getScrollX() / 20)));
		if (highSelected)
			highView.setText(String.valueOf(rulerStart + (int) Math.ceil(ruler.getScrollX() / 20)));
		if (lowSelected)
			lowView.setText(String.valueOf(rulerStart + (int) Math.ceil(ruler.getScrollX() / 20)));
		if (heartSelected)
			heartView.setText(String.valueOf(rulerStart + (int) Math.ceil(ruler.getScrollX() / 20)));
		switch (action) {
			case MotionEvent.ACTION_UP:
				// The scroll view can keep moving after ACTION_UP with no further touch events, so
				// ScrollValueUpdater reads the offset again a second later.
				new Handler().postDelayed(new ScrollValueUpdater(this), 1000);
				break;
		}
		// Returning false leaves the event to the HorizontalScrollView, so it still scrolls.
		return false;
	}
	/**
	 * Posts the current time as yyyy-MM-dd HH:mm:ss to timeHandler once a second, as message what
	 * 100, until the thread running it is interrupted.
	 */
	public class ClockTickRunnable implements Runnable{

		@Override
		public void run() {
			try {
				while(true) {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					String timestr= sdf.format(new Date());
				    timeHandler.sendMessage(timeHandler.obtainMessage(100, timestr));
					Thread.sleep(1000);
				}
			}
			catch (InterruptedException ex) 
			{
				ex.printStackTrace();
			}			
		}
	}
}
