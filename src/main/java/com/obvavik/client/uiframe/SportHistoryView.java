/*
 * Shows a sport history screen: a title that opens and closes a Caldroid calendar, a line chart of
 * kilocalories, and a list of exercise records grouped by date with a total per date. Requests
 * leave through the page callback: code 0 from the back button, 2 with the diary request for a
 * date, 3 for sport records, and 4 for a month's marks from SportHistoryCalendarListener. Replies
 * come back through markDiaryDates, updateChart and setRecords. initCalendar must run before the
 * title is tapped, because showCalendar and hideCalendar use the fragment and manager it sets.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.ExerciseRecordRequest;
import com.obvavik.client.request.obj.DiaryRequest;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponse;
import com.obvavik.client.rsp.obj.JkxHealthDiaryResponseList;
import com.obvavik.client.rsp.obj.JkxSportHistoryRecordResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListViewForScrollView;
import com.obvavik.client.view.MyMarkerView;
import com.roomorama.caldroid.CaldroidFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class SportHistoryView extends BaseFrameView implements View.OnClickListener {

	private LinearLayout emptyView;
	private LineChart chart;
	private DragListViewForScrollView listView;
	private ArrayList<JkxSportHistoryRecordResponse> records;
	private SportHistoryAdapter adapter;
	private CaldroidFragment calendarFragment;
	TextView titleView;
	private android.support.v4.app.FragmentTransaction fragmentTransaction;
	private android.support.v4.app.FragmentManager fragmentManager;
	/**
	 * Tracks whether the calendar fragment is attached and which arrow icon is shown. onClick and
	 * the calendar listener keep the three in step.
	 */
	boolean calendarShown = false;
	/**
	 * selectedDate uses yyyy-MM-dd. queryKey comes from setQueryKey and goes into every outgoing
	 * request.
	 */
	String selectedDate, queryKey;
	/** 是否下拉刷新 */
	private boolean isRefresh = true;
	/**
	 * Shared with SportHistoryCalendarListener and reused for every diary request.
	 */
	DiaryRequest diaryRequest = new DiaryRequest();

	/**
	 * Key is the list index of the first record of a date group. Value is that group's sum
	 * followed by "千卡".
	 */
	private SparseArray<String> sectionTotals;

	/**
	 * One pattern serves both selected dates and diary record dates, so parsed dates match the
	 * calendar's days.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 
	 * @param context
	 * @param defaultHandler
	 *            用一个handler回送消息
	 */
	public SportHistoryView(Context context, PageCallback defaultHandler) {
		super(context, defaultHandler);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_sport_history_list, null);
	}

	@Override
	protected void initData() {
		// initTitleBar must come first because it sets titleView, which setCalendarDownIcon uses.
		// The "历史数据" text it sets is replaced at once by "今天". initListView sets chart before
		// initChart uses it.
		initTitleBar();
		initListView();
		setCalendarDownIcon();
		titleView.setText("今天");
		initChart();
	}

	private void initListView() {
		chart = (LineChart) view.findViewById(R.id.linechart);
		emptyView = (LinearLayout) view.findViewById(R.id.empty);
		listView = (DragListViewForScrollView) view
				.findViewById(R.id.Jkx_drag_listview);
		adapter = new SportHistoryAdapter();
		listView.setAdapter(adapter);
		// The list lives inside a scroll view, and pull-to-refresh is turned off.
		listView.setEnableRefresh(false);
	}

	/**
	 * 初始化titlebar
	 */
	private void initTitleBar() {
		// 返回按钮
		Button btnLeft = (Button) view.findViewById(R.id.jkx_title_left_btn);
		btnLeft.setVisibility(View.VISIBLE);
		btnLeft.setOnClickListener(this);

		// 标题文字
		titleView = (TextView) view
				.findViewById(R.id.jkx_title_center_calendar);
		titleView.setText("历史数据");
		titleView.setVisibility(View.VISIBLE);
		titleView.setOnClickListener(this);
	}

	final void setCalendarDownIcon() {
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.calendar_down);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set to its
		// minimum size first. The up icon below follows the same steps.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		titleView.setCompoundDrawablePadding(10);
		titleView.setCompoundDrawables(null, null, drawable, null);
	}

	private void setCalendarUpIcon() {
		Drawable drawable = context.getResources().getDrawable(
				R.drawable.calendar_up);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		titleView.setCompoundDrawablePadding(10);
		titleView.setCompoundDrawables(null, null, drawable, null);
	}

	public void bindHandler(Handler handler) {
		View left = view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(left, handler);
	}

	/**
	 * Creates the calendar fragment and attaches the listener. With saved state, the calendar is
	 * restored from the "CALDROID_SAVED_STATE" key. Otherwise it opens on the current month, with
	 * swiping on and six week rows.
	 */
	public void initCalendar(Bundle savedInstanceState,
			android.support.v4.app.FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		calendarFragment = new CaldroidFragment();
		if (savedInstanceState != null) {
			calendarFragment.restoreStatesFromKey(
					savedInstanceState, "CALDROID_SAVED_STATE");
		} else {
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH counts from 0, so 1 is added to give a 1-based month.
			args.putInt("month", cal.get(Calendar.MONTH) + 1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			args.putBoolean("sixWeeksInCalendar", true);
			calendarFragment.setArguments(args);
		}
		SportHistoryCalendarListener listener = new SportHistoryCalendarListener(this);
		calendarFragment.setCaldroidListener(listener);
	}

	private void showCalendar() {
		// replace puts the one fragment into the calendars container, so showing it again does not
		// stack copies. commitAllowingStateLoss avoids the exception a plain commit throws after
		// state has been saved.
		fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.calendars,
				calendarFragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Marks each day that has a record with a pink circle and text colour. Nothing changes unless
	 * IS_EXIST is "1".
	 */
	public void markDiaryDates(JkxHealthDiaryResponseList diaryResponses) {
		HashMap<Date, Drawable> colorMap = new HashMap<Date, Drawable>();
		HashMap<Date, Integer> textColors = new HashMap<Date, Integer>();

		Drawable drawable = this.context.getResources().getDrawable(
				R.drawable.bg_circle_pink);
		if ("1".equals(diaryResponses.getIS_EXIST())) {
			ArrayList<JkxHealthDiaryResponse> list = diaryResponses.getPAGE();
			for (int i = 0; i < list.size(); i++) {
				if ("1".equals(list.get(i).getIS_RECORD())) {
					Date date;
					try {
						// A RECORD_DATE that does not parse as yyyy-MM-dd is printed and skipped.
						date = dateFormat.parse(list.get(i).getRECORD_DATE());
						colorMap.put(date, drawable);
						// Stores the colour resource id, not a resolved colour value.
						textColors.put(date, R.color.bg_pink);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			// calendarFragment is null before initCalendar, and then the maps are discarded.
			if (calendarFragment != null) {
				calendarFragment.setBackgroundDrawableForDates(colorMap);
				calendarFragment.setTextColorForDates(textColors);
				calendarFragment.refreshView();
			}
		}
	}

	/**
	 * 隐藏日历控件
	 */
	final void hideCalendar() {
		// Needs initCalendar to have set fragmentManager and calendarFragment.
		// commitAllowingStateLoss again avoids an exception after state has been saved.
		fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.remove(calendarFragment);
		fragmentTransaction.commitAllowingStateLoss();
	}

	@SuppressWarnings("unused")
	private void initChart() {
		// Sets up appearance only. updateChart supplies the data later.
		chart.setDescription("");
		chart.setTouchEnabled(true);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(true);
		chart.setPinchZoom(true);
		MyMarkerView mv = new MyMarkerView(context,
				R.layout.custom_marker_view);

		chart.setDrawGridBackground(false);

		com.github.mikephil.charting.components.XAxis axis = chart.getXAxis();
		axis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
		axis.setDrawGridLines(false);
		axis.setDrawAxisLine(false);
		axis.setSpaceBetweenLabels(1);

		// Asks for six labels on the left axis without forcing the exact count. The right axis and
		// the legend are hidden.
		chart.getAxisLeft().setLabelCount(6, false);

		chart.getAxisRight().setEnabled(false);
		chart.getLegend().setEnabled(false);

		chart.animateXY(2000, 2000);

		chart.invalidate();
	}

	/**
	 * An entry's x is the index of its label, and rows with an empty KILOCALORIE are skipped.
	 * A non-numeric KILOCALORIE throws a NumberFormatException.
	 */
	private com.github.mikephil.charting.data.LineData buildChartData(
			ArrayList<JkxHealthDiaryResponse> diaryResponsesList) {
		ArrayList<Entry> yVals = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();

		for (int i = 0; i < diaryResponsesList.size(); i++) {
			if (!TextUtils.isEmpty(diaryResponsesList.get(i).getKILOCALORIE())) {
				float rate = Float.parseFloat(diaryResponsesList.get(i)
						.getKILOCALORIE());
				yVals.add(new Entry(rate, xVals.size()));
				// substring(5) drops a "yyyy-" prefix, so a label like "MM-dd" remains. The length
				// check avoids an exception on short dates, which are used whole.
				if (diaryResponsesList.get(i).getRECORD_DATE().length() >= 5){
					xVals.add(diaryResponsesList.get(i).getRECORD_DATE()
							.substring(5));
				} else {
					xVals.add(diaryResponsesList.get(i).getRECORD_DATE());
				}
			}
		}
		com.github.mikephil.charting.data.LineDataSet set = new com.github.mikephil.charting.data.LineDataSet(yVals, "");
		// The fill colour depends on the SDK level, with JELLY_BEAN_MR2 as the threshold.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
			set.setFillColor(Color.parseColor("#33BAF6"));
		else
			set.setFillColor(Color.BLACK);

		set.setDrawCubic(false);
		set.setCubicIntensity(0.2f);

		set.setDrawCircles(true);

		set.setDrawValues(false);

		set.setDrawFilled(true);

		set.setDrawHorizontalHighlightIndicator(false);

		ArrayList<com.github.mikephil.charting.data.LineDataSet> dataSets = new ArrayList<com.github.mikephil.charting.data.LineDataSet>();
		dataSets.add(set);
		com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(xVals, dataSets);
		return data;
	}

	public void requestHistory() {
		// With no date chosen yet, today's date is requested.
		if (TextUtils.isEmpty(selectedDate)) {
			selectedDate = DateUtils2.formatDate(new Date());
		}
		diaryRequest.setRecordDate(selectedDate);
		diaryRequest.setQueryKey(queryKey);
		callback.onPageResult(2, diaryRequest);
	}

	/**
	 * 请求运动数据
	 */
	public void requestSportData() {
		// Requests this user's sport records with code 3. The reply is expected through
		// setRecords.
		ExerciseRecordRequest request = new ExerciseRecordRequest();
		request.setQueryKey(queryKey);
		callback.onPageResult(3, request);
	}

	/**
	 * Null data is ignored. On refresh, a non-empty list replaces records and hides the empty
	 * view. An empty list shows the empty view but leaves the old records in place. Otherwise the
	 * data is appended. The totals are then rebuilt over the whole list.
	 */
	public void setRecords(ArrayList<JkxSportHistoryRecordResponse> data) {
		int appendBegin = 0;
		if (data != null) {
			if (records == null) {
				records = new ArrayList<JkxSportHistoryRecordResponse>();
			}
			if (sectionTotals == null) {
				sectionTotals = new SparseArray<String>();
			}
			if (isRefresh) {
				if (data.size() > 0) {
					emptyView.setVisibility(View.GONE);
					records.clear();
					records.addAll(data);
				} else {
					emptyView.setVisibility(View.VISIBLE);
				}
			} else {
				for (int i = appendBegin; i < data.size(); i++) {
					records.add(data.get(i));
				}
			}
			computeSectionTotals(records);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Groups records by date, assuming records with the same date sit next to each other. Dates A,
	 * A, B with kilocalories 100, 50, 30 give key 0 → "150千卡" and key 2 → "30千卡". A record with an
	 * empty date never starts a group, so it joins the running total. A non-integer KILOCALORIE
	 * throws NumberFormatException.
	 */
	private void computeSectionTotals(
			ArrayList<JkxSportHistoryRecordResponse> data) {
		int total = 0;
		int index = 0;
		if (data == null || data.size() < 1) {
			return;
		} else {
			sectionTotals.clear();
		}
		for (int i = 0; i < data.size(); i++) {
			// Index i starts a group when it is the first index carrying its date. getRecordDate
			// and indexOfDate read the records field, so data must be that list.
			if (i == indexOfDate(getRecordDate(i))) {
				index = i;
				total = 0;
				total += Integer.valueOf(data.get(i).getKILOCALORIE());
			} else {
				total += Integer.valueOf(data.get(i).getKILOCALORIE());
			}
			sectionTotals.put(index, total + "千卡");
		}
	}

	public void setQueryKey(String queryKey) {
		this.queryKey = queryKey;
	}

	public void updateChart(JkxHealthDiaryResponseList responseList) {
		// Replaces the chart data only when IS_EXIST is "1". Otherwise the chart keeps what it
		// showed.
		if ("1".equals(responseList.getIS_EXIST())) {
			ArrayList<JkxHealthDiaryResponse> list = responseList.getPAGE();
			chart.setData(buildChartData(list));
			chart.invalidate();
		}
	}

	/**
	 * A date of only whitespace becomes "", which indexOfDate treats as no date. A null date
	 * throws.
	 */
	public String getRecordDate(int position) {
		String s = records.get(position).getRECORD_DATE();
		if (s.trim().equals("")) {
			return "";
		} else {
			return s;
		}
	}

	/**
	 * Returns the first index whose date equals the argument, skipping records with an empty date.
	 * Returns -1 for an empty argument or no match.
	 */
	public int indexOfDate(String date) {
		int index = -1;
		if (date.equals("")) {
			return index;
		} else {
			for (int i = 0; i < records.size(); i++) {
				String recordDate = records.get(i).getRECORD_DATE();
				if (recordDate.equals("")) {
					continue;
				} else {
					if (recordDate.equals(date)) {
						index = i;
						return index;
					}
				}
			}
			return index;
		}
	}

	/**
	 * Draws one row for each record in records. Each row shows the group header with its total
	 * only when it is the first row of its date.
	 */
	public class SportHistoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records == null ? null : records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_sport_history_list_item, null);
				holder.icon = (ImageView) convertView.findViewById(R.id.iv_img);
				holder.topLayout = (RelativeLayout) convertView
						.findViewById(R.id.rl_top);
				holder.divider = convertView.findViewById(R.id.view);
				holder.bottomDivider = convertView.findViewById(R.id.view_bot);
				holder.projectName = (TextView) convertView
						.findViewById(R.id.tv_project);
				holder.totalKcal = (TextView) convertView
						.findViewById(R.id.kcal_total);
				holder.kcal = (TextView) convertView.findViewById(R.id.tv_kcal);
				holder.time = (TextView) convertView.findViewById(R.id.time);
				holder.kilometer = (TextView) convertView
						.findViewById(R.id.kilometer);
				holder.hour = (TextView) convertView.findViewById(R.id.hour);
				holder.kilometerUnit = (TextView) convertView
						.findViewById(R.id.kilometer_unit);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			JkxSportHistoryRecordResponse data = (JkxSportHistoryRecordResponse) getItem(position);

			String recordDate = getRecordDate(position);
			// 设定总卡数是哪一天的
			if (position == indexOfDate(recordDate)) {
				holder.topLayout.setVisibility(View.VISIBLE);
				holder.bottomDivider.setVisibility(View.GONE);
				if (position == 0) {
					holder.divider.setVisibility(View.GONE);
				} else {
					holder.divider.setVisibility(View.VISIBLE);
				}
				// Walks the keys looking for this row's index. The text stays unchanged when no
				// total is stored for it.
				for (int i = 0; i < sectionTotals.size(); i++) {
					if (sectionTotals.keyAt(i) == position)
						holder.totalKcal
								.setText(sectionTotals.get(position));
				}
			} else {
				holder.topLayout.setVisibility(View.GONE);
				holder.divider.setVisibility(View.GONE);
				holder.bottomDivider.setVisibility(View.VISIBLE);
			}

			// EXERCISE_KILOCALORIE goes into kilometerUnit and KILOCALORIE into kilometer.
			holder.kilometerUnit.setText(data.getEXERCISE_KILOCALORIE());
			holder.kilometer.setText(data.getKILOCALORIE());

			// Images are cached in memory and on disc. The loading placeholder is shown both while
			// loading and when the URI is empty.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc()
					.showStubImage(R.drawable.yundong_jiazai)
					.showImageForEmptyUri(R.drawable.yundong_jiazai).build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
					data.getEXERCISE_IMG(), holder.icon,
					options);
			holder.projectName.setText(data.getEXERCISE_NAME());
			holder.time.setText(data.getRECORD_DATE() + "  "
					+ data.getDATE_WEEK());

			holder.hour.setText(DateUtils2
					.formatDuration(data.getTIME_LENGTH()));
			return convertView;
		}

		/**
		 * Holds one row's child views, stored as the row's tag so that a recycled row skips the
		 * findViewById lookups.
		 */
		public class ViewHolder {
			ImageView icon;
			RelativeLayout topLayout;
			View divider;
			View bottomDivider;
			TextView projectName;
			TextView totalKcal;
			TextView kcal;
			TextView time;
			TextView kilometer;
			TextView hour;
			TextView kilometerUnit;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(0, null);
			break;
		case R.id.jkx_title_center_calendar:
			// Tapping the title switches the calendar, the flag and the arrow icon together.
			// Selecting a date in SportHistoryCalendarListener resets all three to closed.
			if (!calendarShown) {
				showCalendar();
				calendarShown = true;
				setCalendarUpIcon();
			} else {
				hideCalendar();
				calendarShown = false;
				setCalendarDownIcon();
			}
			break;
		}
	}
}
