/*
 * Shows a member's blood pressure records in a pull-to-refresh list with one row per day, and each
 * row holds a nested list of that day's readings. The view never fetches data itself:
 * requestRecords, onRefresh and onLoadMore hand one shared paging request to the page callback
 * with code 2. Results come back through setRecords, and finishLoading stops the list's spinner.
 * The refreshing flag, set by whichever of refresh or load-more ran last, decides whether
 * setRecords replaces or appends and which completion call finishLoading makes. setRecords keeps a
 * flat list of every loaded record and rebuilds the day groups from it, and the outer adapter
 * reads those groups.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.BloodPressureRecordsRequest;
import com.obvavik.client.rsp.obj.BloodPressureItem;
import com.obvavik.client.rsp.obj.JkxSignBloodPressureRecordsResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BloodPressureRecordsView extends BaseFrameView implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		DragListView.OnRefreshLoadingMoreListener {

	private DragListView listView;
	private DayAdapter dayAdapter;

	private String memberId;

	/**
	 * Flat list of every record loaded so far, in the order received. Grouping only merges records
	 * of one day when they sit next to each other, so the list is expected in time order.
	 */
	private List<JkxSignBloodPressureRecordsResponse> records;

	/**
	 * One entry per run of same-day records, rebuilt from records on each setRecords call; the
	 * outer adapter reads it.
	 */
	private List<BloodPressureItem> dayItems;

	/**
	 * Index in records of the first record not yet put into a day group. groupRecordsByDay
	 * advances it and setRecords resets it to 0.
	 */
	private int recordOffset = 0;
	private LinearLayout emptyView;

	/**
	 * Starts true so the first setRecords replaces rather than appends.
	 */
	private boolean refreshing = true;
	/**
	 * Page last requested by onRefresh or onLoadMore; pages count from 0.
	 */
	private int pageNo = 0;
	private String pageSize = "50";
	/**
	 * One request object is reused for every page request, so the member id set by requestRecords
	 * carries over to later refresh and load-more requests.
	 */
	private BloodPressureRecordsRequest recordsRequest = new BloodPressureRecordsRequest();

	public BloodPressureRecordsView(Context context, PageCallback params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_sign_blood_pressure_records_view, null);
	}

	@Override
	protected void initData() {
		setUpTitleBar();
		setUpListView();
	}

	private void setUpTitleBar() {
		Button leftBTN = (Button) view.findViewById(R.id.jkx_title_left_btn);

		TextView rightBTN = (TextView) view
				.findViewById(R.id.jkx_title_rights);

		leftBTN.setVisibility(View.VISIBLE);
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText("血压记录");

		rightBTN.setVisibility(View.VISIBLE);
		rightBTN.setText("统计");
		rightBTN.setBackgroundColor(0);
		emptyView = (LinearLayout) view.findViewById(R.id.empty);
		leftBTN.setOnClickListener(this);
		rightBTN.setOnClickListener(this);

		LinearLayout addRecord = (LinearLayout) view
				.findViewById(R.id.add_blood_record);
		addRecord.setOnClickListener(this);
	}

	private void setUpListView() {
		listView = (DragListView) view.findViewById(R.id.health_records_list);
		listView.setOnRefreshListener(this);
		listView.setLimitPage("12");

		listView.setOnItemClickListener(this);
		dayAdapter = new DayAdapter(context);
		listView.setAdapter(dayAdapter);
	}

	public void setMemberId(String textExtra) {
		this.memberId = textExtra;
	}

	// Counts the distinct days among the (time-ordered) records
	private int countDays() {
		int days = 0;

		if (records != null && !records.isEmpty()) {
			// The first 10 characters of TIME, the yyyy-MM-dd part of a yyyy-MM-dd HH:mm:ss value,
			// name the day.
			String nextDay = records.get(0).getTIME().substring(0, 10);
			boolean hasRecords = false;

			for (int i = 0; i < records.size(); i++) {
			 	String time  = records.get(i).getTIME();
				 // A day is counted each time the day differs from the previous record's, so a day
				 // that comes back after another is counted again: days A, A, B, A give two
				 // changes.
				 if(!time.contains(nextDay)){
					 nextDay = time.substring(0, 10);
					 days ++;
				 }
				 hasRecords = true;
			}

			// The last run is never counted inside the loop. hasRecords is true for any non-empty
			// list, so the result is changes plus one: three in the A, A, B, A example, and 0 for
			// a null or empty list.
			if(hasRecords){
				days ++;
			}
		}

		return days;
	}

	/**
	 * For each counted day it takes the day of the record at recordOffset and collects the
	 * following records whose TIME contains it, stopping at the first that does not. Records A, A,
	 * B give two groups, of two and one, and recordOffset ends at 3. It appends to dayItems
	 * without clearing, so callers clear first. countDays must count the same runs so that
	 * records.get(recordOffset) stays in range.
	 */
	public void groupRecordsByDay() {
		int days = countDays();

		for (int i = 0; i < days; i++) {
			JkxSignBloodPressureRecordsResponse record = records
					.get(recordOffset);
			BloodPressureItem dayItem = new BloodPressureItem();

			String date = record.getTIME().substring(0, 10);
			dayItem.setDate(date);

			for (int j = recordOffset; j < records.size(); j++) {
				JkxSignBloodPressureRecordsResponse jr = records
						.get(j);
				if(jr.getTIME().contains(date)){
					dayItem.addItem(jr);
					recordOffset++;
				}else{
					break;
				}
			}

			dayItems.add(dayItem);
		}
	}

	/**
	 * On a refresh the new list replaces everything, and a null or empty list leaves no rows and
	 * shows the empty hint. On a load-more, a null list changes nothing and any other list is
	 * appended.
	 */
	public void setRecords(
			List<JkxSignBloodPressureRecordsResponse> newrecords) {

		recordOffset = 0;

		if (dayItems == null) {
			dayItems = new ArrayList<BloodPressureItem>();
		}
		if (records == null) {
			records = new ArrayList<JkxSignBloodPressureRecordsResponse>();
		}

		if (refreshing) {
			dayItems.clear();
			records.clear();
			if (newrecords == null || newrecords.isEmpty()) {
				dayAdapter.notifyDataSetChanged();
				// dayItems was just cleared, so the count is 0 here and the hint always shows for
				// a null or empty refresh. A non-empty list takes the else branch and hides the hint.
				if (dayAdapter.getCount() == 0) {// 为空提示添加血压记录
					emptyView.setVisibility(View.VISIBLE);

				}
				return;
			} else {
				emptyView.setVisibility(View.GONE);
			}
			records.addAll(newrecords);
		} else {
			// On load-more, null means nothing came back, so the current rows stay as they are.
			if (newrecords == null) {
				return;
			}
			for (int i = 0; i < newrecords.size(); i++) {
				records.add(newrecords.get(i));
			}
		}

		// Groups are rebuilt from the whole flat list, so a day split across two pages becomes one
		// row once the second page arrives.
		recordOffset = 0;
		dayItems.clear();
		groupRecordsByDay();
		dayAdapter.notifyDataSetChanged();
	}

	/**
	 * Asks for page 0 with the stored member id but leaves pageNo and the refreshing flag alone,
	 * so the reply is replaced or appended according to the last refresh or load-more.
	 */
	public  void requestRecords(){
		recordsRequest.setPAGE_NO("0");
		recordsRequest.setPAGE_SIZE(pageSize);
		recordsRequest.setMemberId(memberId);
		callback.onPageResult(2, recordsRequest);
	}

	public void setBackHandler(Handler mHandler) {
		View backBtn = view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(backBtn, mHandler);
	}

	/**
	 * Outer adapter: one row per day group, with the day's date as a title above a nested list of
	 * that day's records.
	 */
	public class DayAdapter extends BaseAdapter {

		private int mode = 0;
		private LayoutInflater inflater;
		private Context context;

		public DayAdapter(Context context) {
			super();
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Replaced on every getView. Each row's nested list keeps its own adapter, so this field
		 * only points at the last one made.
		 */
		private RecordAdapter recordAdapter;

		public void setMode(int mode) {
			this.mode = mode;
		}

		@Override
		public int getCount() {
			return dayItems == null ? 0 : dayItems.size();
		}

		@Override
		public Object getItem(int position) {
			return dayItems == null ? null : dayItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// Sizes a nested list so that all of its rows are shown
		private void adjustListHeight(ListView listView) {
			ListAdapter adapter = listView.getAdapter();
			if (adapter != null) {
				int height = 0;

				for (int i = 0; i < adapter.getCount(); i++) {
					// Each row is built fresh and measured with no size limit to get its natural
					// height.
					View listItem = adapter.getView(i, null, listView);
					listItem.measure(
							View.MeasureSpec.UNSPECIFIED,
							View.MeasureSpec.UNSPECIFIED);
					height += listItem.getMeasuredHeight();
				}

				ViewGroup.LayoutParams params = listView.getLayoutParams();
				// Row heights plus one divider between each pair of rows: three rows of 40 px with
				// a 1 px divider give 122 px.
				params.height = height
						+ (listView.getDividerHeight() * (adapter.getCount() - 1));
				listView.setLayoutParams(params);
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Final so the click listener below reads this row's group.
			final BloodPressureItem dayItem = dayItems.get(position);
			DayViewHolder holder = null;

			// 初始化组件
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.jkx_blood_day_listitem, null);
				holder = new DayViewHolder();

				holder.titleView = (TextView) convertView
						.findViewById(R.id.tv_title);
				holder.recordList = (ListView) convertView
						.findViewById(R.id.lv_contain);

				convertView.setTag(holder);
			} else {
				holder = (DayViewHolder) convertView.getTag();
			}

			// 还有第二层嵌套的适配器
			recordAdapter = new RecordAdapter(context,
					R.layout.jkx_blood_perday_listitem, dayItem.getList());
			// A new adapter is set on each bind, because a recycled row may have shown another
			// day.
			holder.recordList.setAdapter(recordAdapter);
			// The listener is replaced on each bind. Its position indexes this day's list, and the
			// tapped record goes to the page callback under RECORD_RESULT with code 4.
			holder.recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					Bundle bundle = new Bundle();
					JkxSignBloodPressureRecordsResponse r = (JkxSignBloodPressureRecordsResponse) dayItem
							.getList().get(position);

					bundle.putSerializable("RECORD_RESULT", r);
					callback.onPageResult(4, bundle);
				}
			});

			holder.titleView.setText(dayItem.getDate());

			// Must follow setAdapter, since it measures the rows of the list's current adapter.
			adjustListHeight(holder.recordList);

			return convertView;
		}

		public class DayViewHolder {
			TextView titleView;
			ListView recordList;
		}

	}

	/**
	 * Inner adapter for one day's readings. Its records field holds that day's list and hides the
	 * outer view's flat list inside this class.
	 */
	public class RecordAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private int layoutRes;

		List<JkxSignBloodPressureRecordsResponse> records;

		public RecordAdapter(Context context, int res,
				List<JkxSignBloodPressureRecordsResponse> records) {
			layoutRes = res;
			inflater = LayoutInflater.from(context);
			this.records = records;
		}

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			RecordViewHolder holder = null;

			// 初始化组件
			if (convertView == null) {
				convertView = inflater.inflate(layoutRes, null);
				holder = new RecordViewHolder();
				holder.timeView = (TextView) convertView
						.findViewById(R.id.time);
				holder.valueView = (TextView) convertView
						.findViewById(R.id.value);
				holder.heartView = (TextView) convertView
						.findViewById(R.id.heart);
				holder.valuseView = (TextView) convertView
						.findViewById(R.id.valuse);
				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			// Matches the stored TIME format. If parsing fails, the stack trace is printed and the
			// time view keeps whatever text it had.
			SimpleDateFormat fmt = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");

			JkxSignBloodPressureRecordsResponse record = records
					.get(position);

			try {
				String s = DateUtils2.formatTime(fmt.parse(record.getTIME()));
				holder.timeView.setText(s);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// Systolic over diastolic: SBP 120 and DBP 80 give 120/80.
			holder.valueView.setText(record.getSBP() + "/"
					+ record.getDBP());
			// With a null or empty HEARTRATE the valuse view is hidden; otherwise it is shown and
			// heartView gets the value.
			if (TextUtils.isEmpty(record.getHEARTRATE())) {
				holder.valuseView.setVisibility(View.GONE);
			} else {
				holder.valuseView.setVisibility(View.VISIBLE);
				holder.heartView.setText(record.getHEARTRATE());
			}

			return convertView;
		}

		public class RecordViewHolder {
			TextView timeView;
			TextView valueView;
			TextView heartView;
			TextView valuseView;
		}

	}

	/**
	 * The title's left button goes back with code 1, the right button sends the member id with
	 * code 5, and the add-record area sends the member id with code 3.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_rights:
			Bundle bundle = new Bundle();
			bundle.putString("MEMBER_ID", memberId);
			callback.onPageResult(5, bundle);
			break;
		case R.id.add_blood_record:
			Bundle b = new Bundle();
			b.putString("MEMBER_ID", memberId);
			callback.onPageResult(3, b);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int location, long arg3) {
	}

	/**
	 * Ends the refresh or the load-more animation, whichever set the refreshing flag last.
	 */
	public void finishLoading(){
		if(refreshing){
			listView.onRefreshComplete(true);
		}else{
			listView.onLoadMoreComplete(true);
		}
	}

	/**
	 * Restarts at page 0 and sets refreshing so the reply replaces the current list.
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		pageNo = 0;
		recordsRequest.setPAGE_NO(pageNo+"");
		recordsRequest.setPAGE_SIZE(pageSize);
		callback.onPageResult(2, recordsRequest);
	}

	/**
	 * Clears refreshing so the reply is appended. dayAdapter is created in setUpListView, so page
	 * 0 is sent here only before initData; otherwise the next page is sent, which is page 1 right
	 * after a refresh.
	 */
	@Override
	public void onLoadMore() {
		refreshing = false;

		if (dayAdapter == null) {
			recordsRequest.setPAGE_NO("0");
		} else {
			pageNo++;
			recordsRequest.setPAGE_NO(pageNo+"");
		}
		recordsRequest.setPAGE_SIZE(pageSize);
		callback.onPageResult(2, recordsRequest);
	}
}
