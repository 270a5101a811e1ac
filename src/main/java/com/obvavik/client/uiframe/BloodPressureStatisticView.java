/*
 * Shows a blood pressure statistics screen with a type selector, a two-line chart, per-range
 * counts and progress bars, and one row per reporting period with expandable doctor advice. No
 * action here fetches data itself. Type changes, row taps and loadStatistics fill the one shared
 * StatisticRequest and hand it to callback under code 4. The host is then expected to call
 * showStatistics and setChartData with the results. The fields statType, date and selectedIndex
 * persist between these round trips and shape every later request and redraw.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.DateQueryRequest;
import com.obvavik.client.request.obj.StatisticRequest;
import com.obvavik.client.rsp.obj.HISTORYResponse;
import com.obvavik.client.rsp.obj.JkxBloodPressureStatisticResponse;
import com.obvavik.client.rsp.obj.LineDataAFTERResponse;
import com.obvavik.client.rsp.obj.LineDataBeforeResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.MyMarkerView;

import java.util.ArrayList;
import java.util.Random;

public class BloodPressureStatisticView extends BaseFrameView implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Source of pages for ChartPagerAdapter; count and page views come straight from this list, so
	 * it must be filled before that adapter is attached to a pager.
	 */
	private ArrayList<View> pageViews;
	private RadioGroup typeGroup;
	private LineChart lineChart;

	private TextView lowTimesText;
	private TextView okTimesText;
	private TextView normalTimesText;
	private TextView normalHighTimesText;
	private TextView levelOneTimesText;
	private TextView levelTwoTimesText;
	private TextView levelThreeTimesText;
	private ProgressBar lowBar;
	private ProgressBar okBar;
	private ProgressBar normalBar;
	private ProgressBar normalHighBar;
	private ProgressBar levelOneBar;
	private ProgressBar levelTwoBar;
	private ProgressBar levelThreeBar;
	/**
	 * Copied into every statistics request; stays empty until setDate is called.
	 */
	String date = "";
	// 当前选中的周报表记录
	int selectedIndex = 0;
	// 周报表类型
	private String statType;
	/**
	 * One request object reused by every trigger; each path sets statType, timeScope and date so
	 * no value leaks from an earlier call.
	 */
	StatisticRequest request = new StatisticRequest();

	public BloodPressureStatisticView(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_blood_pressure_statistic, null);
	}

	public void setHandler(Handler handler) {
		// Relies on initViews having already inflated view.
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
	}

	@Override
	protected void initData() {
		// findViews must run first because the listener binding and chart setup dereference the
		// fields it assigns.
		findViews();
		bindRadioListener();
		setupExtras();
		setupChart();
	}

	
	private void setupChart() {
		configureChart();
	}

	/**
	 * 图表设置
	 */
	private void configureChart(){
		// An empty description hides the chart's default description text.
		lineChart.setDescription("");
		lineChart.setTouchEnabled(true);
		lineChart.setDragEnabled(true);
		lineChart.setScaleEnabled(true);
		// With pinch zoom off, the x and y axes scale independently.
		lineChart.setPinchZoom(false);
		MyMarkerView mv = new MyMarkerView(context,
				R.layout.custom_marker_view);
		lineChart.setMarkerView(mv);
		lineChart.setDrawGridBackground(false);

			com.github.mikephil.charting.components.XAxis l = lineChart.getXAxis();
			l.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
			l.setDrawGridLines(false);
			l.setDrawAxisLine(false);
			l.setSpaceBetweenLabels(1);
			// Asks for six left-axis labels without forcing exactly six (false).
			lineChart.getAxisLeft().setLabelCount(6, false);
			lineChart.getAxisRight().setEnabled(false);

			lineChart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);

			// Animates both axes over 2000 ms on first display.
			lineChart.animateXY(2000, 2000);
			lineChart.invalidate();

	}

	public void setChartData(ArrayList<LineDataBeforeResponse> beforeList,
			ArrayList<LineDataAFTERResponse> afterList) {
		// A null beforeList leaves the current chart data as is; when beforeList is non-null,
		// afterList must be non-null too, since buildLineData iterates it.
		if (beforeList != null) {
			lineChart.setData(buildLineData(1, beforeList, afterList));
			lineChart.invalidate();
		}

	}
	/**
	 * 收缩压和舒张压折线图
	 */
	private com.github.mikephil.charting.data.LineData buildLineData(int lineNumber,
			ArrayList<LineDataBeforeResponse> beforeList,
			ArrayList<LineDataAFTERResponse> afterList) {
		ArrayList<Entry> xlist = new ArrayList<Entry>();
		ArrayList<Entry> xxlist = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();
		Random rand = new Random();
		// Each systolic entry takes its list position as x index. substring(5) drops the first
		// five characters, so a time laid out as yyyy-MM-dd becomes the label MM-dd; a TIME
		// shorter than five characters throws.
		for (int index = 0; index < beforeList.size(); index++) {
			xlist.add(new Entry(Float.parseFloat(beforeList.get(index)
					.getVALUE()), index));
			xVals.add(beforeList.get(index).getTIME().substring(5));

		}
		// Diastolic entries use the same position-based x index but add no labels, so the axis
		// labels come only from beforeList. Non-numeric VALUE text makes parseFloat throw.
		for (int index = 0; index < afterList.size(); index++) {
			xxlist.add(new Entry(Float.parseFloat(afterList.get(index)
					.getVALUE()), index));
		}
		com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(xlist, "收缩压");

		set1.setColor(Color.RED);
		// Smooths the line with cubic curves at intensity 0.2.
		set1.setDrawCubic(true);
		set1.setCubicIntensity(.2f);
		set1.setDrawCircles(false);
		set1.setDrawValues(false);

		com.github.mikephil.charting.data.LineDataSet set2 = new com.github.mikephil.charting.data.LineDataSet(xxlist, "舒张压");
		set2.setColor(Color.GREEN);
		set2.setDrawCubic(true);
		set2.setCubicIntensity(.2f);
		set2.setDrawCircles(false);
		set2.setDrawValues(false);
		ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
		dataSets.add(set1);
		dataSets.add(set2);
		return new com.github.mikephil.charting.data.LineData(xVals, dataSets);
	}
	private void findViews() {
		((TextView) view.findViewById(R.id.jkx_title_left_btn))
				.setOnClickListener(this);
		typeGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
		// Checked before bindRadioListener registers the listener, so this initial selection sends
		// no request.
		typeGroup.check(R.id.RadioButton1);
		lineChart = (LineChart) view.findViewById(R.id.linechart);
		// 区间人数
		lowTimesText = (TextView) view.findViewById(R.id.lowtimes);
		okTimesText = (TextView) view.findViewById(R.id.oktimes);
		normalTimesText = (TextView) view.findViewById(R.id.normaltimes);
		normalHighTimesText = (TextView) view.findViewById(R.id.normalHightimes);
		levelOneTimesText = (TextView) view.findViewById(R.id.levelOnetimes);
		levelTwoTimesText = (TextView) view.findViewById(R.id.levelTwotimes);
		levelThreeTimesText = (TextView) view.findViewById(R.id.levelThreetimes);
		// 进度条
		lowBar = (ProgressBar) view.findViewById(R.id.lowBar);
		okBar = (ProgressBar) view.findViewById(R.id.okBar);
		normalBar = (ProgressBar) view.findViewById(R.id.normalBar);
		normalHighBar = (ProgressBar) view.findViewById(R.id.normalHighBar);
		levelOneBar = (ProgressBar) view.findViewById(R.id.levelOneBar);
		levelTwoBar = (ProgressBar) view.findViewById(R.id.levelTwoBar);
		levelThreeBar = (ProgressBar) view.findViewById(R.id.levelThreeBar);
	}

	/**
	 * 初始化血压统计面板
	 * 
	 * @param response
	 */
	@SuppressLint("NewApi")
	public void showStatistics(JkxBloodPressureStatisticResponse response) {
		// 区间统计人次

		lowTimesText.setText(response.getFLAT() == null ? "0" : String
				.valueOf(response.getFLAT()));

		// Each count shows "0" when the server field is null.
		okTimesText.setText(response.getCAUSE() == null ? "0" : String
				.valueOf(response.getCAUSE()));

		normalTimesText.setText(response.getNORMAL() == null ? "0" : String
				.valueOf(response.getNORMAL()));

		normalHighTimesText.setText(response.getHEIGHT() == null ? "0" : String
				.valueOf(response.getHEIGHT()));

		levelOneTimesText.setText(response.getHEIGHT1() == null ? "0" : String
				.valueOf(response.getHEIGHT1()));

		levelTwoTimesText.setText(response.getHEIGHT2() == null ? "0" : String
				.valueOf(response.getHEIGHT2()));

		levelThreeTimesText.setText(response.getHEIGHT3() == null ? "0" : String
				.valueOf(response.getHEIGHT3()));

		// 区间统计百分比
		lowBar.setProgress(Integer.parseInt((response.getSAT_FLAT() == null ? "0" : String
				.valueOf(response.getSAT_FLAT()))));
		// Percentages go through String.valueOf and Integer.parseInt, so they must be integral
		// text; a value such as "45.5" throws NumberFormatException. ProgressBar's default maximum
		// is 100.
		okBar.setProgress(Integer.parseInt((response.getSAT_CAUSE() == null ? "0" : String
				.valueOf(response.getSAT_CAUSE()))));
		normalBar.setProgress(Integer.parseInt((response.getSAT_NORMAL() == null ? "0" : String
				.valueOf(response.getSAT_NORMAL()))));
		normalHighBar.setProgress(Integer.parseInt((response.getSAT_HEIGHT() == null ? "0" : String
				.valueOf(response.getSAT_HEIGHT()))));
		levelOneBar.setProgress(Integer.parseInt((response.getSAT_HEIGHT1() == null ? "0" : String
				.valueOf(response.getSAT_HEIGHT1()))));
		levelTwoBar.setProgress(Integer.parseInt((response.getSAT_HEIGHT2() == null ? "0" : String
				.valueOf(response.getSAT_HEIGHT2()))));
		levelThreeBar.setProgress(Integer.parseInt((response.getSAT_HEIGHT3() == null ? "0" : String
				.valueOf(response.getSAT_HEIGHT3()))));

		// A null history list is treated as empty, so only the panels above are refreshed.
		int arrayLength = response.getHISTORYList() == null ? 0 : response
				.getHISTORYList().size();
		// 周报表展示
		ViewGroup weekReportLayout = (ViewGroup) view
				.findViewById(R.id.WeekReport_array);
		// 每次更新内容前都要清掉
		weekReportLayout.removeAllViews();
		// Builds one inflated week_report row per history entry, in list order.
		for (int i = 0; i < arrayLength; i++) {

			// 周报表控件
			View weekreportview = LayoutInflater.from(context).inflate(
					R.layout.week_report, null);

			// 将这个布局填充进主页面
			weekReportLayout.addView(weekreportview);

			final HISTORYResponse history = response.getHISTORYList().get(i);

			// 分享、查看
			TextView send = (TextView) weekreportview.findViewById(R.id.send);
			TextView look = (TextView) weekreportview.findViewById(R.id.look);
			// 绑定数据
			TextView dateText = (TextView) weekreportview.findViewById(R.id.date);
			dateText.setText(response.getHISTORYList().get(i).getTIME_SCOPE());
			// Highlights the row last tapped; type changes reset selectedIndex to 0, so the first
			// row is highlighted after a switch.
			if (selectedIndex == i) {
				dateText.setSelected(true);
			} else {
				dateText.setSelected(false);
			}
			// Copy of i that the click listener can capture.
			final int j = i;
			dateText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Remembers the tapped row so the next showStatistics highlights it, then
					// requests statistics for this row's period under the current type.
					selectedIndex = j;
					// 进行报表画面刷新
					request.setStatType(statType);
					request.setTimeScope(history.getTIME_SCOPE());
					request.setDate(date);
					callback.onPageResult(4, request);

				}
			});
			send.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Sends the row's period as the date of a DateQueryRequest under code 2; rows
					// without a period do nothing.
					if (history.getTIME_SCOPE() != null) {
						DateQueryRequest req = new DateQueryRequest();
						req.setDate(history.getTIME_SCOPE());
						callback.onPageResult(2, req);
					}
				}
			});
			// 医生建议
			// 查看按钮是否可用
			final ViewGroup viewGroup = (ViewGroup) weekreportview
					.findViewById(R.id.doctor_advice_array);
			// No advice list disables and greys the look button. An empty but non-null list keeps
			// it enabled with zero cards.
			if (response.getHISTORYList().get(i).getADVICEList() == null) {
				look.setEnabled(false);
				look.setTextColor(Color.rgb(0xcc, 0xcc, 0xcc));
			} else {
				// Advice count is captured when the row is bound, not when the button is tapped.
				final int count = response.getHISTORYList().get(i)
						.getADVICEList().size();

				look.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Reports the tapped period under code 3, then toggles the advice area. An
						// empty container gets one doctor_advice card per entry, and a filled one
						// is cleared, so repeated taps alternate show and hide.
						callback.onPageResult(3, history);

						if (viewGroup.getChildCount() == 0) {
							
							//医生建议数量
							for (int j = 0; j < count; j++) {

								View doctoradviceview = LayoutInflater.from(
										context)
										.inflate(R.layout.doctor_advice, null);

								viewGroup.addView(doctoradviceview);

								TextView doctorname = (TextView) doctoradviceview
										.findViewById(R.id.doctorname);
								TextView triagetime = (TextView) doctoradviceview
										.findViewById(R.id.triage_time);
								TextView hospitalname = (TextView) doctoradviceview
										.findViewById(R.id.hospital_name);
								TextView dutyname = (TextView) doctoradviceview
										.findViewById(R.id.duty_name);
								TextView advicecontent = (TextView) doctoradviceview
										.findViewById(R.id.advice_content);
								TextView foodcontent = (TextView) doctoradviceview
										.findViewById(R.id.food_content);

								doctorname.setText(history.getADVICEList()
										.get(j).getDCTN());
								//就诊时间
								triagetime.setText(history.getADVICEList()
										.get(j).getTRGT());
								//医院
								hospitalname.setText(history.getADVICEList()
										.get(j).getHOSP());
								//科室
								dutyname.setText(history.getADVICEList()
										.get(j).getDUTY());
								//医生建议
								advicecontent.setText(history.getADVICEList()
										.get(j).getADVICE());
								//食物建议
								foodcontent.setText(history.getADVICEList()
										.get(j).getFOOD());
							}
						} else {
							viewGroup.removeAllViews();
						}
					}
				});
			}
		}
	}

	private void setupExtras() {

	}

	private void bindRadioListener() {
		typeGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// The title back button reports code 1 with the current request attached.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, request);
			break;
		}
	}

	/**
	 * Keeps the radio group in step with a pager: selecting page n checks radio child n, which
	 * fires onCheckedChanged and so a new statistics request. Child order must match page order.
	 */
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int index) {
			Log.i("tag", "PageSelected" + index);
			((RadioButton) typeGroup.getChildAt(index))
					.setChecked(true);
			switch (index) {
			case 0:
				break;
			case 1:
				break;
			case 2:
				break;
			case 3:

				break;
			}
		}
	}

	/**
	 * instantiateItem returns the page view itself, so isViewFromObject's identity check matches
	 * it.
	 */
	class ChartPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each of the three buttons sets its type ("1", "2" or "3"), resets the highlighted row
		// and clears the period, so the request covers the whole type. Unknown ids send nothing.
		switch (checkedId) {
		case R.id.RadioButton1:
			statType = "1";
			selectedIndex = 0;
			request.setStatType(statType);
			request.setTimeScope(null);
			request.setDate(date);
			callback.onPageResult(4, request);
			break;
		case R.id.RadioButton2:
			statType = "2";
			selectedIndex = 0;
			request.setStatType(statType);
			request.setTimeScope(null);
			request.setDate(date);
			callback.onPageResult(4, request);
			break;
		case R.id.RadioButton3:
			statType = "3";
			selectedIndex = 0;
			request.setStatType(statType);
			request.setTimeScope(null);
			request.setDate(date);
			callback.onPageResult(4, request);
			break;
		}

	}

	/**
	 * Sends a DateQueryRequest with a fixed date under code 2, the same code the rows' send
	 * buttons use.
	 */
	public void requestHistory() {
		DateQueryRequest req = new DateQueryRequest();
		req.setDate("2015-10-01");
		callback.onPageResult(2, req);
	}

	/**
	 * Resets the type to "1" with no period; unlike a radio change, it does not re-check the
	 * button or reset selectedIndex.
	 */
	public void loadStatistics() {
		statType = "1";
		request.setTimeScope(null);
		request.setDate(date);
		request.setStatType(statType);
		callback.onPageResult(4, request);
	}

	/**
	 * Only affects requests built after this call.
	 */
	public void setDate(String date) {
		this.date = date;
	}

}
