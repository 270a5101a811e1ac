/*
 * Builds the add-blood-sugar page: initData binds the title bar and date row, the value and
 * interval fields, the time picker and the interval picker. showRuler must then be called to build
 * a scale labelled 0 to 29 and scroll it to 7. The measuring interval is chosen from four fixed
 * entries and kept as a 1-based position in intervalIndex. Save checks for an interval, a
 * non-empty sugar value and the same time check as the blood-pressure page, then hands a
 * BloodSugarRecord to the callback with code 2; back sends code 1 with null.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.bean.Interval;
import com.obvavik.client.request.obj.BloodSugarRecord;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.pickerview.Constant;
import com.obvavik.client.view.pickerview.MesureTimePickerView;
import com.obvavik.client.view.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BloodSugarAddView extends BaseFrameView implements View.OnClickListener {

	/**
	 * Starts empty, so a record built without setRemark carries "".
	 */
	private String remark="";
	int rulerStart;
	String defaultYear = "1970";
	long defaultTimestamp = 0L;
	/**
	 * 1-based position of the chosen entry in intervals; bindViews starts it at 1 to match the
	 * default 空腹 text, and save refuses the value -1.
	 */
	int intervalIndex;
	/**
	 * Seeded by showDateTimeDialog, where Calendar.HOUR is the 12-hour field, 0 to 11.
	 */
	int year, month, day, hour,minute;
	private  TimePickerView timePickerView;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private TextView remarkView;
	EditText intervalView;
	TextView sugarView;
	TextView dateView;
	/**
	 * Raw type here; initIntervalPicker builds the instance with Interval elements.
	 */
	MesureTimePickerView intervalPicker;
	ArrayList<Interval> intervals;
	private LinearLayout rulerLayout;
	private int rulerWidth;
	
	RelativeLayout timeLayout;
	TextView valueView;
	HorizontalScrollView ruler;
	
	/**
	 * Same Context as context; showDateTimeDialog builds its dialog from this copy.
	 */
	private Context context2;
	private boolean firstShow = true;
	Dialog dialog = null;	
	public BloodSugarAddView(Context context, PageCallback callback) {
		super(context, callback);
		this.context2=context;
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_add_bloodsugar_pressure_record_view, null);
	}
	public void setRemark(String remark) {
		this.remark=remark;
	}
	@Override
	protected void initData() {
		bindTitleViews();
		bindViews();
		initTimePicker();
		initIntervalPicker();
	}
	
	private void initIntervalPicker() {
		intervals = new ArrayList<Interval>();
		// The Interval ids are 0, 1, 3 and 4, while intervalIndex stores position + 1, so the
		// saved interval type follows the position, not the id: 餐后1小时 has id 1 but is sent as 2.
		intervals.add(new Interval(Long.valueOf(0), "空腹"));
		intervals.add(new Interval(Long.valueOf(1), "餐后1小时"));
		intervals.add(new Interval(Long.valueOf(3), "餐后2小时"));
		intervals.add(new Interval(Long.valueOf(4), "餐后3小时"));
		intervalPicker = new MesureTimePickerView<Interval>(context,Constant.TypeW.TIME_INTERVAL);
        intervalPicker.setPicker(intervals );
        intervalPicker.setCyclic(false);
        intervalPicker.setTitle("设置测量时段");
        intervalPicker.setCancelable(false);
        // Preselects the first entry, 空腹, the same text bindViews puts in the field.
        intervalPicker.setSelectOptions(0);
        intervalPicker.setOnoptionsSelectListener(new IntervalSelectListener(this));		
	}
	private BloodSugarRecord buildRecord() {
		BloodSugarRecord bloodSugarRecord = new BloodSugarRecord();
		bloodSugarRecord.setRemark(remark);
		// Sent as the 1-based position, e.g. "1" for 空腹.
		bloodSugarRecord.setIntervalType(String.valueOf(intervalIndex));
		bloodSugarRecord.setDescription(remarkView.getText().toString());
		bloodSugarRecord.setMeasureTime(dateView.getText().toString());
		bloodSugarRecord.setSugarValue(sugarView.getText().toString());
		return bloodSugarRecord;
	}
	
	private void bindTitleViews() {
		Button titleLeftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		// The save button here is jkx_title_rights, the id onClick switches on.
		TextView titleRightView = (TextView) view.findViewById(R.id.jkx_title_rights);
		TextView titleCenterView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleLeftButton.setVisibility(View.VISIBLE);
		titleCenterView.setText("增加记录");
		titleRightView.setVisibility(View.VISIBLE);
		titleRightView.setText("保存");
		titleLeftButton.setOnClickListener(this);
		titleRightView.setOnClickListener(this);	
		// dateView is bound here rather than in bindViews; bindTitleViews runs first in initData,
		// so the field exists before the picker listener or the save check use it.
		dateView=(TextView) view.findViewById(R.id.tv_date);
		String nowDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
		dateView.setText(nowDate);
		remarkView=(TextView) view.findViewById(R.id.AddbeizhuInfo);
	}
	private void initTimePicker() {
		timePickerView = new TimePickerView(context, Constant.Type.ALL);
		timePickerView.setTime(new Date());
		timePickerView.setCyclic(true);
		timePickerView.setCancelable(false);
		timePickerView.setOnTimeSelectListener(new SugarTimeSelectListener(this));
	}
	/**
	 * Same pattern as dateView's initial text, so save compares strings of one layout.
	 */
	public static String formatDate(Date date){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return format.format(date);
	}
	@SuppressLint("NewApi")
	private void showDateTimeDialog() {
		AlertDialog.Builder builder= new AlertDialog.Builder(context2);
		LayoutInflater inflater=LayoutInflater.from(context2);
		LinearLayout layout=(LinearLayout) inflater.inflate(R.layout.jkx_datetime_choice, null);
		builder.setView(layout);
		datePicker=(DatePicker) layout.findViewById(R.id.datePicker);
		timePicker=(TimePicker) layout.findViewById(R.id.timePicker);
		//创建对话框
		dialog=builder.create();	
		Window window;
		window = dialog.getWindow();
		// Alpha 0.6 makes the whole dialog window partly see-through, and it is set before show.
		WindowManager.LayoutParams params = window.getAttributes();//获取对话框当前的参数值
		params.alpha = 0.6f;//透明度
		window.setAttributes(params);
		dialog.show();
		Calendar calendar=Calendar.getInstance();
		year=calendar.get(Calendar.YEAR);
		month=calendar.get(Calendar.MONTH);
		day=calendar.get(Calendar.DAY_OF_MONTH);
		hour=calendar.get(Calendar.HOUR);
		minute=calendar.get(Calendar.MINUTE);
		datePicker.init(year, month, day,new DatePickerChangeListener(this));
		timePicker.setOnTimeChangedListener(new TimePickerChangeListener(this));
		Button confirmButton=(Button) layout.findViewById(R.id.btn_ok);
		confirmButton.setOnClickListener(new SugarDateTimeConfirmListener(this));
	}
	private void bindViews() {
		intervalView = (EditText) view.findViewById(R.id.edittext);
		sugarView = (TextView) view.findViewById(R.id.xuetang);
		sugarView.setText("7.0");
		intervalView.setText("空腹");
		// 1 is the position of 空腹 plus one, the same value IntervalSelectListener stores for that
		// choice.
		intervalIndex = 1;
		timeLayout=(RelativeLayout) view.findViewById(R.id.RlTime);	
		timeLayout.setOnClickListener(this);
		intervalView.setOnClickListener(new ShowPickerListener(this));
		valueView = (TextView) view.findViewById(R.id.tv_number);
		// The number above the ruler starts at 7.0 to match the ruler's default scroll of 1400.
		valueView.setText("7.0");
		ruler = (HorizontalScrollView) view.findViewById(R.id.birthruler);
		rulerLayout = (LinearLayout) view.findViewById(R.id.ruler_layout);
		ruler.setOnTouchListener(new ScrollTouchListener(this));
	}
	public void bindTitleHandler(Handler clickHandler) {
		View viewLeft = view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(viewLeft, clickHandler);
	}

	public void showRuler(int width) {
		// Only the first call builds the ruler and posts the delayed task; later calls do nothing.
		if (firstShow) 
	    {
			rulerWidth = width;
			buildRuler();
			new Handler().postDelayed(new RefreshTask(this), 100);
			firstShow = false;
		}
	}
	final void scrollToDefault() {
		// Each unit is 200 px wide and covers one value, so 1400 px is 7 units past label 0, the
		// ruler position for the default 7.0.
		ruler.smoothScrollTo(1400, 0);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1,null);
			break;
		case R.id.jkx_title_rights:
			// The checks run in order (interval chosen, sugar text non-empty, then the time), and
			// the first one that fails shows its toast and stops the save.
			if(intervalIndex==-1){
				Toast.makeText(context, "请选择测量时段", Toast.LENGTH_SHORT ).show();
			} else if(sugarView.getText().toString().equals("")){
				Toast.makeText(context, "请填写血糖值", Toast.LENGTH_SHORT ).show();
			} else {
				SimpleDateFormat data = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String nowtime = data.format(new Date(System.currentTimeMillis()));
				// As on the blood-pressure page, a negative compare(now, chosen) refuses the save;
				// the inner break leaves the switch before the callback.
				if(DateUtils2.compare(nowtime, dateView.getText().toString())<0){
					Toast.makeText(context, "记录日期必须小于当前时间!", 0).show();
					break;
				}
				callback.onPageResult(2,buildRecord());
			}
			break;
	    case R.id.RlTime:
			timePickerView.startThread();
			timePickerView.show();
	    	break;
		default:
			break;
		}
	}	
	/**
	 * 构造刻度尺对象,两端添加宽度为显示宽度一半的空白View
	 */
	private void buildRuler() {
		// Labels run from 0 to 29 with one value per 200 px unit, so one sugar unit is 200 px of
		// scroll, ten times the blood-pressure scale.
		rulerStart = 0;
		View firstblank = LayoutInflater.from(context).inflate(R.layout.blankhrulerunit, null);
		firstblank
				.setLayoutParams(new ViewGroup.LayoutParams(this.rulerWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
		this.rulerLayout.addView(firstblank);
		for (int i = 0; i < 30; i++) {
			View view = LayoutInflater.from(context).inflate(R.layout.hrulerunit, null);
			view.setLayoutParams(new ViewGroup.LayoutParams(200, ViewGroup.LayoutParams.MATCH_PARENT));
			TextView tv = (TextView) view.findViewById(R.id.hrulerunit);
			tv.setText(String.valueOf(rulerStart + i * 1));
			rulerLayout.addView(view);
		}
		View endblank = LayoutInflater.from(context).inflate(R.layout.blankhrulerunit, null);
		endblank.setLayoutParams(new ViewGroup.LayoutParams(this.rulerWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
		this.rulerLayout.addView(endblank);
	}
}
