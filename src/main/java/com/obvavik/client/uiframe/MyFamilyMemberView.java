/*
 * Shows the user's family members in a pull-to-refresh list that can only be viewed, with its add
 * row hidden. Requests go out as new FamilyMemberListRequest objects of 20 rows: code 4 from
 * requestCurrentPage, 2 from a refresh and 3 from a load-more. Replies come back through
 * showMembers, which replaces or appends according to the refreshing flag, and finishLoading then
 * ends the list's refresh or load-more state. A load-more derives its page from the rows already
 * shown and keeps it in the inherited defaultType, which showMembers reads to skip rows it already
 * holds. A tapped member is sent under code 1 and the back button under code 0.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.FamilyMemberListRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.swipeMenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFamilyMemberView extends BaseLocationView implements View.OnClickListener,
	AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener{

	/**
	 * True makes the next showMembers replace the list and makes finishLoading end a refresh; set
	 * by initData and onRefresh, and cleared only by onLoadMore.
	 */
	private boolean refreshing;
	private SwipeMenuListView memberList;
	private MemberListAdapter memberAdapter;
    /**
     * Null until the first non-empty reply; the adapter counts it as zero rows until then.
     */
    private ArrayList<JkxFamilyMemberResponses>members;
    
	private String keyword;

	

	public MyFamilyMemberView(Context aContext, PageCallback aCallback) {
		super(aContext, aCallback);
	}

    
    
	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_family_info_view, null);
	}
	
	public void bindTitleHandler(Handler handler){		
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}
	
     	/**
     	 * Sends whatever page defaultType holds, under code 4. It leaves refreshing alone, so the
     	 * reply is replaced or appended according to the last refresh or load-more.
     	 */
     	public void requestCurrentPage() {
    		FamilyMemberListRequest request = new FamilyMemberListRequest();
    		request.setPAGE_NO(defaultType);
    		request.setPAGE_SIZE("20");
    		callback.onPageResult(4, request); 
	}

	
	@Override
	protected void initData() {
		// The first reply after setup replaces the list rather than appending.
		refreshing = true;
		initTitleBar();
		initMemberList();
	}
	
	
	public void initTitleBar(){
		Button jkx_title_left_btn =(Button)view.findViewById(R.id.jkx_title_left_btn);
		jkx_title_left_btn.setVisibility(View.VISIBLE);
		jkx_title_left_btn.setBackgroundResource(R.drawable.bt_back);
		jkx_title_left_btn.setOnClickListener(this);
		TextView jkx_title_center =(TextView)view.findViewById(R.id.jkx_title_center);
		jkx_title_center.setText("我的家人");

	}
	
	public void initMemberList(){
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.friend_add_layout);
		layout.setOnClickListener(this);
		layout.setVisibility(View.GONE);//只能查看,没有能给家人添加家人按钮
		memberList = (SwipeMenuListView) view.findViewById(R.id.friends_list);
		// Matches the 20-row PAGE_SIZE that every request in this view sends.
		memberList.setLimitPage("20");
		memberList.setOnItemClickListener(this);
		memberList.setOnRefreshListener(this);
		memberAdapter = new MemberListAdapter();
		memberList.setAdapter(memberAdapter);
		
	}
	
	public void showMembers(List<JkxFamilyMemberResponses> memberList){
		// A null or empty reply leaves the rows untouched and skips the redraw.
		if(memberList!=null && memberList.size()>=1){
			if(members==null){
				members = new ArrayList<JkxFamilyMemberResponses>();
			}
			if(refreshing){
				members.clear();
				members.addAll(memberList);
			}
			else{
				int offset = Integer.parseInt(defaultType);//页码
				int limit  = 20;//页长
				// Rows the list should hold after this page. Example: 25 rows shown and page 1
				// returns 20, so 1*20+20 = 40 and needAdd is 15. The last 15 of the page are appended
				// in page order.
				int itemCount = offset*limit + memberList.size();
				int needAdd = itemCount-memberAdapter.getCount();
				// Zero or less means the reply holds nothing beyond rows already shown; e.g. 40
				// rows shown and page 1 returning 20 gives 40 - 40 = 0, so nothing is added.
				if(needAdd>0){
					int count = 0;
					// Math.max keeps the start index at 0 when needAdd is larger than the returned
					// page, in which case the whole page is appended.
					for(int j=Math.max(0,memberList.size()-needAdd);j<memberList.size();j++){
						members.add(memberList.get(j));
						count++;
						if(count==needAdd){
							break;
						}
					}
				}
				
			}
		 	memberAdapter.notifyDataSetChanged();
		}
		
		 
	}
	
	/**
	 * Call after the reply to the last request has been shown, since the flag that request set
	 * decides which completion call runs.
	 */
	public void finishLoading(){
		if(refreshing){
			memberList.onRefreshComplete(true);
		}
		else{
			memberList.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onClick(View v) {
		
		switch(v.getId()){	
			case R.id.jkx_title_left_btn:
				// Back reports code 0 with no data.
				callback.onPageResult(0, null);
				break;
			default:
		     	break;
		}
	
	}
	
	class MemberListAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return members == null ? 0 : members.size();
		}

		@Override
		public Object getItem(int position) {
			return members == null ? null : members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MemberViewHolder holder ;
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_family_members_item, null);
				holder = new MemberViewHolder();
				holder.nameView = (TextView) convertView.findViewById(R.id.name);
				holder.mobileView = (TextView) convertView.findViewById(R.id.mobile);
				holder.relationView = (TextView) convertView.findViewById(R.id.relationName);
				convertView.setTag(holder);
			}else{
				holder = (MemberViewHolder) convertView.getTag();
			}
			JkxFamilyMemberResponses member = (JkxFamilyMemberResponses) getItem(position);
			holder.nameView.setText(member.getMEMBER_NAME());
			// The view with id mobile is given the member's SFCODE after it passes through
			// PrivacyUtils.maskIdCard.
			holder.mobileView.setText(PrivacyUtils.maskIdCard(member.getSFCODE()));
			// A relation "X" is shown as "(X)". An empty or null relation clears the text, so a
			// recycled row does not keep the previous member's label.
			if(!TextUtils.isEmpty(member.getSALUATION_NAME())){
				holder.relationView.setText("("+member.getSALUATION_NAME()+")");//关系
			}else{
				holder.relationView.setText("");
			}
		  	
			return convertView;
		}
		
		class MemberViewHolder{
			TextView nameView,
			mobileView,
			relationView;
		}
		
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	 
		
		// The tap position is shifted down by one, so position 1 gives the first member.
		JkxFamilyMemberResponses member = members.get(position-1);//这里是减1
		Map<String,Object> map =new HashMap<String,Object>(); 
		map.put("family_member_info", member);//去查看家人信息
	
		callback.onPageResult(1, map); 
	}
	

	@Override
	public void onRefresh() {
		refreshing = true;
		FamilyMemberListRequest request = new FamilyMemberListRequest();
		// Resetting defaultType to "0" also makes a later requestCurrentPage ask for the first
		// page.
		defaultType="0";
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
    	callback.onPageResult(2, request);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		FamilyMemberListRequest request = new FamilyMemberListRequest();
		// The adapter is null only before initMemberList has run; page "0" is then requested
		// without changing defaultType.
		if(memberAdapter==null){
			request.setPAGE_NO("0");
		}
		else{
			int pageSize = 20;
			// The page index comes from the rows already shown, rounded down: 25 rows gives page
			// 1, 40 gives page 2. It is kept in defaultType so showMembers() can work out how many returned
			// rows are new.
			defaultType = String.valueOf(memberAdapter.getCount() / pageSize);
			request.setPAGE_NO(defaultType);
		}
		request.setPAGE_SIZE("20");
	 	callback.onPageResult(3, request);
	 }
	
	public void setKeyword(String str){
		this.keyword=str;
		
	}
	
}
