/*
 * Shows the list of service-confirmation requests and opens one when it is tapped. setServices
 * replaces the contents. The inner adapter renders each entry as the doctor's name inside a fixed
 * message, plus its push time, and the empty view appears when there are no entries. Tapping a row
 * wraps that entry in a Bundle and hands it to the host through callback code 3. The title's back
 * button sends code 1, while goBack sends code 2.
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
import com.obvavik.client.rsp.obj.JkxGetConfirmServiceListResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmServiceListView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener{
	private DragListView listView;
	private ServiceListAdapter listAdapter;
	private List<JkxGetConfirmServiceListResponse> serviceList;

	private boolean loadOnShow = true;
	
	public ConfirmServiceListView(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_confirm_service_list_view, null);
	}
	
	public void bindTitleHandler(Handler titleHandler){
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), titleHandler);
	}

	public void initList(){
		listView = (DragListView) view.findViewById(R.id.confirm_service_list);
		TextView emptyText = (TextView) view.findViewById(R.id.empty);
		// The empty text shows while the adapter reports zero items, which includes the time
		// before the first setServices call.
		listView.setEmptyView(emptyText);
		listView.setOnItemClickListener(this);
		listAdapter = new ServiceListAdapter(context);
		listView.setAdapter(listAdapter);
	}

	/**
	 * Sends code 2, unlike the title's back button, which sends code 1.
	 */
	public void goBack() {
		callback.onPageResult(2, null);
	}
	
	private void initTitleBar(){
		Button leftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		TextView center = (TextView)view.findViewById(R.id.jkx_title_center);
		center.setText("服务确认");
	}
	
	/**
	 * Replaces the entries rather than appending to them. initList must already have created
	 * listAdapter.
	 */
	public void setServices(ArrayList<JkxGetConfirmServiceListResponse> list){
		if(serviceList == null){
			serviceList = new ArrayList<JkxGetConfirmServiceListResponse>();
		}
		
		serviceList.clear();
		serviceList.addAll(list);
		listAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {
		initTitleBar();
		initList();
	}
	
	class ServiceListAdapter extends BaseAdapter{
		
		/**
		 * Built once from the given context and reused for every new row.
		 */
		private LayoutInflater inflater;
		private Context context;
		
		public ServiceListAdapter(Context context){
			this.context = context;
			inflater =  LayoutInflater.from(context);
		}
		
		@Override
		public int getCount() {
			return serviceList == null ? 0 : serviceList.size();
		}

		@Override
		public Object getItem(int position) {
			return serviceList == null ? null : serviceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ServiceListViewHolder viewHolder;
			
			// New rows cache their holder in the view's tag and recycled rows reuse it. Both texts
			// are overwritten every time, so no stale text remains.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.jkx_confirm_service_list_item, null);
				viewHolder = new ServiceListViewHolder();
				viewHolder.doctorName = (TextView)convertView.findViewById(R.id.docotor_name);
				viewHolder.pushTime = (TextView)convertView.findViewById(R.id.time);
				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ServiceListViewHolder) convertView.getTag();
			}
			
			JkxGetConfirmServiceListResponse info = (JkxGetConfirmServiceListResponse) getItem(position);
			
			viewHolder.doctorName.setText("医生" + info.getDOCTOR_NAME() + ",向你发送了服务确认请求。");
			viewHolder.pushTime.setText(info.getPUSH_TIME());
			
			return convertView;
		}
		
		class ServiceListViewHolder{
			TextView doctorName;
			TextView pushTime;
		}
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list has a header row, so positions are shifted by one
		JkxGetConfirmServiceListResponse service = (JkxGetConfirmServiceListResponse) listAdapter.getItem(position - 1);
		Bundle data = new Bundle();
		// Stored as a Serializable under service_confirm, so the receiving page must read it with
		// that key.
		data.putSerializable("service_confirm", service);
		callback.onPageResult(3, data);
	}
	
}
