/*
 * Lists family members with an on/off switch for each member's electronic medical record
 * authorization. setMembers supplies the list, and the inner adapter draws each row's name and
 * switch image from it. Tapping a row flips that member's switch value in the model, redraws the
 * row image in place and sends the new value to the callback as an authorization request with
 * result code 2. The title-bar back button reports code 0, and navigateBack reports code 1.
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
import android.widget.ListView;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.HealthRecordAuthorizeRequest;
import com.obvavik.client.rsp.obj.JkxFamilyMemberResponses;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;

public class HomeDoctorAuthorizeView  extends BaseFrameView implements View.OnClickListener , android.widget.AdapterView.OnItemClickListener{
	
	private ListView listView ;
	private FamilyMemberAdapter adapter;
	/**
	 * Null until setMembers is called, and the adapter treats null as an empty list.
	 */
	private ArrayList<JkxFamilyMemberResponses> members;
	public HomeDoctorAuthorizeView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		this.view = LayoutInflater.from(context).inflate(R.layout.jkx_home_doctor_authorize_view, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		bindViews();
	}
	
	private void bindViews() {
		listView = (ListView)view.findViewById(R.id.home_authorize_list);
		adapter = new FamilyMemberAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	private void initTitleBar(){
		Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
		TextView centerView = (TextView) view.findViewById(R.id.jkx_title_center);
		centerView.setText("电子病历授权");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(0,null);
			break;

		default:
			break;
		}
	}
	
	class FamilyMemberAdapter extends BaseAdapter{
		private LayoutInflater inflater; 
		public FamilyMemberAdapter(Context context){
			inflater = LayoutInflater.from(context);
		}
		public int getCount() {
			return members == null ? 0 : members.size();
		}

		@Override
		public Object getItem(int position) {
			// With no list this returns "" rather than a member, but with no list there are no
			// rows to click.
			return members == null ? "" : members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Caches a row's two child views in the row's tag so recycled rows skip findViewById.
		 */
		class ViewHolder{
			TextView nameView;
			ImageView switchView;//h_RECORD_SWITCH
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A row layout is inflated only when the ListView has no recycled row to offer.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.jkx_home_authorize_listitem, null);
				holder = new ViewHolder();
				holder.nameView = (TextView)convertView.findViewById(R.id.tv_name);
				holder.switchView = (ImageView)convertView.findViewById(R.id.iv_switchs);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			JkxFamilyMemberResponses member = members.get(position);
			holder.nameView.setText(member.getMEMBER_NAME());
			// Only the value "1" shows the open image, and any other value, null included, shows
			// closed.
			if("1".equals(member.getH_RECORD_SWITCH())){
				holder.switchView.setBackgroundResource(R.drawable.but_open);
			}else{
				holder.switchView.setBackgroundResource(R.drawable.but_close);
			}
			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View viewItem, int position,
			long arg3) {
		// The new switch value is written into the member object as well as the request, so later
		// getView calls draw the same state without a notifyDataSetChanged call.
		HealthRecordAuthorizeRequest request = new HealthRecordAuthorizeRequest();
		JkxFamilyMemberResponses family = (JkxFamilyMemberResponses) adapter.getItem(position);
		// The tapped row's own image view is updated directly, which changes only that row right
		// away.
		ImageView i=(ImageView) viewItem.findViewById(R.id.iv_switchs);
		request.setMemberId(family.getID());
		if("1".equals(family.getH_RECORD_SWITCH())){
			request.setRecordSwitch("0");
			family.setH_RECORD_SWITCH("0");
			i.setBackgroundResource(R.drawable.but_close);
		}else{
			family.setH_RECORD_SWITCH("1");
			request.setRecordSwitch("1");
			i.setBackgroundResource(R.drawable.but_open);
		}
		request.setMemberName(family.getMEMBER_NAME());
		request.setSfCode(family.getSFCODE());
		callback.onPageResult(2, request);
	}

	/**
	 * Unlike AppointmentRegisterView, which binds the title text, this binds the handler to the
	 * left title button.
	 */
	public void bindBackHandler(Handler uiThreadHandler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), uiThreadHandler);
	}

	public void navigateBack() {
		callback.onPageResult(1, null);
	}

	/**
	 * Keeps the given list itself and redraws the rows. It needs the adapter created in initData.
	 */
	public void setMembers(ArrayList<JkxFamilyMemberResponses> members) {
		this.members = members;
		adapter.notifyDataSetChanged();
	}

}
