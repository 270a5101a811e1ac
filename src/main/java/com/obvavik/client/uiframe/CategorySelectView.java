/*
 * Shows one hospital's categories in a pull-to-refresh list, fetches them page by page through the
 * page callback, and turns a tapped row into a bundle for the next screen. queryByHospital,
 * onRefresh and onLoadMore fill the shared categoryRequest and pass it out with code 3. The host
 * is expected to answer with loadCategories and then call finishLoading. The refreshing flag is
 * set by whichever call issued the request, and it tells loadCategories whether to replace or
 * append and tells finishLoading which spinner to stop. defaultType carries the requested page
 * number as a string from the request to the merge.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.CategoryRequest;
import com.obvavik.client.rsp.obj.JkxmenResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;

public class CategorySelectView extends BaseFrameView implements
		View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	private ArrayList<JkxmenResponse> categories;
	private DragListView listView;
	private CategoryAdapter adapter;
	private Boolean refreshing = true;// 标记是刷新还是更多
	/**
	 * Reused for every query, so fields set once, such as the hospital id, stay on later refresh
	 * and load-more requests.
	 */
	private CategoryRequest categoryRequest = new CategoryRequest();
	private String hospitalId;

	public CategorySelectView(Context context, PageCallback pagecall) {
		super(context, pagecall);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_department_view, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		initList();

	}

	/**
	 * 初始化TitleBar.
	 */
	private void initTitleBar() {

		TextView seatchView = (TextView) view.findViewById(R.id.jkx_title_right); // 搜索按钮暂时不用
		Button left_button = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		left_button.setVisibility(View.VISIBLE);

		TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleView.setText("科室列表");

		left_button.setOnClickListener(this);
		seatchView.setOnClickListener(this);

	}

	private void initList() {
		listView = (DragListView) view.findViewById(R.id.hospital_list);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new CategoryAdapter();
		listView.setAdapter(adapter);
	}

	public void attachHandler(Handler handler) {
		// 返回上一级
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
	}

	/**
	 * Starts a fresh first-page query (page 0, 20 per page) for the given hospital and remembers
	 * the id so item taps can pass it on.
	 */
	public void queryByHospital(String hospitalId) {
		this.hospitalId = hospitalId;
		refreshing = true;
		defaultType = "0";
		categoryRequest.setPAGE_NO(defaultType);
		categoryRequest.setPAGE_SIZE("20");
		categoryRequest.setHospitalId(hospitalId);
		callback.onPageResult(3, categoryRequest);
	}

	/**
	 * A null list is ignored and leaves the adapter untouched; the backing list is created lazily
	 * on the first non-null result.
	 */
	public void loadCategories(ArrayList<JkxmenResponse> list) {
		if (list == null)
			return;
		if (categories == null) {
			categories = new ArrayList<JkxmenResponse>();
		}
		if (refreshing) {
			categories.clear();
			categories.addAll(list);
		} else {
			int pageNo = Integer.parseInt(defaultType);
			int pageSize = 20;
			// Counts how many rows of this page are new, taking page pageNo to start at row
			// pageNo*20. With 25 rows shown and pageNo 1, a full page of 20 gives 20+20-25 = 15,
			// so only its last 15 items are appended; a zero or negative result appends nothing.
			int more = pageNo * pageSize + list.size() - adapter.getCount();
			if (more > 0) {
				int k = 0;
				int l = list.size();
				// Walks the last more items of the page in order; k ends the loop after exactly
				// more additions.
				for (int i = l - more; i < l; i++) {
					categories.add(list.get(i));
					if (++k == more) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.jkx_title_left_btn:
			// 返回上一级
			callback.onPageResult(2, null);
			break;
		default:
			break;
		}
	}

	/**
	 * Pull-down refresh asks for page 0 again; the hospital id already on the request is kept.
	 */
	@Override
	public void onRefresh() {
		refreshing = true;
		defaultType = "0";
		categoryRequest.setPAGE_NO(defaultType);
		categoryRequest.setPAGE_SIZE("20");
		callback.onPageResult(3, categoryRequest);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (adapter == null) {
			categoryRequest.setPAGE_NO("0");
		} else {
			// The next page index is the row count divided by 20 with integer division, so 40 rows
			// ask for page 2 and 25 rows ask for page 1 again, whose overlap loadCategories trims.
			defaultType = String.valueOf(adapter.getCount()
					/ 20);
			categoryRequest.setPAGE_NO(defaultType);
		}
		categoryRequest.setPAGE_SIZE("20");
		callback.onPageResult(3, categoryRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position,
			long id) {
		Bundle mBundle = new Bundle();
		// The adapter index is the click position minus one, so position 1 maps to the first
		// category.
		String BaseAgencyId = ((JkxmenResponse) adapter.getItem(position - 1)).getPCATE_ID();
		String BaseAgencyName = ((JkxmenResponse) adapter.getItem(position - 1)).getPCATE_NAME();
		String PCATE_SUB = ((JkxmenResponse) adapter.getItem(position - 1)).getPCATE_SUB();
		mBundle.putString("HOSPITAL_ID", hospitalId);/* 医院Id */
		mBundle.putString("BASEAGENCY_ID", BaseAgencyId);
		mBundle.putString("BASEAGENCY_NAME", BaseAgencyName);
		mBundle.putString("PCATE_SUB", PCATE_SUB);
		callback.onPageResult(1, mBundle);

	}

	/**
	 * 暂停Loading
	 */
	public void finishLoading() {
		// Stops the spinner that matches the last request: the refresh header when refreshing,
		// otherwise the load-more footer.
		if (listView != null) {
			if (refreshing) {
				listView.onRefreshComplete(true);
			} else {
				listView.onLoadMoreComplete(true);
			}
		}

	}

	/**
	 * Reads straight from categories, which stays null until the first result, so both the count
	 * and the item lookup handle null.
	 */
	class CategoryAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return categories == null ? 0 : categories.size();
		}

		@Override
		public Object getItem(int position) {
			return categories == null ? null : categories.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CategoryViewHolder holder;
			// Inflates a row only when there is no recycled view; the holder stored in the tag
			// saves the name lookup on reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_ment_item, null);
				holder = new CategoryViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.ks_name);
				convertView.setTag(holder);
			} else {
				holder = (CategoryViewHolder) convertView.getTag();
			}
			JkxmenResponse menResponse = (JkxmenResponse) getItem(position);
			holder.nameText.setText(menResponse.getPCATE_NAME());
			return convertView;
		}

		class CategoryViewHolder {
			TextView nameText;
		}
	}
}
