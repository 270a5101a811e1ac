/*
 * Shows one member's disease records as a paged list of 20 per page, with pull-to-refresh and
 * load-more from DragListView. It never fetches data itself: onRefresh and onLoadMore fill the
 * shared request object and hand it to callback.onPageResult(2, ...). The host is expected to
 * answer with updateList and then finishRefresh. The refreshing flag, set by those two listener
 * methods, decides whether updateList replaces or appends rows, and which completion finishRefresh
 * signals. Other actions go out as result codes too: 1 is back, 3 is record detail (from
 * DiseaseClickListener), 4 is add record and 5 is switch member.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.rsp.obj.JkxPeopleDiseaseResponse;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class DiseaseRecordView extends BaseFrameView implements View.OnClickListener,AdapterView.OnItemClickListener,DragListView.OnRefreshLoadingMoreListener{
	/**
	 * Package-private so DiseaseClickListener can read it through adapter.outer when building the
	 * detail Bundle.
	 */
	String memberId;
	/**
	 * One instance is reused for every request, and each call overwrites its member id and page
	 * fields.
	 */
	private com.obvavik.client.request.obj.RequestRecordCb request = new com.obvavik.client.request.obj.RequestRecordCb();
	private DragListView listView;
	private DiseaseAdapter adapter;
	
	private List<JkxPeopleDiseaseResponse> diseaseList;
	
	private TextView titleCenter;
	/**
	 * 为true表示刷新，false表示加载
	 */
	private boolean refreshing = true;
	/**
	 * Sent under "SFCODE" when the switch button is tapped. loadUserInfo sets it from the stored
	 * user info, and onMemberSelected replaces it.
	 */
	private String sfCode;
    private String memberName;
    
	public DiseaseRecordView(Context context, BaseFrameParams p) {
		super(context, p);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_health_recovery_record_view, null);
	}

	public void bindTitleHandler(Handler h) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), h);
	}
	
	/**
	 * Only stores the id. requestData copies it into the request, so it must be set before the
	 * next refresh.
	 */
	public void setMemberId(String memberId){
		this.memberId=memberId;
	}
	
	/**
	 * Creates the adapter and looks up addDiseaseBottom. Both are used unguarded by updateList, so
	 * this must run before any result arrives.
	 */
	public void initListView(){
		listView=(DragListView) view.findViewById(R.id.rh_vaccination_list);
		LinearLayout empty=(LinearLayout) view.findViewById(R.id.search_empty);
		listView.setEmptyView(empty);
		listView.setOnItemClickListener(this);
		adapter = new DiseaseAdapter();
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		TextView addDisease = (TextView)view.findViewById(R.id.add_disease);
		addDisease.setOnClickListener(this);
		addDiseaseBottom = (TextView)view.findViewById(R.id.add_disease_bottom);
		addDiseaseBottom.setOnClickListener(this);
	}
	
	/**
	 * Must be called after updateList for the same request: it reads refreshing to close either
	 * the pull-down or the load-more indicator.
	 */
	public void finishRefresh(){
		if (refreshing) {
			listView.onRefreshComplete(true);
		} else {
			listView.onLoadMoreComplete(true);
		}
	}
	
	/**
	 * Sets only the member id. The page number and size stay as onRefresh or onLoadMore left them
	 * in the shared request.
	 */
	public void requestData(){
		request.setMemberId(memberId);
		callback.onPageResult(2, request);
	}
	
	/**
	 * Also stores titleCenter, which loadUserInfo and onMemberSelected write to, so it has to run
	 * first.
	 */
	private void initTitleBar() {
		Button btn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
		titleCenter = (TextView) view.findViewById(R.id.jkx_title_center);
		TextView tv = (TextView) view.findViewById(R.id.jkx_title_right);
		tv.setVisibility(View.VISIBLE);
		Drawable d = context.getResources().getDrawable(R.drawable.icon_qhyh_white);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		tv.setCompoundDrawables(d, null, null, null);
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setText("切换");
		tv.setOnClickListener(this);
		
	}	
	
	/**
	 * The load-more branch relies on defaultType holding a numeric page index, which onLoadMore
	 * sets before each request.
	 */
	public void updateList(ArrayList<JkxPeopleDiseaseResponse> list){
		if (diseaseList == null) {
			diseaseList = new ArrayList<JkxPeopleDiseaseResponse>();
		}
		/**
		 * 当为下刷新的时候调用
		 */
		if (refreshing) {
			// A null refresh result leaves the list empty, hides the bottom add button and
			// notifies the adapter before returning.
			diseaseList.clear();
			if (list == null) {
				if(diseaseList.size() > 0){
					addDiseaseBottom.setVisibility(View.VISIBLE);
				} else {
					addDiseaseBottom.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				return;
			}
			diseaseList.addAll(list);
		} else {
			// A failed or empty load-more keeps the existing rows untouched.
			if(list == null){
				return;
			}
			// Counts how many rows of this page are not yet shown: page start plus page length
			// minus rows held. Example: 45 rows shown, so onLoadMore asked for page 2. A reply of
			// 8 rows gives 2*20+8-45 = 3.
			int number = Integer.parseInt(defaultType)
					* 20 + list.size()
					- adapter.getCount();
			if (number > 0) {
				int c = 0;
				// Takes the last number items of the reply. With the example above, indexes 5 to 7
				// are appended, skipping the 5 rows already shown.
				for (int i = list.size() - number; i < list.size(); i++) {
					diseaseList.add(list.get(i));
					c++;
					if (c == number) {
						break;
					}
				}
			}
		}
		adapter.notifyDataSetChanged();
		// The bottom add button is visible only while at least one record is listed.
		if(diseaseList.size() > 0){
			addDiseaseBottom.setVisibility(View.VISIBLE);
		} else {
			addDiseaseBottom.setVisibility(View.GONE);
		}
	}
	
	private TextView addDiseaseBottom;
	
	/**
	 * Both add buttons send the same code 4 with the member id. The back button sends code 1 with
	 * no data.
	 */
	@Override
	public void onClick(View v) {
		Bundle bundle;
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_right:
			bundle = new Bundle();
			bundle.putString("SFCODE", sfCode);
			callback.onPageResult(5, bundle);
			break;
		case R.id.add_disease:
			bundle = new Bundle();
			bundle.putString("member_id", memberId);
			callback.onPageResult(4, bundle);
			break;
		case R.id.add_disease_bottom:
			bundle = new Bundle();
			bundle.putString("member_id", memberId);
			callback.onPageResult(4, bundle);
			break;
			
		}
	}

	/**
	 * Order matters: initTitleBar sets titleCenter and initListView builds the adapter before
	 * loadUserInfo writes the title.
	 */
	@Override
	protected void initData() {
		initTitleBar();
		initListView();
		loadUserInfo();
	}
	
    /**
     * A null member is ignored. Selecting a member updates fields and the title but does not
     * reload the list by itself.
     */
    public void onMemberSelected(JkxSignFriendsResponse member, String sfCode) {
        if (member != null) {
            memberId = member.getID();
            memberName = member.getMEMBER_NAME();
            titleCenter.setText(member.getMEMBER_NAME());
            memberName = member.getMEMBER_NAME();
            this.sfCode = member.getSFCODE();
        }
    }
    
	/**
	 * Casts context to Activity to reach JkxApp. A member name already set is kept; otherwise the
	 * stored user name is used. sfCode is always replaced from the stored info.
	 */
	private void loadUserInfo() {
		JkxApp app = (JkxApp) ((Activity) context).getApplication();
		UserInfo info = app.getDataStore();
		if (TextUtils.isEmpty(memberName)) {
			memberName = info.name;
		}
		titleCenter.setText(memberName);
		this.sfCode = info.sfCard;
		
	}

	/**
	 * Restarts from page 0. updateList will then clear the list before adding the reply.
	 */
	@Override
	public void onRefresh() {
		refreshing=true;
		defaultType = "0";
		request.setPAGE_NO("0");
		requestData();
	}

	/**
	 * The next page index is the number of full pages held. Example: 40 rows gives page "2" and 45
	 * rows also gives "2". If adapter is null, defaultType is left unchanged.
	 */
	@Override
	public void onLoadMore() {
		refreshing=false;
		if(adapter==null){
			request.setPAGE_NO("0");
		}else{
			defaultType = String.valueOf(adapter.getCount() / 20);
			request.setPAGE_NO(defaultType);
		}
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	/**
	 * Reads the enclosing diseaseList directly and reports 0 rows until updateList has created it.
	 */
	class DiseaseAdapter extends BaseAdapter {

		// enclosing view, used by DiseaseClickListener
		final DiseaseRecordView outer = DiseaseRecordView.this;

		@Override
		public int getCount() {
			return diseaseList == null ? 0 : diseaseList.size();
		}

		@Override
		public Object getItem(int position) {
			return diseaseList == null ? null : diseaseList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycled rows reuse their holder from the tag. Every field and the click listener are
		 * reset on each bind, so a reused row never keeps another record's data.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DiseaseViewHolder holder  = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_health_recovery_record_item, null);
				holder = new DiseaseViewHolder();
				holder.detailLayout = (RelativeLayout)convertView.findViewById(R.id.disease_detail);
				holder.nameView = (TextView)convertView.findViewById(R.id.disease_name);
				holder.imageView = (ImageView)convertView.findViewById(R.id.disease_img);
				holder.timeView = (TextView)convertView.findViewById(R.id.disease_time);
				holder.symptomView = (TextView)convertView.findViewById(R.id.zhengzhuang_desc);
				holder.drugView = (TextView)convertView.findViewById(R.id.medicine_case);
				convertView.setTag(holder);
			} else {
				holder = (DiseaseViewHolder)convertView.getTag();
			}

			JkxPeopleDiseaseResponse response = (JkxPeopleDiseaseResponse)getItem(position);
			
			// A new options object is built for every row. Rows with no image URL show
			// ic_hospital_default.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.cacheInMemory()
			.cacheOnDisc()
			.showStubImage(R.drawable.ic_hospital_default)
			.showImageForEmptyUri(R.drawable.ic_hospital_default)
			.build();
			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(response.getDISEASE_IMG(), holder.imageView, options);
			// Taps on the detail area go through DiseaseClickListener, which opens the record
			// under code 3.
			holder.detailLayout.setOnClickListener(new DiseaseClickListener(this, response));
			holder.nameView.setText(response.getDISEASE_NAME());
			holder.timeView.setText(response.getMORBIDITY_TIME());
			holder.symptomView.setText(response.getSYMPTOM());
			holder.drugView.setText(response.getDRUG_NAME());
			
			return convertView;
		}
		
		class DiseaseViewHolder {
			ImageView imageView;
			TextView nameView;
			TextView timeView;
			TextView symptomView;
			TextView drugView;
			RelativeLayout detailLayout;
		}
		
	}
}
