/*
 * Shows a list of service items for one person and sends that person's agree or refuse answer.
 * loadData asks the host for items through callback code 2, and setServices replaces what the
 * inner adapter shows, grouped by SP_NAME. showDescription must run before either button is used,
 * because it stores the itemId that confirmRequest sends. Both answers reuse one confirmRequest,
 * add the inherited longitude and latitude, and go out through callback code 3.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.ChildListRequest;
import com.obvavik.client.request.obj.ServiceConfirmRequest;
import com.obvavik.client.rsp.obj.JkxGetConfirmServiceDetailResponse;
import com.obvavik.client.tool.HighlightTextBuilder;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class ConfirmServiceDetailView extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener{

	private ListViewForScrollView serviceListView;
	private TextView descriptionText;
	private EditText refuseInput;
	/**
	 * Null until the first setServices call; the adapter treats null as an empty list.
	 */
	private List<JkxGetConfirmServiceDetailResponse> serviceList;
	private ServiceDetailAdapter adapter;
	private String itemId, personName;
	
	/**
	 * Each request is created once and reused, so every send overwrites the fields it relies on.
	 */
	private ChildListRequest serviceRequest = new ChildListRequest();
	private ServiceConfirmRequest confirmRequest = new ServiceConfirmRequest();
	
	public ConfirmServiceDetailView(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_confirm_service_view, null);
	}
	
	public void bindTitleHandler(Handler titleHandler){
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), titleHandler);
	}

	public void initList(){
		serviceListView = (ListViewForScrollView) view.findViewById(R.id.service_item_list);
		serviceListView.setOnItemClickListener(this);
		adapter = new ServiceDetailAdapter();
		serviceListView.setAdapter(adapter);
		
		descriptionText = (TextView) view.findViewById(R.id.service_description);
		refuseInput = (EditText) view.findViewById(R.id.refuse_text);
		
		Button agree = (Button) view.findViewById(R.id.agree);
		Button refuse = (Button) view.findViewById(R.id.refuse);
		
		agree.setOnClickListener(this);
		refuse.setOnClickListener(this);
	}
	
	public void loadData(){
		serviceRequest.setQueryType("1");
		// The page number comes from the inherited defaultType field, and the page size is fixed
		// at 20.
		serviceRequest.setPAGE_NO(defaultType);
		serviceRequest.setPAGE_SIZE("20");
		callback.onPageResult(2, serviceRequest);
	}
	
	private void initTitleBar(){
		Button leftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);

		TextView center = (TextView)view.findViewById(R.id.jkx_title_center);
		center.setText("服务确认");
	}
	
	/**
	 * Stores the item and person used by later agree or refuse clicks. It then builds the prompt
	 * through HighlightTextBuilder, passing personName and the blue colour.
	 */
	public void showDescription(String itemId, String personName){
		this.itemId = itemId;
		this.personName = personName;
		String text = "请确认" + personName + "近期接受到的服务，情况如实，请点击\"确认\",若与实际情况不符，请说明您的理由，点击\"拒绝\"按钮，拒绝本次服务确认。";
		HighlightTextBuilder builder = new HighlightTextBuilder(context, text, personName, R.color.bg_blue).highlight();
		descriptionText.setText(builder.getText());
	}
	
	/**
	 * Replaces the items rather than appending to them. initList must already have created the
	 * adapter.
	 */
	public void setServices(ArrayList<JkxGetConfirmServiceDetailResponse> list){
		if(serviceList == null){
			serviceList = new ArrayList<JkxGetConfirmServiceDetailResponse>();
		}
		
		serviceList.clear();
		serviceList.addAll(list);
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.agree:
			confirmRequest.setItemId(itemId);
			confirmRequest.setConfirmState("2");
			// Cleared so that a reason typed for an earlier refusal is not sent with an agreement.
			confirmRequest.setRefuseReason(null);
			// The inherited coordinate fields are turned into strings by concatenating them with
			// an empty string.
			confirmRequest.setLONGITUDE("" + longitude);
			confirmRequest.setLATITUDE("" + latitude);
			callback.onPageResult(3, confirmRequest);
			break;
		case R.id.refuse:
			String reason = refuseInput.getText().toString().trim();
			// A reason that is empty after trimming, such as only spaces, shows a toast and sends
			// nothing.
			if("".equals(reason)){
				Toast.makeText(context, "请填写拒绝理由", Toast.LENGTH_SHORT).show();
				break;
			}
			
			confirmRequest.setItemId(itemId);
			// A refusal sends state 3 with the trimmed reason, where an agreement sends state 2.
			confirmRequest.setConfirmState("3");
			confirmRequest.setRefuseReason(reason);
			confirmRequest.setLONGITUDE("" + longitude);
			confirmRequest.setLATITUDE("" + latitude);
			callback.onPageResult(3, confirmRequest);
		}
	}

	@Override
	protected void initData() {
		initTitleBar();
		initList();
	}
	
	/**
	 * Adapter over serviceList that shows a group header above the first item of each SP_NAME
	 * group.
	 */
	class ServiceDetailAdapter extends BaseAdapter{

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
			ServiceDetailViewHolder viewHolder;
			
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_confirm_service_item, null);
				viewHolder = new ServiceDetailViewHolder();
				viewHolder.bagName = (TextView)convertView.findViewById(R.id.bag_name);
				viewHolder.itemName = (TextView)convertView.findViewById(R.id.item_name);
				viewHolder.groupHeader = (LinearLayout) convertView.findViewById(R.id.if_didsplay);
				convertView.setTag(viewHolder);  
			}else {
				viewHolder = (ServiceDetailViewHolder) convertView.getTag();
			}
			
			// Show the group header only on the first item of each group
			int curPosition = findGroupPosition(getGroupName(position));
			// Visibility is set in both branches because a recycled row may still show a previous
			// row's header.
			if(position == curPosition){
				viewHolder.groupHeader.setVisibility(View.VISIBLE);  
				viewHolder.bagName.setText(serviceList.get(position).getSP_NAME());
			}
			else{
				viewHolder.groupHeader.setVisibility(View.GONE); 
			}
			
			viewHolder.itemName.setText(serviceList.get(position).getSPI_NAME());
			
			return convertView;
		}
		
		/**
		 * A name made only of whitespace becomes "", which findGroupPosition treats as having no
		 * group.
		 */
		public String getGroupName(int position){
			String groupName = serviceList.get(position).getSP_NAME();
			return groupName.trim().equals("") ? "" : groupName;
		}
		
		/**
		 * Scans from the start for the first index with the same name, so each row costs one pass
		 * over the list. It returns -1 for "" or when no name matches.
		 */
		public int findGroupPosition(String groupName){
			if(!groupName.equals("")){  
				for(int i = 0; i < getCount(); i++){  
					String name = serviceList.get(i).getSP_NAME();
					if(!name.equals("") && name.equals(groupName)){
						return i;  
					}  
				}  
			}  
  	      return -1;  
		}
		
		class ServiceDetailViewHolder{
			LinearLayout groupHeader;
			TextView itemName;
			TextView bagName;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
}
