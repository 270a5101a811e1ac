/*
 * A paged list of device-binding records, shown grouped by month: each outer row holds a month
 * label and a nested ListView of that month's records. refreshData and onLoadMore fill one shared
 * BindListRequest and send it through the page callback with code 3. setData then takes the
 * returned records, and finishLoading ends the pull or load-more state. isRefreshing, set by those
 * two request methods, decides whether setData replaces or appends and which completion the
 * DragListView gets. Title buttons and the popup filter also report through callback codes, the
 * filter by changing queryType before a refresh.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.bean.BindItem;
import com.obvavik.client.request.obj.BindListRequest;
import com.obvavik.client.rsp.obj.JkxQueryBindResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.PopupMenu;

import java.util.ArrayList;
import java.util.List;

public class BindListPage extends BaseFrameView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	DragListView listView;
	MonthAdapter adapter;
	private List<JkxQueryBindResponse> responses;
	private List<BindItem> bindItems;
	private PopupMenu popupMenu;
	private TextView titleRight;
	/**
	 * One request object is reused for every page: refreshData resets all four fields while
	 * onLoadMore changes only PAGE_NO, so the filter and page size carry over.
	 */
	BindListRequest request = new BindListRequest();
	/**
	 * Starts true so the first setData replaces the list rather than appending to it.
	 */
	private boolean isRefreshing = true;
	private int pageNo = 0;
	/**
	 * Cursor into responses used by groupByMonth; it must be reset to 0 before each regrouping.
	 */
	private int itemIndex = 0;
	/**
	 * Device filter sent as DeviceType; the empty string means no filter.
	 */
	String queryType = "";

	public BindListPage(Context c, PageCallback callback) {
		super(c, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_wise_bind_list_view, null);
	}

	public void setTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * Restarts from page 0 with a page size of 20 and an empty condition, keeping whatever
	 * queryType the popup last set.
	 */
	public void refreshData() {
		isRefreshing = true;
		pageNo = 0;
		request.setPAGE_NO(pageNo + "");
		request.setPAGE_SIZE("20");
		request.setCondition("");
		request.setDeviceType(queryType);
		callback.onPageResult(3, request);
	}

	/**
	 * The month is chars 5-7 of TIME, e.g. "03" for a "yyyy-MM-dd" value. A new group starts
	 * whenever the month of TIME differs from the current one, so same-month records must be
	 * adjacent. A null or empty list gives 0, and a TIME shorter than 7 chars throws.
	 */
	private int countMonths() {
		int result = 0;
		boolean isEqual = false;
		String tempMonth = null;
		if (responses != null && !responses.isEmpty()) {
			int i = 0;
			tempMonth = responses.get(i).getTIME().substring(5, 7);
			for (; i < responses.size(); i++) {
				String s = responses.get(i).getTIME();
				if (!s.substring(5, 7).equals(tempMonth)) {
					result++;
					tempMonth = s.substring(5, 7);
				}
				// This is set on the first pass, so any non-empty list adds one final group;
				// months 03, 03, 02 give one change plus one, so 2.
				isEqual = true;
			}

			if (isEqual) {
				result++;
			}
		}
		return result;
	}

	public void groupByMonth() {
		// Each pass consumes one run of same-month records starting at itemIndex; the bound is
		// re-evaluated each pass but responses does not change inside the loop.
		for (int j = 0; j < countMonths(); j++) {
			JkxQueryBindResponse record = responses.get(itemIndex);
			BindItem bindItem = new BindItem();
			String tempMonth = record.getTIME().substring(5, 7);
			bindItem.setDate(tempMonth);
			// The inner loop stops at the first record of another month, leaving itemIndex at the
			// start of the next run; for months 03, 03, 02 the first pass takes indexes 0 and 1,
			// and the second takes index 2.
			for (int i = itemIndex; i < responses.size(); i++) {
				JkxQueryBindResponse record1 = responses.get(i);
				String s = record1.getTIME();
				if (s.substring(5, 7).equals(tempMonth)) {
					bindItem.addItem(record1);
					itemIndex++;
				} else {
					break;
				}
			}
			// Groups are only ever appended, so the caller must clear bindItems first, as setData
			// does.
			bindItems.add(bindItem);
		}
	}

	public void setData(List<JkxQueryBindResponse> data) {
		// Both lists are created on the first call, which is why MonthAdapter checks bindItems for
		// null.
		if (responses == null) {
			responses = new ArrayList<JkxQueryBindResponse>();
			bindItems = new ArrayList<BindItem>();
		}
		if (isRefreshing) {
			// 如果为下拉刷新，先清成空数组，然后再填数据
			responses.clear();
			bindItems.clear();
			// A null result on refresh leaves the list empty and skips regrouping; adapter must
			// already exist, so setupViews has to have run.
			if (data == null) {
				adapter.notifyDataSetChanged();
				return;
			} else {
				responses.addAll(data);
			}
		} else {
			// On load-more, null or empty data adds nothing, but the whole list is still regrouped
			// below.
			if (data != null && data.size() > 0) {
				for (int i = 0; i < data.size(); i++) {
					responses.add(data.get(i));
				}
			}
		}
		// Grouping restarts over every accumulated record, so a month whose records span two pages
		// becomes one group when those records are adjacent.
		itemIndex = 0;
		bindItems.clear();
		groupByMonth();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		// The back button sends code 1, the bind_select label code 5 and the beginBind row code 2,
		// each with null data.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// 返回
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_right:
			// The popup drops down from the title's right view, shifted left by the x30 dimension
			// and down by y34, both converted to pixels by getDimension.
			int xPos = (int) context.getResources().getDimension(R.dimen.x30);
			int yPos = (int) context.getResources().getDimension(R.dimen.y34);
			popupMenu.showAsDropDown(titleRight, -xPos, yPos);
			popupMenu
					.setOnItemClickListener(new BindPopupClickListener(this));
			break;
		case R.id.bind_select:
			callback.onPageResult(5, null);
			break;
		case R.id.beginBind:
			callback.onPageResult(2, null);
			break;
		default:
			break;
		}
	}

	public void setupViews() {
		Button leftButton = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		TextView titleTextView = (TextView) view
				.findViewById(R.id.jkx_title_center);
		RelativeLayout beginBind = (RelativeLayout) view
				.findViewById(R.id.beginBind);
		beginBind.setOnClickListener(this);
		titleTextView.setText("智慧绑定");
		TextView titleLeft = (TextView) view.findViewById(R.id.bind_select);
		titleLeft.setVisibility(View.VISIBLE);
		titleLeft.setOnClickListener(this);
		titleRight = (TextView) view.findViewById(R.id.jkx_title_right);
		titleRight.setOnClickListener(this);
		titleRight.setVisibility(View.VISIBLE);
		titleRight.setBackgroundResource(R.drawable.menu_icon);
		// PopupMenu takes an Activity, so this cast requires the page to be built with an Activity
		// context.
		popupMenu = new PopupMenu((Activity) context);
		listView = (DragListView) view.findViewById(R.id.wise_bind_list);
		listView.setOnRefreshListener(this);
		listView.setLimitPage("12");
		listView.setOnItemClickListener(this);
		// The adapter exists only from here on, so setData must not run before initData has called
		// setupViews.
		adapter = new MonthAdapter(context);
		listView.setAdapter(adapter);
	}

	@Override
	protected void initData() {
		setupViews();
	}

	/**
	 * Completes whichever kind of load was last requested, since isRefreshing was set by
	 * refreshData or onLoadMore.
	 */
	public void finishLoading() {
		if (isRefreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	class BindItemAdapter extends BaseAdapter {

		List<JkxQueryBindResponse> items;

		private int layoutRes;

		private LayoutInflater inflater;

		public BindItemAdapter(Context context, int textFieldId,
				List<JkxQueryBindResponse> items) {
			layoutRes = textFieldId;
			inflater = LayoutInflater.from(context);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int location) {
			return items.get(location);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ItemViewHolder vh = null;
			// Rows are inflated once and recycled; the holder keeps their three TextViews so
			// findViewById runs only on inflation.
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.jkx_wise_bind_list_item,
						null);
				vh = new ItemViewHolder();
				vh.nameView = (TextView) convertView.findViewById(R.id.name);
				vh.dateView = (TextView) convertView.findViewById(R.id.date);
				vh.deviceView = (TextView) convertView.findViewById(R.id.device);
				convertView.setTag(vh);
			} else {
				vh = (ItemViewHolder) convertView.getTag();
			}

			vh.nameView.setText(items.get(position).getNAME());
			vh.dateView.setText(items.get(position).getTIME());
			// TYPE "1" is labelled as a glucose meter and "2" as a blood pressure monitor, each
			// followed by DEVICE_ID; any other type clears the text so a recycled row shows no
			// stale device.
			if (items.get(position).getTYPE().equals("1")) {
				vh.deviceView.setText("血糖仪:" + items.get(position).getDEVICE_ID());
			} else if (items.get(position).getTYPE().equals("2")) {
				vh.deviceView.setText("血压计:" + items.get(position).getDEVICE_ID());
			} else {
				vh.deviceView.setText("");
			}

			return convertView;
		}

		class ItemViewHolder {
			// 姓名
			TextView nameView;
			// 日期
			TextView dateView;
			// 设备号
			TextView deviceView;
		}
	}

	class MonthAdapter extends BaseAdapter {

		private Context context;

		private LayoutInflater inflater;

		// 适配器
		private BindItemAdapter itemAdapter;

		public MonthAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		BindListPage getPage() {
			return BindListPage.this;
		}

		@Override
		public int getCount() {
			// bindItems is null until the first setData, so the list shows no rows before then.
			return bindItems == null ? 0 : bindItems.size();
		}

		@Override
		public Object getItem(int location) {
			return bindItems == null ? null : bindItems.get(location);
		}

		@Override
		public long getItemId(int id) {
			return id;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			BindItem item = bindItems.get(position);

			MonthViewHolder vh = null;
			if (null == convertView) {
				convertView = inflater.inflate(R.layout.jkx_wise_bind_list, null);
				vh = new MonthViewHolder();
				vh.monthView = (TextView) convertView.findViewById(R.id.month);
				vh.itemList = (ListView) convertView.findViewById(R.id.lv_contain);
				convertView.setTag(vh);
			} else {
				vh = (MonthViewHolder) convertView.getTag();
			}

			// A new inner adapter and click listener are built on every bind, so a recycled row
			// always shows the current month's records; the itemAdapter field holds only the
			// latest one.
			itemAdapter = new BindItemAdapter(context, R.layout.jkx_wise_bind_list_item, item.getList());
			vh.itemList.setAdapter(itemAdapter);
			vh.itemList.setOnItemClickListener(new BindItemClickListener(this,
					item));
			vh.monthView.setText(item.getDate() + "月");
			// Sets the inner list's height to fit all of its rows, so every record of the month
			// shows inside the outer row without inner scrolling.
			setListHeight(vh.itemList);
			return convertView;
		}

		/**
		 * Sums the measured height of each row, built fresh through getView and measured with
		 * unspecified size, then adds one divider between each pair; 3 rows of 60 px with a 1 px
		 * divider give 182.
		 */
		private void setListHeight(ListView mListView) {
			ListAdapter mListAdapter = mListView.getAdapter();
			if (mListAdapter == null) {
				return;
			}

			int totalHeight = 0;
			for (int i = 0, len = mListAdapter.getCount(); i < len; i++) {
				View listItem = mListAdapter.getView(i, null, mListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = mListView.getLayoutParams();
			params.height = totalHeight
					+ (mListView.getDividerHeight() * (mListAdapter.getCount() - 1));
			mListView.setLayoutParams(params);

		}

		class MonthViewHolder {
			// 月份
			TextView monthView;
			// 每个item列表
			ListView itemList;
		}
	}

	@Override
	public void onRefresh() {
		refreshData();
	}

	@Override
	public void onLoadMore() {
		// The adapter is null only before setupViews, in which case the first page is asked for;
		// otherwise pageNo advances to the next page.
		isRefreshing = false;
		if (adapter == null) {
			request.setPAGE_NO("0");
		} else {
			pageNo++;
			request.setPAGE_NO(pageNo + "");
		}
		callback.onPageResult(3, request);
	}

}
