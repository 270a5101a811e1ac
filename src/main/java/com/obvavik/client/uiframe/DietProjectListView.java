/*
 * Shows a pageable list of foods for one meal and sends the tapped food back as an add request.
 * setMealParams supplies the member, meal and day before requestList or a tap. requestList and a
 * pull-down start again from page "0" and replace the list, while load-more works out the next
 * page from the rows already held and appends to them. Replies arrive through setRecords, then
 * finishRefresh closes whichever indicator the last request opened, using the shared refreshing
 * flag.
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
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.DietRecordRequest;
import com.obvavik.client.rsp.obj.JkxDietRecordResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;

/**
 * 饮食项目 (page 221): the foods that can be added to one meal of a member's day. Codes: 0 back,
 * 1 load a page of foods, 2 add the tapped food to the meal.
 */
public class DietProjectListView extends BaseFrameView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {

	private String memberId;
	/** The meal: 1 早餐, 2 中餐, 3 晚餐, 4 夜宵. */
	private String type;
	/** The day, "yyyy-MM-dd". */
	private String time;

	private DragListView listView;
	private FoodAdapter adapter;
	/** Made in initData: field initialisers run only after BaseFrameView's constructor has called it. */
	private ArrayList<JkxDietRecordResponse> records;
	/** Whether the next reply replaces the list (true) or is appended. */
	private boolean refreshing = true;

	public DietProjectListView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_diet_project_view, null);
	}

	@Override
	protected void initData() {
		Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("添加饮食");

		listView = (DragListView) view.findViewById(R.id.diet_project_list);
		// The limit "20" matches the PAGE_SIZE that sendPageRequest sends.
		listView.setLimitPage("20");
		listView.setEmptyView((TextView) view.findViewById(R.id.search_empty));
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		// Created before the adapter is attached, because FoodAdapter reads records for its count
		// and its rows.
		records = new ArrayList<JkxDietRecordResponse>();
		adapter = new FoodAdapter();
		listView.setAdapter(adapter);
	}

	/**
	 * The meal type goes into every list request, while memberId and time go only into the add
	 * request sent from onItemClick.
	 */
	public void setMealParams(String memberId, String type, String time) {
		this.memberId = memberId;
		this.type = type;
		this.time = time;
	}

	public void bindHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	public void requestList() {
		// Setting this makes setRecords clear the list and finishRefresh close the pull-down
		// indicator.
		refreshing = true;
		defaultType = "0";
		sendPageRequest();
	}

	private void sendPageRequest() {
		DietRecordRequest request = new DietRecordRequest();
		// The page request carries only the meal type, page number and size, with no member or
		// day.
		request.setMealType(type);
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		callback.onPageResult(1, request);
	}

	/**
	 * A refresh replaces the list; a further page is appended.
	 */
	public void setRecords(ArrayList<JkxDietRecordResponse> page) {
		// This also runs when the page is null, so a refresh whose reply has no data leaves the
		// list empty.
		if (refreshing) {
			records.clear();
		}
		if (page != null) {
			records.addAll(page);
		}
		adapter.notifyDataSetChanged();
	}

	public void finishRefresh() {
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onRefresh() {
		requestList();
	}

	@Override
	public void onLoadMore() {
		// Cleared so the reply is appended and finishRefresh closes the load-more indicator.
		refreshing = false;
		// 40 rows shown gives page "2".
		defaultType = String.valueOf(records.size() / 20);
		sendPageRequest();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jkx_title_left_btn) {
			callback.onPageResult(0, null);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The list header takes position 0.
		JkxDietRecordResponse food = records.get(position - 1);
		DietRecordRequest request = new DietRecordRequest();
		request.setMemberId(memberId);
		request.setMealType(type);
		request.setDay(time);
		// Only the food's ID identifies the food; the member, meal and day come from
		// setMealParams.
		request.setFoodId(food.getID());
		callback.onPageResult(2, request);
	}

	class FoodAdapter extends BaseAdapter {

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
			// A recycled row is reused as it is, and all three texts are set again below, so no
			// values from an older row remain.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_diet_project_item, null);
			}
			JkxDietRecordResponse food = records.get(position);
			((TextView) convertView.findViewById(R.id.diet_food_name)).setText(food.getNAME());
			((TextView) convertView.findViewById(R.id.diet_food_grammage)).setText(food.getGRAMMAGE() + "克");
			((TextView) convertView.findViewById(R.id.diet_food_kcal)).setText(food.getKILOCALORIE() + "千卡");
			return convertView;
		}
	}
}
