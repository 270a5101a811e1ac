/*
 * Drives a schedule-picking page for one department. It asks its callback to load sources, groups
 * the returned sources by schedule date into a strip of day labels, and lists the sources of the
 * tapped day. Two modes share the lower area: the default list shows that day's items, while
 * period mode lists distinct periods on the left and their items on the right. Every outward
 * action is callback.onPageResult with a code: 1 default load, 4 load by date, 2 and 5 a chosen
 * item, 3 back, 6 a message. Day labels become clickable only in showDateGroups.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestRecordCm;
import com.obvavik.client.rsp.obj.JkxDepartmentResponse;
import com.obvavik.client.rsp.obj.JkxHyResponse;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

public class HyDateSelectView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** 选定日期里的item数据 */
	private List<JkxHyResponse> items;
	/** 选定日期里根据分段好数据 */
	private List<JkxHyResponse> rightItems;
	/** 选定日期里所有数据 */
	private List<JkxHyResponse> allItems;
	/**
	 * Distinct PRODUCT_PERIOD values in first-seen order; these back the left list in period mode.
	 */
	private List<String> periods;// 分段集合
	/**
	 * Holds one entry per run of consecutive sources with the same PRODUCT_TIME, built by
	 * showDateGroups. Index i pairs with the i-th entry of the three view-id arrays.
	 */
	private DayScheduleGroup[] dayGroups;
	/** 选定日期 */
	private String selectedDate;

	/**
	 * Both name arrays are indexed by Calendar.DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday.
	 * Slot 0 is empty, and weekdayOf's fallback 0 selects it.
	 */
	private final String[] weekdayNames = { "", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
	private final String[] dayNames = { "", "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * Seven day slots. onClick matches a tapped status label by comparing its id against this
	 * array.
	 */
	private final int[] statusViewIds = { R.id.text_status0, R.id.text_status1, R.id.text_status2, R.id.text_status3,
			R.id.text_status4, R.id.text_status5, R.id.text_status6 };
	private final int[] dayViewIds = { R.id.text_day0, R.id.text_day1, R.id.text_day2, R.id.text_day3, R.id.text_day4,
			R.id.text_day5, R.id.text_day6 };
	private final int[] dateViewIds = { R.id.text_date0, R.id.text_date1, R.id.text_date2, R.id.text_date3,
			R.id.text_date4, R.id.text_date5, R.id.text_date6 };

	/** 左目录 */
	private ListView leftListView;
	/** 右目录 */
	private ListView rightListView;
	/** 默认列表 */
	private ListView itemListView;
	/** 按时间段显示 */
	private PeriodListAdapter leftAdapter;
	/** 按时间段详细列表 */
	private PeriodDetailAdapter rightAdapter;
	/** 选择时间按钮 */
	private TextView timeButton;
	private TextView defaultButton;
	/** 选定日期里的所有数据列表adapter */
	private ScheduleItemAdapter itemAdapter;
	/** 所选定日期 */
	private TextView dateText;
	/**
	 * After any mode-button click, exactly one of these flags is true. onClick checks them to
	 * decide whether a day tap also sends a by-date request.
	 */
	private boolean defaultMode = true;
	private boolean timeMode = false;
	/**
	 * Per-day summary for the strip. weekday holds the short name from dayNames and dayOfMonth the
	 * third dash field of date. cty and surplus come from the day's first source. status becomes 3
	 * only when every source of the day is stopped or full.
	 */
	class DayScheduleGroup {
		public String weekday;
		public String dayOfMonth;
		public String date;
		public String cty;
		public String surplus;
		/** 3 全关（挂满或者停诊）*/
		public int status = -1;
		public List<JkxHyResponse> items;
	}

	public HyDateSelectView(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_hy_select, null);
	}

	@Override
	protected void initData() {
		// 初始化title
		bindTitleViews();
		// Request code 1 goes out at once; the list views and adapters are bound only in the lines
		// after it.
		requestDefaultSchedule();
		dateText = (TextView) view.findViewById(R.id.text_select_date);
		leftListView = (ListView) view.findViewById(R.id.left_listview);
		rightListView = (ListView) view.findViewById(R.id.right_listview);
		itemListView = (ListView) view.findViewById(R.id.list_view);
		itemAdapter = new ScheduleItemAdapter();
		itemListView.setAdapter(itemAdapter);
		// All three lists share this view as item listener, and onItemClick tells them apart by
		// comparing the parent.
		itemListView.setOnItemClickListener(this);
		rightAdapter = new PeriodDetailAdapter();
		rightListView.setAdapter(rightAdapter);
		rightListView.setOnItemClickListener(this);
		leftAdapter = new PeriodListAdapter();
		leftListView.setAdapter(leftAdapter);
		leftListView.setOnItemClickListener(this);
		
	}

	/** 绑定title、返回按钮和切换按钮 */
	private void bindTitleViews() {
		// title
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText(R.string.jkx_hy_date_select);
		// 返回
		Button backBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		// 默认按钮
		defaultButton = (TextView) view.findViewById(R.id.layout_list_title_defaultbutton);
		defaultButton.setOnClickListener(this);
		timeButton = (TextView) view.findViewById(R.id.layout_list_title_timebutton);
		timeButton.setOnClickListener(this);
	}

	private void requestDefaultSchedule() {
		// Nothing is requested without the shared cache. Otherwise the department stored under
		// "department" supplies the id, and the doctor id is sent empty.
		if (AppState.cache == null) {
			return;
		}
		RequestRecordCm requestRecord = new RequestRecordCm();
		JkxSelectHospitalResponse hospital = (JkxSelectHospitalResponse) AppState.cache.get("hospital");
		JkxDepartmentResponse dept = (JkxDepartmentResponse) AppState.cache.get("department");
		requestRecord.setDepartmentId(dept.getPCATE_ID());	//科室id
		requestRecord.setDoctorId("");
		callback.onPageResult(1, requestRecord);
	}
	
	/**
	 * 请求按日期查询数据
	 * @param date 日期
	 *
	 */
	private void requestScheduleByDate(String date){
		// Same request as the default load plus the schedule date, sent with code 4.
		if (AppState.cache == null) {
			return;
		}
		RequestRecordCm requestRecord = new RequestRecordCm();
		JkxSelectHospitalResponse hospital = (JkxSelectHospitalResponse) AppState.cache.get("hospital");
		JkxDepartmentResponse dept = (JkxDepartmentResponse) AppState.cache.get("department");
		requestRecord.setScheduleDate(date);
		requestRecord.setDepartmentId(dept.getPCATE_ID());	//科室id
		requestRecord.setDoctorId("");
		callback.onPageResult(4, requestRecord);
	}
	
	/**
	 * 显示分段号源
	 * @param itemlist 所有号源
	 * @param period 为"0"时不支持分段号源
	 */
	public void showPeriods(List<JkxHyResponse> itemlist, String period){
		// Each of the three cases hides all lists and reports code 6. A "0" period decides the
		// message even when the list is also empty.
		if(itemlist == null || itemlist.isEmpty() || "0".equals(period)){
			leftListView.setVisibility(View.GONE);
			rightListView.setVisibility(View.GONE);
			itemListView.setVisibility(View.GONE);
			if("0".equals(period)){
				callback.onPageResult(6, "暂时不支持分段号源");
			}else{
				callback.onPageResult(6, "暂时没有分段号源");
			}
			return;
		}
		// The lists are created once and then cleared and refilled, so the adapters that read
		// these fields keep seeing the same objects.
		if(periods == null){
			periods = new ArrayList<String>();
		}
		if(allItems == null){
			allItems = new ArrayList<JkxHyResponse>();
		}
		periods.clear();
		allItems.clear();
		allItems.addAll(itemlist);
		// The LinkedHashSet drops repeats and keeps first-seen order: periods P1, P2, P1 give a
		// left list of P1, P2.
		LinkedHashSet<String> linkedHashSet = new LinkedHashSet<String>();
		for(int i=0; i < itemlist.size(); i++){
			JkxHyResponse item = itemlist.get(i);
			// A single null period aborts with a code 6 message. periods was already cleared, so
			// the left list redraws empty while allItems keeps the new sources.
			if(item.getPRODUCT_PERIOD()==null){
				leftAdapter.notifyDataSetChanged();
				callback.onPageResult(6, "时间段为空，获取参数失败！");
				return;
			}
			linkedHashSet.add(item.getPRODUCT_PERIOD());
		}
		periods.addAll(linkedHashSet);
		leftAdapter.notifyDataSetChanged();
		// The first period is highlighted and its items are filtered into the right list without a
		// tap.
		leftAdapter.selectPosition(0);	//默认选中第一个
		filterByPeriod(periods.get(0));
	}
	
	/**
	 * 根据某个时间段查询数据
	 * @param period 时间段
	 *
	 */
	private void filterByPeriod(String period){
		// Copies into rightItems each source in allItems whose PRODUCT_PERIOD equals the given
		// period, keeping their original order, then refreshes the right list.
		if(period == null || allItems == null){
			return;
		}
		if(rightItems == null){
			rightItems = new ArrayList<JkxHyResponse>();
		}
		rightItems.clear();
		for(int i=0; i<allItems.size(); i++){
			JkxHyResponse item = allItems.get(i);
			if(period.equals(item.getPRODUCT_PERIOD())){
				rightItems.add(item);
			}
		}
		rightAdapter.notifyDataSetChanged();
	}

	/**
	 * 把获取到的号源按照不同的排班日期分组并显示
	 */
	public void showDateGroups(List<JkxHyResponse> itemlist) {
		// Empty input hides all lists and reports "no sources" with code 6.
		if(itemlist == null || itemlist.isEmpty()){
			leftListView.setVisibility(View.GONE);
			rightListView.setVisibility(View.GONE);
			itemListView.setVisibility(View.GONE);
			callback.onPageResult(6, "暂时没有号源");
			return;
		}
		// Each date is compared only with the previous one, so only consecutive equal dates merge.
		// Dates A, A, B, A yield three groups of sizes 2, 1 and 1, so sources must arrive ordered
		// by date for each day to form one group.
		String date = "";
		for (int i = 0; i < itemlist.size(); i++) {
			JkxHyResponse item = itemlist.get(i);
			String date2 = item.getPRODUCT_TIME();
			if (date.equals(date2)) {
				dayGroups[dayGroups.length - 1].items.add(item);
			} else {
				// 新增一个排班日
				DayScheduleGroup dayGroup = new DayScheduleGroup();
				// dayGroups grows by one slot per new day, by copying into a longer array. It
				// starts from whatever dayGroups already holds.
				if (dayGroups == null) {
					dayGroups = new DayScheduleGroup[1];
				} else {
					DayScheduleGroup[] newDayGroups = new DayScheduleGroup[dayGroups.length + 1];
					System.arraycopy(dayGroups, 0, newDayGroups, 0, dayGroups.length);
					dayGroups = newDayGroups;
				}
				dayGroups[dayGroups.length - 1] = dayGroup;

				if (dayGroups[dayGroups.length - 1].items == null) {
					dayGroups[dayGroups.length - 1].items = new ArrayList<JkxHyResponse>();
					
				}
				dayGroups[dayGroups.length - 1].items.add(item);
				dayGroups[dayGroups.length - 1].surplus = item.getIN_SURPLUS();
				dayGroups[dayGroups.length - 1].cty = item.getIN_CTY();
				// weekdayOf gives 1 to 7, or 0 for a date string that is not exactly ten
				// characters, which maps to the empty name. dayOfMonth is the third dash-separated
				// field, or empty if there are fewer than three fields.
				int weekday = weekdayOf(date2);
				String[] dateSplit = date2.split("-");
				dayGroups[dayGroups.length - 1].weekday = dayNames[weekday];
				dayGroups[dayGroups.length - 1].dayOfMonth = (dateSplit.length > 2 ? dateSplit[2] : "");
				dayGroups[dayGroups.length - 1].date = date2;
				date = date2;
			}
		}
		
		TextView dateText = (TextView)view.findViewById(R.id.text_date);
		dateText.setText(dayGroups[0].date + " 至 " + dayGroups[dayGroups.length-1].date);
		// Group i fills the slot with the same index, so the strip expects at most seven groups.
		for (int i = 0; i < dayGroups.length; i++) {
			TextView dayText = (TextView) view.findViewById(dayViewIds[i]);
			dayText.setText(dayGroups[i].weekday);
			TextView dateLabel = (TextView) view.findViewById(dateViewIds[i]);
			dateLabel.setText(dayGroups[i].dayOfMonth);
			String cty = dayGroups[i].cty;
			// Days whose cty is empty or "0" keep their weekday and day texts but get no status
			// text, tag or click listener.
			if (cty == null || cty.trim().length() < 1) {
				// 无号
				continue;
			}
			if (cty.equals("0")) {
				// 无号
				continue;
			}
			TextView statusLabel = (TextView) view.findViewById(statusViewIds[i]);
			List<JkxHyResponse> items = dayGroups[i].items;
			int it = 0;
			int stopCount = 0;
			int fullCount = 0;
			int count = items.size();
			// A source counts as full when its surplus is missing, blank or "0", and as stopped
			// when its status is "2". One source can count as both.
			for (; it < count; it++) {
				String surplus = items.get(it).getIN_SURPLUS();
				String status = items.get(it).getIN_STATUS();
				if (surplus == null || surplus.trim().length() < 1) {
					fullCount++;
				} else if (surplus.equals("0")) {
					fullCount++;
				}
				if (status.equals("2")) {
					//停诊
					stopCount++;
				}
			}
			// Stopped is checked first. With three sources all of status "2", the label reads 停诊
			// even if they are also full. With surpluses "0", "0", "4" and no stops, neither total
			// reaches 3, so the label shows 有号.
			if(stopCount == count){
				//全停诊了
				dayGroups[i].status = 3;
				statusLabel.setText(Html.fromHtml("<font color='#FF0000'>停诊</font>"));
				statusLabel.setBackgroundColor(0XFFE9E9E9);
			}else if(fullCount == count){
				//全挂满了
				dayGroups[i].status = 3;
				statusLabel.setText(Html.fromHtml("<font color='#FF0000'>挂满</font>"));
				statusLabel.setBackgroundColor(0XFFE9E9E9);
			}else{
				statusLabel.setText(Html.fromHtml("<font color='#FFFFFF'>有号</font>"));
				statusLabel.setBackgroundResource(R.drawable.bg_status_up);
			}
			// The tag holds the day index, while onClick matches labels by view id.
			statusLabel.setOnClickListener(this);
			statusLabel.setTag(Integer.valueOf(i));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps on stopped items, or on items with no surplus, are ignored. Any other item from the
		// default list goes out with code 2.
		if(parent== itemListView){
			JkxHyResponse item = (JkxHyResponse) itemAdapter.getItem(position);
			if (item != null && item.getIN_STATUS().equals("2")) {
				return;
			}
			String surplus = item.getIN_SURPLUS();
			if (surplus == null || surplus.trim().length() < 1 || surplus.equals("0"))
				return;
			callback.onPageResult(2, item);
		}
		// A left-list tap moves the highlight and refilters the right list to that period.
		if(parent==leftListView){
			leftAdapter.selectPosition(position);
			filterByPeriod((String) leftAdapter.getItem(position));
		}
		// Uses the same gating as the default list, but the chosen item goes out with code 5.
		if(parent==rightListView){
			JkxHyResponse item = (JkxHyResponse) rightAdapter.getItem(position);
			if (item != null && item.getIN_STATUS().equals("2")) {
				return;
			}
			String surplus = item.getIN_SURPLUS();
			if (surplus == null || surplus.trim().length() < 1 || surplus.equals("0"))
				return;
			callback.onPageResult(5,item);
		}
	}

	/**
	 * Shows the selected day's sources. items is replaced whenever a day label is tapped in
	 * onClick.
	 */
	class ScheduleItemAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items == null ? null : items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			// Each row is inflated once, then reused through the ItemViewHolder kept as the row's
			// tag.
			ItemViewHolder holder = null;
			if (convertview == null) {
				convertview = LayoutInflater.from(context).inflate(R.layout.jkx_hy_item, null);
				// 构造一个itemHolder.用于存放要重用的视图组件
				holder = new ItemViewHolder();
				holder.nameView = (TextView) convertview.findViewById(R.id.item_name);
				holder.paragraphView = (TextView) convertview.findViewById(R.id.item_paragraph);
				holder.descView = (TextView) convertview.findViewById(R.id.item_desc);
				holder.statusView = (TextView) convertview.findViewById(R.id.item_status);
				holder.surplusView = (TextView) convertview.findViewById(R.id.item_surplus);
				holder.arrowView = (ImageView) convertview.findViewById(R.id.iv_hy_arrow);
				// 将含有重用组建的视图对象和Holder绑定
				convertview.setTag(holder);
			} else {
				// 利用原有的视图组件对象，将数据更新。
				holder = (ItemViewHolder) convertview.getTag();
			}
			JkxHyResponse item = (JkxHyResponse) getItem(position);
			// 下面是组件的数据更新
			holder.nameView.setText(item.getPRODUCT_NAME());
			// 如果0就是上午号,否则是下午号
			if ("0".equals(item.getPRODUCT_PERIOD()))
				holder.paragraphView.setText(Html.fromHtml("<font color = '#0099CC'>就诊时间：</font> 上午"));
			else {
				holder.paragraphView.setText(Html.fromHtml("<font color = '#0099CC'>就诊时间：</font> 下午"));
			}
			holder.descView.setText(Html.fromHtml("<font color = '#0099CC'>擅长：</font>" + item.getPRODUCT_DESC()));
			String surplus = item.getIN_SURPLUS();
			String status = item.getIN_STATUS();
			// Status "2" shows 已停诊. Any other non-null status shows the fee and the remaining
			// count when the surplus parses above zero, and 已挂满 otherwise. Example: surplus "3"
			// with status "1" shows the fee and (剩余3). surplus must be empty or an integer string
			// here, since anything else makes Integer.parseInt throw. A null status leaves a
			// reused row's old status texts in place.
			if (status != null && !status.equals("2")) {
				if (!("".equals(surplus)) && Integer.parseInt(surplus) > 0) {
					holder.statusView.setText(Html.fromHtml(
							"挂号费：<font color='#FF0000'>￥" + item.getPRODUCT_PRICE() + "</font>元"));
					holder.surplusView.setText("(剩余" + item.getIN_SURPLUS() + ")");
					holder.arrowView.setVisibility(View.VISIBLE);
				} else {
					holder.statusView.setText(Html.fromHtml("<font color='#FF0000'>已挂满</font>"));
					holder.surplusView.setText("");
					holder.arrowView.setVisibility(View.GONE);
				}
			}
			if (status != null && status.equals("2")) {
				holder.statusView.setText(Html.fromHtml("<font color='#FF0000'>已停诊</font>"));
				holder.surplusView.setText("");
				holder.arrowView.setVisibility(View.GONE);
			}
			return convertview;
		}

	}


	/**
	 * 按时间段查询详细列表
	 */
	class PeriodDetailAdapter extends BaseAdapter {
		
		@Override
		public int getCount() {
			return rightItems == null ? 0 : rightItems.size();
		}

		@Override
		public Object getItem(int position) {
			return rightItems == null ? null : rightItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			ItemViewHolder holder = null;
			if (convertview == null) {
				convertview = LayoutInflater.from(context).inflate(R.layout.jkx_hy_item, null);
				// 构造一个itemHolder.用于存放要重用的视图组件
				holder = new ItemViewHolder();
				holder.nameView = (TextView) convertview.findViewById(R.id.item_name);
				holder.paragraphView = (TextView) convertview.findViewById(R.id.item_paragraph);
				holder.descView = (TextView) convertview.findViewById(R.id.item_desc);
				holder.statusView = (TextView) convertview.findViewById(R.id.item_status);
				holder.surplusView = (TextView) convertview.findViewById(R.id.item_surplus);
				holder.arrowView = (ImageView) convertview.findViewById(R.id.iv_hy_arrow);
				// 将含有重用组建的视图对象和Holder绑定
				convertview.setTag(holder);
			} else {
				// 利用原有的视图组件对象，将数据更新。
				holder = (ItemViewHolder) convertview.getTag();
			}
			JkxHyResponse response = (JkxHyResponse) getItem(position);
			// 下面是组件的数据更新
			holder.nameView.setText(response.getPRODUCT_NAME());
			// This row shows the period text itself rather than the morning or afternoon label,
			// with its layout reset to wrap content.
			holder.paragraphView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			holder.paragraphView.setText(Html.fromHtml("<font color = '#0099CC'>就诊时间：</font>"+response.getPRODUCT_PERIOD()));
			holder.descView.setText(Html.fromHtml("<font color = '#0099CC'>擅长：</font>" + response.getPRODUCT_DESC()));
			String surplus = response.getIN_SURPLUS();
			String status = response.getIN_STATUS();
			// Applies the same status and surplus rules as the default list rows.
			if (status != null && !status.equals("2")) {
				if (!("".equals(surplus)) && Integer.parseInt(surplus) > 0) {
					holder.statusView.setText(Html.fromHtml(
							"挂号费：<font color='#FF0000'>￥" + response.getPRODUCT_PRICE() + "</font>元"));
					holder.surplusView.setText("(剩余" + response.getIN_SURPLUS() + ")");
					holder.arrowView.setVisibility(View.VISIBLE);
				} else {
					holder.statusView.setText(Html.fromHtml("<font color='#FF0000'>已挂满</font>"));
					holder.surplusView.setText("");
					holder.arrowView.setVisibility(View.GONE);
				}
			}
			if (status != null && status.equals("2")) {
				holder.statusView.setText(Html.fromHtml("<font color='#FF0000'>已停诊</font>"));
				holder.surplusView.setText("");
				holder.arrowView.setVisibility(View.GONE);
			}
			return convertview;
		}

	}

	/**
	 * 按时间段列表
	 */
	class PeriodListAdapter extends BaseAdapter {
		/**
		 * -1 means no row is highlighted until selectPosition is called.
		 */
		private int selectedPosition = -1;

		@Override
		public int getCount() {
			return periods == null ? 0 : periods.size();
		}

		@Override
		public Object getItem(int position) {
			return periods == null ? null : periods.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(int position, View convertview, ViewGroup parent) {
			ItemViewHolder holder = null;
			if (convertview == null) {
				convertview = LayoutInflater.from(context).inflate(R.layout.jkx_left_item, null);
				// 构造一个itemHolder.用于存放要重用的视图组件
				holder = new ItemViewHolder();
				holder.nameView = (TextView) convertview.findViewById(R.id.left_list_item);
				holder.lineView = (View) convertview.findViewById(R.id.left_listview_line);
				// 将含有重用组建的视图对象和Holder绑定
				convertview.setTag(holder);
			} else {
				// 利用原有的视图组件对象，将数据更新。
				holder = (ItemViewHolder) convertview.getTag();
			}
			String response = (String) getItem(position);
			// 下面是组件的数据更新
			holder.nameView.setText(response);
			// The selected row gets a white background with blue text and line. Every other row is
			// reset explicitly, because recycled rows may carry the highlight.
			if (position == selectedPosition) {
				convertview.setBackgroundColor(Color.WHITE);
				holder.nameView.setTextColor(Color.rgb(58, 166, 214));
				holder.lineView.setBackgroundColor(Color.rgb(58, 166, 214));
			} else {
				convertview.setBackgroundColor(0);
				holder.nameView.setTextColor(Color.BLACK);
				holder.lineView.setBackgroundColor(0);
			}

			return convertview;
		}

		/**
		 * Stores the highlighted row and redraws the list.
		 */
		public void selectPosition(int position) {
			selectedPosition = position;
			notifyDataSetChanged();
		}

	}

	/**
	 * One holder type serves both row layouts. The period list uses only nameView and lineView,
	 * and detail rows use every field but lineView.
	 */
	static class ItemViewHolder {
		TextView nameView;
		TextView paragraphView;
		TextView descView;
		TextView statusView;
		TextView surplusView;
		View lineView;
		ImageView arrowView;
	}

	/**
	 * 给定一个日期，判断这天是星期几?
	 * 
	 * @param dateString
	 *            日期的字符串格式 , must 2013-02-22 形式
	 * @return weekday index
	 */
	private int weekdayOf(String dateString) {
		// Returns 0 for null or any string that is not exactly ten characters. Otherwise it splits
		// on dashes and sets a Calendar to that year, month and day; the month is zero-based,
		// hence the minus one. It then returns DAY_OF_WEEK, so a Monday gives 2, which maps to "一"
		// and "星期一".
		if (dateString == null) {
			return 0;
		}
		if (dateString.length() != 10) {
			return 0;
		}
		String[] split = dateString.split("-");
		int year = Integer.parseInt(split[0]);
		int month = Integer.parseInt(split[1]) - 1;
		int day = Integer.parseInt(split[2]);
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month, day);
		calendar.get(Calendar.DAY_OF_WEEK);
		int weekday = calendar.get(Calendar.DAY_OF_WEEK);
		return weekday;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back goes out as code 3 with no data.
		case R.id.jkx_title_left_btn:
			callback.onPageResult(3, null);
			break;
		// Default mode shows the selected day's list and hides the two period lists.
		case R.id.layout_list_title_defaultbutton:
			defaultMode = true;
			timeMode = false;
			defaultButton.setBackgroundResource(R.drawable.button_down_hy);
			timeButton.setBackgroundResource(R.drawable.button_up_hy);
			leftListView.setVisibility(View.GONE);
			rightListView.setVisibility(View.GONE);
			itemListView.setVisibility(View.VISIBLE);
			
			break;
		case R.id.layout_list_title_timebutton:
			defaultMode = false;
			timeMode = true;
			// Period mode requests sources for the day last tapped. selectedDate is set only in
			// the day-label branch below, so it is null before any day is tapped.
			requestScheduleByDate(selectedDate);
			defaultButton.setBackgroundResource(R.drawable.button_up_hy);
			timeButton.setBackgroundResource(R.drawable.button_down_hy);
			leftListView.setVisibility(View.VISIBLE);
			rightListView.setVisibility(View.VISIBLE);
			itemListView.setVisibility(View.GONE);
			
			
			break;
		case R.id.text_status6:
		case R.id.text_status5:
		case R.id.text_status4:
		case R.id.text_status3:
		case R.id.text_status2:
		case R.id.text_status1:
		case R.id.text_status0:
			// Tapping a day shows the list area and marks that label pressed unless its day has
			// status 3. It also points items at the day's sources and shows the date with its full
			// weekday name.
			LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.layout_list);
			if (listLayout.getVisibility() != View.VISIBLE)
				listLayout.setVisibility(View.VISIBLE);
			for (int i = 0; i < dayGroups.length; i++) {
				TextView statusLabel = (TextView) view.findViewById(statusViewIds[i]);
				if (statusViewIds[i] == v.getId()) {
					if (dayGroups[i].status != 3) {
						//停诊或者全挂满，就不改变背景
						statusLabel.setBackgroundResource(R.drawable.bg_status_down);
					}
					items = dayGroups[i].items;
					dateText.setText(dayGroups[i].date + weekdayNames[weekdayOf(dayGroups[i].date)]);
					selectedDate = dayGroups[i].date;
				} else {
					// Other days return to the released look, except days with no numbers or
					// status 3, which keep the look showDateGroups gave them.
					String cty = dayGroups[i].cty;
					if (cty == null || cty.trim().length() < 1 || cty.equals("0") || dayGroups[i].status == 3) {
						continue;
					}
					statusLabel.setBackgroundResource(R.drawable.bg_status_up);
				}
				itemAdapter.notifyDataSetChanged();
			}
			// In period mode, the newly selected date is requested again so the period lists
			// follow the day.
			if(!defaultMode && timeMode){
				// 时间段模式下按选定日期重新请求
				requestScheduleByDate(selectedDate);
			}
			break;
		default:
			break;
		}

	}

}
