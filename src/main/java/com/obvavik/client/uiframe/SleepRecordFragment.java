/*
 * Lists sleep records in a drag list with pull-to-refresh and load-more. The page number is kept
 * as a string in the inherited defaultType field and sent with a fixed page size through page
 * result 1. Results come back through setRecords and finishLoading, which both use isRefreshing to
 * tell a refresh, which replaces the list, from a page load, which appends to it.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.RequestBase;
import com.obvavik.client.rsp.obj.JkxSleepRecordResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class SleepRecordFragment extends BaseFrameView implements
		View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	private DragListView listView;
	private TextView noDataText;
	private SleepRecordAdapter recordAdapter;
	private ArrayList<JkxSleepRecordResponse> records;
	/**
	 * Starts as true, so the first setRecords call replaces the list rather than appending to it.
	 */
	private boolean isRefreshing = true;

	public SleepRecordFragment(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_sleep_record_view, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		initListView();
	}
	
	private void initListView() {
		noDataText = (TextView) view.findViewById(R.id.no_data_des);
		listView = (DragListView) view.findViewById(R.id.sleep_list);
		recordAdapter = new SleepRecordAdapter();
		listView.setAdapter(recordAdapter);
		listView.setOnItemClickListener(this);
		// Paging starts from page "0".
		defaultType = "0";
		listView.setOnRefreshListener(this);
	}
	
	/**
	 * 初始化TitleBar
	 */
	private void initTitleBar() {
		Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView tvCenter = (TextView) view.findViewById(R.id.jkx_title_center);
		tvCenter.setText("睡眠记录");
	}
	
	public void bindTitleHandler(Handler handler) {
		View v = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(v, handler);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void onRefresh() {
		// Resets paging to page "0" and marks the next response as a replacement for the list.
		isRefreshing = true;
		defaultType = "0";
		requestRecords();
	}
	
	/**
	 * 请求数据
	 */
	public void requestRecords() {
		RequestBase requestBase = new RequestBase();
		requestBase.setPAGE_NO(defaultType);
		// Each request asks for 20 records at the current page.
		requestBase.setPAGE_SIZE("20");
		// 调用请求数据的方法
		callback.onPageResult(1, requestBase);
	}
	
	@Override
	public void onLoadMore() {
		isRefreshing = false;
		// Advances the page number by one, for example from "0" to "1". defaultType must hold an
		// integer string, or parseInt throws.
		defaultType = String.valueOf((Integer.parseInt(defaultType)) + 1);
		requestRecords();
	}
	
	/**
	 * Ends whichever indicator belongs to the last request, based on isRefreshing.
	 */
	public void finishLoading() {
		if (isRefreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// The back button reports result code 0 to the host.
			callback.onPageResult(0, null);
			break;
		}
	}
	
	/**
	 * 设置数据
	 * @param records
	 */
	public void setRecords(List<JkxSleepRecordResponse> records) {
		// A null list is ignored. A non-empty refresh replaces the records and hides the no-data
		// text. An empty refresh shows that text but keeps the old rows. A page load appends, so
		// 20 rows plus 5 more gives 25.
		if (records == null) {
			return;
		}
		if (this.records == null) {
			this.records = new ArrayList<JkxSleepRecordResponse>();
		}
		if (isRefreshing) {
			if (records.size() > 0) {
				noDataText.setVisibility(View.GONE);
				this.records.clear();
				this.records.addAll(records);
			} else {
				noDataText.setVisibility(View.VISIBLE);
			}
		} else {
			for (int i = 0; i < records.size(); i++) {
				this.records.add(records.get(i));
			}
		}
		recordAdapter.notifyDataSetChanged();
	}

	/**
	 * 睡眠记录适配器类
	 */
	public class SleepRecordAdapter extends BaseAdapter {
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
			SleepRecordViewHolder holder = null;
			// A new row gets its views looked up once and stored as the tag. Recycled rows reuse
			// the stored holder.
			if (convertView == null) {
				holder = new SleepRecordViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_sleep_record_item, null);
				holder.monthText = (TextView) convertView.findViewById(R.id.tv_month);
				holder.startText = (TextView) convertView.findViewById(R.id.tv_start);
				holder.timeAxisText = (TextView) convertView.findViewById(R.id.tv_time_axis);
				holder.durationText = (TextView) convertView.findViewById(R.id.tv_time_difference);
				holder.statusIcon = (ImageView) convertView.findViewById(R.id.iv_sleep_status);
				convertView.setTag(holder);
			} else {
				holder = (SleepRecordViewHolder) convertView.getTag();
			}
			
			JkxSleepRecordResponse info = (JkxSleepRecordResponse) getItem(position);
			return convertView;
		}

		public class SleepRecordViewHolder {
			TextView monthText;
			TextView startText;
			TextView timeAxisText;
			TextView durationText;
			ImageView statusIcon;
		}
	}
}
