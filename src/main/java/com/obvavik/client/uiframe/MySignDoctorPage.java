/*
 * Shows the user's signed doctors in a paged, pull-to-refresh DragListView and nearby doctors in a
 * grid, sending every user action out through callback.onPageResult with an integer code (1 back,
 * 2 list request, 3 doctor tapped, 4 termination bundle, 5 from CancelSignCallback).
 * showSignDoctors and finishLoading both branch on isRefresh, so they must follow the onRefresh or
 * onLoadMore that set it. Drawing the signed row in SignDoctorAdapter also fills signedRecord and
 * the title-bar action, which onClick and CancelSignCallback read later. initData relies on the
 * view inflated by initViews.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.SignDoctorListRequest;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;
import com.obvavik.client.view.NoScrollGridView;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;

/**
 * 我的签约医生--医生列表
 */
public class MySignDoctorPage extends BaseFrameView implements View.OnClickListener, AdapterView.OnItemClickListener,
		DragListView.OnRefreshLoadingMoreListener {
	private ArrayList<JkxSignDoctorResponse> signDoctors; //签约医生列表
	private ArrayList<JkxSignDoctorResponse> nearDoctors; //附近医生列表
	private DragListView doctorList; //签约医生listview
	private NoScrollGridView nearDoctorGrid; //附近医生gridview
	private SignDoctorAdapter signDoctorAdapter; //签约医生adapter
	private NearDoctorAdapter nearDoctorAdapter; //附近医生adapter
	private LinearLayout emptyLayout; //没有签约医生时提示信息
	private LinearLayout nearLayout; //附近医生布局
	private TextView titleRights; //标题栏右侧按钮
	private View grayLine; //附近医生灰线
	/**
	 * Reused for every list request; PAGE_NO is overwritten before each send.
	 */
	private SignDoctorListRequest pageRequest; //分页查询请求参数封装
	/**
	 * Written by onRefresh and onLoadMore before each request, then read by showSignDoctors and
	 * finishLoading to tell a reload from an append.
	 */
	private Boolean isRefresh = true; //是否刷新，否则加载更多
	/**
	 * Rebuilt in SignDoctorAdapter.getView from the row whose IS_SIGNED_PRESIDE is "1"; it stays
	 * null until such a row is drawn, and onClick and CancelSignCallback read it.
	 */
	JkxSignRecordResponse signedRecord;
	
	public MySignDoctorPage(Context context, BaseFrameParams params) {
		super(context, params);
		pageRequest = new SignDoctorListRequest();
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_my_sign_doctor_view, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		bindListViews();
	}

	/**
	 * 标题栏
	 */
	private void setupTitleBar () {
		Button btnBack = (Button) view.findViewById(R.id.jkx_title_left_btn);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);
		TextView tvTitle = (TextView) view.findViewById(R.id.jkx_title_center);
		tvTitle.setText("我的医生");
		titleRights = (TextView) view.findViewById(R.id.jkx_title_rights);
		titleRights.setOnClickListener(this);
	}
	
	/**
	 * 设置listview
	 */
	private void bindListViews() {
		doctorList = (DragListView) view.findViewById(R.id.sign_doctor_list);
		nearDoctorGrid = (NoScrollGridView) view.findViewById(R.id.gv_near_doctor);
		emptyLayout = (LinearLayout) view.findViewById(R.id.empty);
		nearLayout = (LinearLayout) view.findViewById(R.id.layout_near);
		grayLine = view.findViewById(R.id.gray_line);
		
		doctorList.setOnItemClickListener(this);
		doctorList.setOnRefreshListener(this);
		
		signDoctorAdapter = new SignDoctorAdapter();
		doctorList.setAdapter(signDoctorAdapter);
		
		nearDoctorAdapter = new NearDoctorAdapter();
		nearDoctorGrid.setAdapter(nearDoctorAdapter);
		nearDoctorGrid.setOnItemClickListener(this);
	}

	public void attachHandler(Handler handler) {
		View back = view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(back, handler);
	}
	
	/**
	 * 请求签约医生列表数据
	 */
	public void requestDoctorList() {
		// Sends whatever page defaultType currently holds rather than resetting to page 0; the 20
		// here must match the page size assumed in showSignDoctors and onLoadMore.
		pageRequest.setPAGE_NO(defaultType);
		pageRequest.setPAGE_SIZE("20");
		callback.onPageResult(2, pageRequest);
	}
	
	/**
	 * 显示附近医生
	 */
	public void showNearDoctors(ArrayList<JkxSignDoctorResponse> list) {
		// A null list hides the nearby section and its divider, while any non-null list, even an
		// empty one, shows them.
		if (list == null) {
			nearLayout.setVisibility(View.GONE);
			grayLine.setVisibility(View.GONE);
		} else {
			nearLayout.setVisibility(View.VISIBLE);
			grayLine.setVisibility(View.VISIBLE);
			if (nearDoctors == null)
				nearDoctors = new ArrayList<JkxSignDoctorResponse>();
			// The list contents are replaced, not appended to.
			nearDoctors.clear();
			nearDoctors.addAll(list);
			nearDoctorAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 显示签约医生列表
	 */
	public void showSignDoctors(ArrayList<JkxSignDoctorResponse> list) {
		 if (signDoctors == null)
			 signDoctors = new ArrayList<JkxSignDoctorResponse>();
		 // A refresh discards all shown rows; only a null list reveals emptyLayout, and an empty
		 // non-null list just leaves the list blank.
		 if (isRefresh) {
			 signDoctors.clear();
			 if (list == null) {
				 emptyLayout.setVisibility(View.VISIBLE);
				 signDoctorAdapter.notifyDataSetChanged();
				 return;
			 } else {
				 emptyLayout.setVisibility(View.GONE);
				 signDoctors.addAll(list);
			 }
		 } else {
			 // In load-more mode a null reply leaves the current rows untouched.
			 if (list == null)
				 return;
			//计算需要追加到列表的条目数
			int insert = Integer.parseInt(defaultType) * 20 + list.size() - signDoctorAdapter.getCount();
			// insert counts reply items not yet shown: with 25 rows shown, onLoadMore asked for
			// page 25/20 = 1, and a reply of 7 items gives insert = 1*20 + 7 - 25 = 2, so only
			// list items 5 and 6 are appended. With 20 shown and 20 returned, insert = 20 and all
			// are appended; insert <= 0 appends nothing.
			int added = 0;
			if (insert > 0)
				for (int i = list.size() - insert; i < list.size(); i++) {
					signDoctors.add(list.get(i));
					added++;
					if (added == insert)
						break;
				}
		 }
		 
		 signDoctorAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			// Code 1 with no payload for the back button.
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_rights:
			// The title action does nothing while no signed doctors are listed.
			if (signDoctors == null || signDoctors.size() == 0)
				break;
			// Branches on the text updateStatusButton last set, so these strings must stay
			// identical to those there.
			if ("撤销申请".equals(titleRights.getText())) {
				CustomAlertDialog.show(context, 1, "您确定要撤销本次申请吗？", 
						"撤销申请确认", new String[]{"确定", "取消"}, 
						new CancelSignCallback(MySignDoctorPage.this));
			} else if ("申请解约".equals(titleRights.getText())) {
				Bundle bundle = new Bundle();
				// Hands the signedRecord captured during rendering to the callback under key
				// "signed_list" with code 4.
				bundle.putSerializable("signed_list", signedRecord);
				callback.onPageResult(4, bundle);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Ends the pull or load-more indicator that matches the current mode; does nothing if
	 * bindListViews has not run yet.
	 */
	public void finishLoading() {
		if (doctorList != null) {
			if (isRefresh)
				doctorList.onRefreshComplete(true);
			else
				doctorList.onLoadMoreComplete(true);
		}
	}

	@Override
	public void onRefresh() {
		isRefresh = true;
		// Resets to page 0 so the next showSignDoctors replaces the list.
		defaultType = "0";
		pageRequest.setPAGE_NO(defaultType);
		pageRequest.setPAGE_SIZE("20");
		callback.onPageResult(2, pageRequest);
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		// With no adapter, page "0" is requested and defaultType is left unchanged.
		if (signDoctorAdapter == null) {
			pageRequest.setPAGE_NO("0");
		} else {
			// Next page is the shown count divided by 20 with integer division: 40 rows give page
			// 2, and 45 rows also give page 2, so a partial page is fetched again and
			// showSignDoctors appends only its new tail.
			defaultType = String.valueOf(signDoctorAdapter.getCount() / 20);
			pageRequest.setPAGE_NO(defaultType);
		}
		callback.onPageResult(2, pageRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Adapter adapter = parent.getAdapter();
		// Both the grid and the list report here; the adapter type tells them apart.
		if (adapter instanceof NearDoctorAdapter) {
			JkxSignDoctorResponse nearDoctor = (JkxSignDoctorResponse) adapter.getItem(position);
			callback.onPageResult(3, nearDoctor);
		} else {
			// doctorList positions are one ahead of signDoctors indexes, so position 1 maps to the
			// first doctor.
			JkxSignDoctorResponse signDoctor = signDoctors.get(position - 1);
			callback.onPageResult(3, signDoctor);
		}
	}
	
	/**
	 * Renders nearDoctors as name-and-avatar cells, caching the view lookups in a NearDoctorHolder
	 * kept as each cell's tag.
	 */
	class NearDoctorAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return nearDoctors == null ? 0 : nearDoctors.size();
		}

		@Override
		public Object getItem(int position) {
			return nearDoctors == null ? null : nearDoctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NearDoctorHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_sign_near_doctor_item, null);
				holder = new NearDoctorHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.iv_image);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				convertView.setTag(holder);
			} else
				holder = (NearDoctorHolder) convertView.getTag();
			
			JkxSignDoctorResponse nearDoctor = (JkxSignDoctorResponse) getItem(position);
			holder.nameText.setText(nearDoctor.getDOCTOR_NAME());
			// Both the loading placeholder and a missing image URI show the default drawable;
			// loaded images are cached in memory and on disc.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc().showStubImage(R.drawable.ic_hospital_default)
					.showImageForEmptyUri(R.drawable.ic_hospital_default).build();
			ImageLoader.getInstance().displayImage(nearDoctor.getDOCTOR_IMG(),
					holder.avatar, options);
			return convertView;
		}

		class NearDoctorHolder {
			ImageView avatar;
			TextView nameText;
		}
	}
	
	/**
	 * Renders signDoctors and, while drawing the signed row, also updates signedRecord and the
	 * title-bar button.
	 */
	class SignDoctorAdapter extends BaseAdapter {
		private String presideName = ""; //团队负责人名字

		@Override
		public int getCount() {
			return signDoctors == null ? 0 : signDoctors.size();
		}

		@Override
		public Object getItem(int position) {
			return signDoctors == null ? null : signDoctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			SignDoctorHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jkx_my_sign_doctor_item, null);
				holder = new SignDoctorHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.iv_image);
				holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
				holder.jobTitleText = (TextView) convertView.findViewById(R.id.tv_jobtitle);
				holder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
				holder.signNumberText = (TextView) convertView.findViewById(R.id.tv_sign_number);
				holder.serviceNumberText = (TextView) convertView.findViewById(R.id.tv_service_number);
				holder.statusText = (TextView) convertView.findViewById(R.id.tv_status);
				holder.satisfactionText = (TextView) convertView.findViewById(R.id.tv_satisfaction);
				holder.marginView = convertView.findViewById(R.id.marginDistance);
				holder.teamText = (TextView) convertView.findViewById(R.id.tv_team);
				holder.accomplishedText = (TextView) convertView.findViewById(R.id.tv_accomplished);
				holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.ll_doctor_status);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.doctor_rating);
				convertView.setTag(holder);
			} else
				holder = (SignDoctorHolder) convertView.getTag();
			
			JkxSignDoctorResponse signDoctor = (JkxSignDoctorResponse) getItem(position);
			//签约状态解析
			if ("1".equals(signDoctor.getIS_SIGNED_PRESIDE())) {
				// Each draw of this row rebuilds signedRecord from the current data; scrolling the
				// row away does not clear it.
				signedRecord = new JkxSignRecordResponse();
				signedRecord.setSIGNED_ID(signDoctor.getSIGNED_ID());
				signedRecord.setDOCTOR_ID(signDoctor.getDOCTOR_ID());
				signedRecord.setDOCTOR_IMG(signDoctor.getDOCTOR_IMG());
				signedRecord.setDOCTOR_NAME(signDoctor.getDOCTOR_NAME());
				signedRecord.setDOCTOR_TITLE(signDoctor.getDOCTOR_JOBTITLE());
				signedRecord.setTEAM_NAME(signDoctor.getTEAM_NAME());
				signedRecord.setBASEAGENCY_NAME(signDoctor.getBASEAGENCY_NAME());
				holder.statusText.setText("签约医生");
				holder.statusText.setVisibility(View.VISIBLE);
				updateStatusButton(signDoctor.getSIGNED_STATUS());
			} else {
				holder.statusText.setVisibility(View.GONE);
			}
			// Each view whose visibility differs between the two branches is set in both, because
			// a recycled row keeps the previous row's state.
			if ("1".equals(signDoctor.getIS_PRESIDE())) {
				holder.marginView.setVisibility(View.VISIBLE);
				holder.accomplishedText.setVisibility(View.VISIBLE);
				holder.statusLayout.setVisibility(View.GONE);
				holder.ratingBar.setVisibility(View.GONE);
				holder.teamText.setVisibility(View.VISIBLE);
				holder.teamText.setText("团队负责人");
				holder.addressText.setVisibility(View.VISIBLE);
				holder.accomplishedText.setText(signDoctor.getDOCTOR_BEGOODAT());
				presideName = signDoctor.getDOCTOR_NAME();
			} else {
				holder.addressText.setVisibility(View.GONE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.accomplishedText.setVisibility(View.GONE);
				holder.ratingBar.setVisibility(View.VISIBLE);
				holder.marginView.setVisibility(View.GONE);
				holder.teamText.setVisibility(View.GONE);
				// SATISFACTION must parse as a float percentage; it is scaled to five stars, so
				// "80" gives 80 / 100 * 5 = 4.0.
				float ratingCount = Float.parseFloat(signDoctor.getSATISFACTION());
				float rating = (ratingCount / 100) * 5;
				holder.ratingBar.setRating(rating);
			}
			holder.nameText.setText(signDoctor.getDOCTOR_NAME());
			holder.addressText.setText(signDoctor.getBASEAGENCY_NAME());
			holder.jobTitleText.setText(signDoctor.getDOCTOR_JOBTITLE());
			holder.signNumberText.setText("签约" + signDoctor.getSIGNED_NUM() + "人");
			holder.serviceNumberText.setText("服务量" + signDoctor.getSERVER_NUM() + "次");
			holder.satisfactionText.setText("满意度" + signDoctor.getSATISFACTION() + "%");
			return convertView;
		}
		
		/**
		 * 根据签约状态设置标题栏右侧按钮文字，并决定是否显示。
		 */
		private void updateStatusButton(String status) {
			// Status "1" or "7" offers termination and "5" offers cancelling the pending
			// application; any other value, null included, hides the button.
			if ("1".equals(status) || "7".equals(status)) {
				titleRights.setVisibility(View.VISIBLE);
				titleRights.setText("申请解约");
			} else if ("5".equals(status)) {//显示“撤销申请”
				titleRights.setVisibility(View.VISIBLE);
				titleRights.setText("撤销申请");
			} else {
				titleRights.setVisibility(View.GONE);
			}
		}
		
		class SignDoctorHolder {
			ImageView avatar;
			TextView nameText;
			TextView jobTitleText;
			TextView addressText;
			TextView signNumberText;
			TextView serviceNumberText;
			TextView accomplishedText;
			TextView statusText;
			TextView satisfactionText;
			View marginView;
			TextView teamText;
			RatingBar ratingBar;
			LinearLayout statusLayout;
		}
	}
}
