/*
 * Lists departments in a pull-to-refresh list, requests them page by page through the page
 * callback, and hands a tapped department back with code 2. setHasDepartment starts the first
 * request. When hasDepartment is true, the request is scoped to the parent department cached under
 * "department" in AppState.cache; otherwise its category id is empty. onRefresh and onLoadMore set
 * refreshing and the page number in defaultType before calling requestDepartments. The host then
 * feeds results to loadDepartments and calls finishLoading, and both read refreshing to choose
 * between replacing and appending and between the two spinners.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.AppState;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.DepartmentListRequest;
import com.obvavik.client.rsp.obj.JkxDepartmentResponse;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class DepartmentSelectView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener{

	private DragListView departmentList;
	
	private List<JkxDepartmentResponse> departments;
	
	private DepartmentAdapter adapter;
	
	/**
	 * Decides whether requests carry the cached parent department's id; it changes only through
	 * setHasDepartment.
	 */
	private boolean hasDepartment;
	
	private boolean refreshing = true;
	
	public DepartmentSelectView(Context context,PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_department_select, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		departmentList = (DragListView) view.findViewById(R.id.department_list);
		adapter = new DepartmentAdapter();
		departmentList.setAdapter(adapter);
		departmentList.setOnRefreshListener(this);
		departmentList.setOnItemClickListener(this);
	}
	
	/**
	 * Merges a page like the category list does: a refresh replaces all rows, and a load-more
	 * appends only the rows past what the adapter shows. For example, with 20 shown and page 1,
	 * receiving 20 gives 20+20-20 = 20 appended. Null input is ignored.
	 */
	public void loadDepartments(List<JkxDepartmentResponse> ds){
		if (ds == null) return;
		if (departments == null) {
			departments = new ArrayList<JkxDepartmentResponse>();
		}
		if (refreshing) {
			departments.clear();
			departments.addAll(ds);
		}else{
			int pageNo = Integer.parseInt(defaultType);
			int pageSize = 20;
			int more = pageNo * pageSize + ds.size() - adapter.getCount();
			if (more > 0) {
				int k = 0;
				int l = ds.size();
				for (int i = l - more; i < l; i++) {
					departments.add(ds.get(i));
					if (++k == more) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Does nothing when AppState.cache is null, so no request is sent and no result arrives. A new
	 * request is built each time, with page size 20 and the page taken from defaultType.
	 */
	private void requestDepartments(){
		if (AppState.cache != null) {
			DepartmentListRequest request = new DepartmentListRequest();
			JkxSelectHospitalResponse hospital = (JkxSelectHospitalResponse) AppState.cache.get("hospital");
			JkxDepartmentResponse parent = (JkxDepartmentResponse) AppState.cache.get("department");
			request.setPcateId(hasDepartment? parent.getPCATE_ID() : "");
			request.setPAGE_NO(defaultType);
			request.setPAGE_SIZE("20");
			callback.onPageResult(1, request);
		}
	}
	
	private void initTitleBar() {
		TextView titleView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleView.setText(R.string.jkx_department_select);
		Button left_button = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		left_button.setVisibility(View.VISIBLE);
		left_button.setOnClickListener(this);
	}
	
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Position minus one is the adapter index; nothing is sent when the lookup returns null.
		JkxDepartmentResponse d = (JkxDepartmentResponse) adapter.getItem(position - 1);
		if (d != null) {
			callback.onPageResult(2, d);
		}
	}

	public void setHasDepartment(boolean hasDepartment){
		this.hasDepartment = hasDepartment;
		// Setting the flag issues a request at once, using the current defaultType as the page.
		requestDepartments();
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.jkx_title_left_btn:
			//返回上一级
			callback.onPageResult(3, null);
			break;

		default:
			break;
		}
	}


	@Override
	public void onRefresh() {
		this.refreshing = true;
		defaultType = "0";
		requestDepartments();
	}

	@Override
	public void onLoadMore() {
		this.refreshing = false;
		if (adapter == null) {
			defaultType = "0";
		}else{
			// Integer division of the row count gives the next page, so 45 rows request page 2.
			defaultType = String.valueOf(adapter.getCount() / 20);
		}
		requestDepartments();
	}

	public void finishLoading(){
		// Picks the header or footer completion from the flag set by the last request.
		if (refreshing) {
			departmentList.onRefreshComplete(true);
		}else{
			departmentList.onLoadMoreComplete(true);
		}
	}
	
	class DepartmentAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return departments == null ? 0 : departments.size();
		}

		@Override
		public Object getItem(int position) {
			return departments == null ? null : departments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Each row's tag is set to the department it shows, and the name is rebound on every call
		 * whether the view was inflated or recycled.
		 */
		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(context).inflate(R.layout.department_item, null);
			}
			JkxDepartmentResponse pi = (JkxDepartmentResponse) getItem(position);
			view.setTag(pi);
			TextView nameView = (TextView) view.findViewById(R.id.item_name);
			nameView.setText(pi.getPCATE_NAME());
			return view;
		}
		
	}
	
}
