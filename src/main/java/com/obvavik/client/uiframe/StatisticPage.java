/*
 * Drives a statistics screen built from a radio group, a line chart, a pie chart and a list of
 * week reports. initViews inflates the layout that initData then searches, wires and uses to
 * configure both charts. The host later pushes results back through showLineData, showPieData and
 * showStatistic. Radio changes, loadSummary and a week's date tap all rewrite one shared
 * StatisticRequest and send it with result code 4. selectedIndex is shared with DateClickListener
 * and decides which week row is drawn selected when showStatistic rebuilds the list.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.StatisticReportRequest;
import com.obvavik.client.request.obj.StatisticRequest;
import com.obvavik.client.rsp.obj.HISTORYResponse;
import com.obvavik.client.rsp.obj.JkxBloodSugarStatisticResponse;
import com.obvavik.client.rsp.obj.LineDataAFTERResponse;
import com.obvavik.client.rsp.obj.LineDataBeforeResponse;
import com.obvavik.client.rsp.obj.PieDataResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.MyMarkerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StatisticPage extends BaseFrameView implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {
	private PieChart pieChart;
	private LineChart lineChart;

	private String selectedType;
	private String filter = "";
	private TextView normalTimesView,highTimesView,lowTimesView;
	private ArrayList<View> radioButtons;
	private RadioGroup radioGroup;
	private ArrayList<PieDataResponse> pieData;
	/**
	 * Package-private so DateClickListener can set it; radio changes reset it to 0, and
	 * showStatistic compares it with each row index.
	 */
	int selectedIndex = 0;

	public StatisticPage(Context context, BaseFrameParams params) {
		super(context, params);

	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(this.context).inflate(
				R.layout.jkx_blood_sugar_statistic, null);
	}

	/**
	 * One instance is reused for every request, so a receiver that keeps the reference sees later
	 * changes to its fields.
	 */
	final StatisticRequest request = new StatisticRequest();

	public void bindBackButton(Handler root) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), root);
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// Each button sets type "1", "2" or "3", moves the highlight back to the first week,
		// clears the history ID and reapplies the stored filter; an unmatched ID does nothing.
		switch (arg1) {
		case R.id.RadioButton1:
			selectedType = "1";
			selectedIndex = 0;
			request.setType(selectedType);
			request.setHistoryId(null);
			request.setFilter(filter);
			callback.onPageResult(4, request);
			break;
		case R.id.RadioButton2:
			selectedType = "2";
			selectedIndex = 0;
			request.setType(selectedType);
			request.setHistoryId(null);
			request.setFilter(filter);
			callback.onPageResult(4, request);
			break;
		case R.id.RadioButton3:
			selectedType = "3";
			selectedIndex = 0;
			request.setType(selectedType);
			request.setHistoryId(null);
			request.setFilter(filter);
			callback.onPageResult(4, request);
			break;
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			// The page index is used as the radio child index, so pages and radio buttons must be
			// in the same order.
			Log.i("tag", "PageSelected" + arg0);
			((RadioButton) radioGroup.getChildAt(arg0)).setChecked(true);

			switch (arg0) {
			case 0:

				break;

			}
		}
	}

	/**
	 * Same request as choosing the first radio button, but it leaves selectedIndex and the checked
	 * button unchanged.
	 */
	public void loadSummary() {
		selectedType = "1";
		request.setHistoryId(null);
		request.setFilter(filter);
		request.setType(selectedType);
		callback.onPageResult(4, request);
	}

	/**
	 * Only stored; it takes effect on the next radio change or loadSummary, while
	 * DateClickListener clears it.
	 */
	public void setFilter(String filter) {
		this.filter = filter;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.jkx_title_left_btn: {
			// Sends result code 1 along with the shared request as it currently stands.
			callback.onPageResult(1, request);
			break;
		}

		}
	}

	@Override
	protected void initData() {

		findViews();
		// Listeners are bound after findViews, so the initial radioGroup.check in findViews does
		// not fire onCheckedChanged or send a request.
		bindListeners();
		hookExtra();

		setupCharts();
	}

	/* ***************************** UI Utils ********************************* */

	private void setupCharts() {
		setupLineChart();
		setupPieChart();
	}

	private void setupLineChart() {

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

		com.github.mikephil.charting.components.XAxis ll = lineChart
				.getXAxis();
		ll.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
		ll.setDrawGridLines(false);
		ll.setDrawAxisLine(false);
		ll.setSpaceBetweenLabels(1);
		lineChart.getAxisLeft().setLabelCount(6, false);

		lineChart.getAxisRight().setEnabled(false);

		lineChart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.LINE);
		lineChart.animateXY(2000, 2000);
		lineChart.invalidate();

	}

	private void setupPieChart() {
		// The hole and transparent-circle radii are percentages of the pie radius, so the
		// translucent ring is 5% wide.
		pieChart.setHoleRadius(52f);
		pieChart.setTransparentCircleRadius(57f);
		pieChart.setCenterTextSize(9f);
		pieChart.setDescription("");
		pieChart.setExtraOffsets(0f, 0f, 0f, 0f);
		pieChart.setUsePercentValues(false);
		pieChart.setDrawSliceText(false);
		pieChart.getLegend().setEnabled(false);
		pieChart.animateXY(900, 900);
		pieChart.invalidate();
	}

	public void showLineData(ArrayList<LineDataBeforeResponse> beforeList,
			ArrayList<LineDataAFTERResponse> afterList) {

		// Only beforeList is checked, so afterList must also be non-null here, because
		// buildLineData iterates both.
		if (beforeList != null) {
			lineChart.setData(buildLineData(1, beforeList, afterList));
			lineChart.invalidate();
		}

	}

	public void showPieData(ArrayList<PieDataResponse> items) {
		// The list is created once and its contents are replaced with items on each call; items
		// must be non-null for addAll.
		if (pieData == null) {
			pieData = new ArrayList<PieDataResponse>();
		}

		if (pieData == null) {
			pieData.clear();
		} else {
			pieData.clear();
			pieData.addAll(items);
		}
		com.github.mikephil.charting.data.ChartData d = buildPieData(
				pieData, 1);
		// Percent values are off, so each server PERCENT number is shown as it stands with a
		// percent sign appended.
		d.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
		d.setValueTextColor(Color.BLACK);
		pieChart.setData((com.github.mikephil.charting.data.PieData) d);
		pieChart.invalidate();
	}

	private com.github.mikephil.charting.data.LineData buildLineData(int count,
			ArrayList<LineDataBeforeResponse> beforeList,
			ArrayList<LineDataAFTERResponse> afterList) {

		// Despite their names, xVals holds the before-meal series and yVals the after-meal series,
		// both as y-values indexed by position.
		ArrayList<Entry> xVals = new ArrayList<Entry>();
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		ArrayList<String> labels = new ArrayList<String>();
		Random generator = new Random();

		// 餐前数据及X轴标签
		for (int i = 0; i < beforeList.size(); i++) {
			xVals.add(new Entry(Float.parseFloat(beforeList.get(i).getVALUE()),
					i));
			// Drops the first five characters, so a time such as "YYYY-MM-DD" is labelled "MM-DD";
			// a TIME shorter than five characters throws.
			labels.add(beforeList.get(i).getTIME().substring(5));// 以月日显示
		}

		// 餐后两小时数据
		for (int j = 0; j < afterList.size(); j++) {
			// X-axis labels come only from beforeList, so the two lists are expected to line up by
			// index.
			yVals.add(new Entry(Float.parseFloat(afterList.get(j).getVALUE()),
					j));
		}

		com.github.mikephil.charting.data.LineDataSet set1 = new com.github.mikephil.charting.data.LineDataSet(
				xVals, "餐前");
		set1.setColor(Color.RED);
		set1.setDrawCubic(true);
		set1.setCubicIntensity(0.2f);
		set1.setDrawCircles(false);
		set1.setDrawValues(false);
		
		com.github.mikephil.charting.data.LineDataSet set2 = new com.github.mikephil.charting.data.LineDataSet(
				yVals, "餐后两小时");
		set2.setColor(Color.GREEN);
		set2.setDrawCubic(true);
		set2.setCubicIntensity(0.2f);
		set2.setDrawCircles(false);
		set2.setDrawValues(false);

		ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
		dataSets.add(set1);
		dataSets.add(set2);

		com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(
				labels, dataSets);
		return data;
	}

	private com.github.mikephil.charting.data.PieData buildPieData(
			List<PieDataResponse> adatas, int count) {

		ArrayList<Entry> vals = new ArrayList<Entry>();
		ArrayList<String> strings = new ArrayList<String>();

		for (int i = 0; i < adatas.size(); i++) {
			// PERCENT is parsed as an integer, so a decimal value such as "12.5" throws
			// NumberFormatException.
			vals.add(new Entry(Integer.parseInt(adatas.get(i).getPERCENT()), i));
			strings.add(adatas.get(i).getNAME());
		}

		com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(
				vals, "");
		dataSet.setSliceSpace(2f);
		dataSet.setSelectionShift(5f);
		dataSet.setSliceSpace(2f);
		final int[] MY_COLORS = {
				Color.rgb(249, 107, 52), Color.rgb(67, 158, 212),
				Color.rgb(206, 215, 67) };
		// Only three colours are given, and the data set cycles through them, so a fourth slice
		// reuses the first colour.
		dataSet.setColors(MY_COLORS);
		com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(
				strings, dataSet);
		data.setHighlightEnabled(false);
		return data;
	}

	/**
	 * Each page is the view itself, so isViewFromObject only needs an identity check.
	 */
	class StatisticPagerAdapter extends android.support.v4.view.PagerAdapter {

		@Override
		public int getCount() {
			// Each page is the radio button view at the same index, so there is one page per entry
			// in radioButtons.
			return radioButtons.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(radioButtons.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(radioButtons.get(position));
			return radioButtons.get(position);
		}

	}

	private void findViews() {
		((TextView) view.findViewById(R.id.jkx_title_left_btn))
				.setOnClickListener(this);
		radioGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
		// Checked before bindListeners runs, so the first button starts selected without sending a
		// request.
		radioGroup.check(R.id.RadioButton1);	
		 lineChart = (LineChart)view
				.findViewById(R.id.linechart);
		 pieChart = (PieChart)view
				.findViewById(R.id.piechart);
		
		normalTimesView=(TextView) view
				.findViewById(R.id.NormalTimes);
		highTimesView=(TextView) view
				.findViewById(R.id.HighTimes);
		lowTimesView=(TextView) view
				.findViewById(R.id.LowTimes);
	}

    @SuppressLint("NewApi") public void showStatistic(JkxBloodSugarStatisticResponse statisticData){//血糖总结统计
   // A missing count is shown as "0" instead of blank.
   normalTimesView.setText(statisticData.getNORMAL()==null?"0":statisticData.getNORMAL());
   highTimesView.setText(statisticData.getHEIGHT()==null?"0":statisticData.getHEIGHT());
   lowTimesView.setText(statisticData.getFLAT()==null?"0":statisticData.getFLAT());
	
   // A null history list gives zero rows, so the loop below is skipped.
   int weekCount = (statisticData.getHISTORYList() == null) ? 0
			: statisticData.getHISTORYList().size() ;
   ViewGroup ll_parent = (ViewGroup) view
			.findViewById(R.id.WeekReport_array);// 周报列表容器
	// Old rows are removed first, so repeated calls rebuild the list instead of appending to it.
	ll_parent.removeAllViews();
	for (int r = 0; r < weekCount; r++) {
		View view_item = LayoutInflater.from(context).inflate(R.layout.week_report, null);
		ll_parent.addView(view_item);
		
		final HISTORYResponse weekdata=(HISTORYResponse) statisticData.getHISTORYList().get(r);
		final TextView sendTv=(TextView)view_item.findViewById(R.id.send);
		final TextView lookTv=(TextView)view_item.findViewById(R.id.look);
		final TextView dateTv=(TextView)view_item.findViewById(R.id.date);
		dateTv.setText(((HISTORYResponse) statisticData.getHISTORYList().get(r)).getTIME_SCOPE());
		// Only the row whose index equals selectedIndex is marked selected, which is how a date
		// tap shows after the page is refreshed.
		if(selectedIndex == r){
			dateTv.setSelected(true);
		}else{
			dateTv.setSelected(false);
		}
		dateTv.setOnClickListener(new  DateClickListener(this,r,weekdata));
		sendTv.setOnClickListener(new WeekReportSendClickListener(this,weekdata));
		final ViewGroup ll_item = (ViewGroup) view_item
				.findViewById(R.id.doctor_advice_array);// 医生建议列表容器
		// A week with a null advice list gets a greyed, disabled look button and no toggle; an
		// empty list still gets a toggle with zero rows.
		if (((HISTORYResponse) statisticData.getHISTORYList().get(r)).getADVICEList() == null) {
			lookTv.setEnabled(false);
			lookTv.setTextColor(Color.rgb(204, 204, 204));
		} else {
			final int adviceCount = ((HISTORYResponse) statisticData.getHISTORYList().get(r)).getADVICEList().size();
			// The toggle stores its open state on weekdata, so that state outlives the row view
			// that showStatistic discards on rebuild.
			lookTv.setOnClickListener(new AdviceToggleListener(this,weekdata,lookTv,adviceCount,ll_item));
		}
	}
   }
   
   public void requestReport (){
	   
	 // This local request shadows the shared field, so sending this report with code 2 and a fixed
	 // date leaves the statistics request untouched.
	 StatisticReportRequest request =new StatisticReportRequest();
	 request.setDate("2015-10-01");
	 callback.onPageResult(2, request);
   }
    
	/* ***************************** Inner Methods ******************************* */
	private void bindListeners() {
		radioGroup.setOnCheckedChangeListener(this);

	}

	private void hookExtra() {
	}

}
