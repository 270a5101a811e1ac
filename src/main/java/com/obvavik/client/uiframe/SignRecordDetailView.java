/*
 * Shows one sign record: a doctor header filled by showSignRecord and a history list filled by
 * setDetails. showSignRecord must run before loadDetail, the doctor header click or the right
 * title button, because each of these reads signRecord. The adapter sets the right button's label
 * and visibility while drawing row 0. A click then branches on that label: it sends result 7 with
 * a Bundle, or opens a confirm dialog whose listener sends result 8. Result 1 is back, 5 requests
 * the history and 6 opens the doctor header.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.SignRecordDetailRequest;
import com.obvavik.client.rsp.obj.JkxSignRecordDetailResponse;
import com.obvavik.client.rsp.obj.JkxSignRecordResponse;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.CustomAlertDialog;

import java.util.ArrayList;

public class SignRecordDetailView extends BaseFrameView implements
		OnClickListener, OnItemClickListener {

	private DetailAdapter adapter;
	private ListView listView;
	private TextView emptyView;

	/**
	 * 数据列表
	 */
	private ArrayList<JkxSignRecordDetailResponse> details;

	private SignRecordDetailRequest detailRequest = new SignRecordDetailRequest();
	
	private Boolean isRefresh = true;
	
	private CircleImageView doctorImage;
	private TextView doctorName;
	private TextView doctorTitle;
	private TextView teamName;
	private TextView agencyName;
	
	private Button rightButton;
	/**
	 * Package-private so CancelApplyListener and CancelTerminationListener can read its signed id.
	 */
	JkxSignRecordResponse signRecord;

	public SignRecordDetailView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_sign_record_detail, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		setupDetailList();
	}

	public void setHandler(Handler handler) {
		View title = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(title, handler);
	}
	
	/**
	 * Sends result 5 with the record's signed id; the host is expected to answer through
	 * setDetails.
	 */
	public void loadDetail() {
		// 加载列表
		detailRequest.setSignedId(signRecord.getSIGNED_ID());
		callback.onPageResult(5, detailRequest);
	}
	
	//---------------------------Private methods--------------------------------

	private void setupTitleBar() {
		Button backButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		TextView titleCenter = (TextView) view
				.findViewById(R.id.jkx_title_center);
		titleCenter.setText("我的签约");
		
		// Its visibility is left to the adapter, which sets it only once row 0 is drawn.
		rightButton = (Button) view.findViewById(R.id.jkx_title_right_btn);
		rightButton.setOnClickListener(this);
	}

	private void setupDetailList() {
		RelativeLayout rl_doctor_detail = (RelativeLayout) view.findViewById(R.id.rl_doctor_detail);
		rl_doctor_detail.setOnClickListener(this);
		listView = (ListView) view.findViewById(R.id.hospital_list);
		adapter = new DetailAdapter();
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		emptyView = (TextView) view.findViewById(R.id.search_empty);
		// The empty view takes the list's place while the adapter count is 0, including before any
		// details arrive.
		listView.setEmptyView(emptyView);
		
		doctorImage = (CircleImageView)view.findViewById(R.id.doctor_img);
		doctorName = (TextView) view.findViewById(R.id.name);
		doctorTitle = (TextView) view.findViewById(R.id.zhiye);
		teamName = (TextView) view.findViewById(R.id.tuandui);
		agencyName = (TextView) view.findViewById(R.id.shequ);
	}
	
	/**
	 * @param details the details to set
	 */
	public void setDetails(ArrayList<JkxSignRecordDetailResponse> details) {
		// A null argument keeps the previous rows but still notifies. A non-null list replaces all
		// rows.
		if(this.details == null) 
			this.details = new ArrayList<JkxSignRecordDetailResponse>();
		if (details == null) {
			adapter.notifyDataSetChanged();
		} else {
			this.details.clear();
			this.details.addAll(details);
				adapter.notifyDataSetChanged();
		}
	}

	//-------------------------Override methods---------------------------------
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	
	/**
	 * Stores the record used by loadDetail and by the clicks. A missing or empty image URI shows
	 * the default doctor drawable.
	 */
	public void showSignRecord(JkxSignRecordResponse signRecord) {
		this.signRecord = signRecord;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ic_doctor_default)
			.showImageForEmptyUri(R.drawable.ic_doctor_default)
			.build();
		ImageLoader.getInstance().displayImage(signRecord.getDOCTOR_IMG(), doctorImage, options);
		doctorName.setText(signRecord.getDOCTOR_NAME());
		doctorTitle.setText(signRecord.getDOCTOR_TITLE());
		teamName.setText(signRecord.getTEAM_NAME());
		agencyName.setText(signRecord.getBASEAGENCY_NAME());
	}

	@Override
	public void onClick(View view) {
		Bundle data;
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_right_btn:
			// These labels must match the texts set in getView for statuses 1, 2 and 5; changing
			// one side without the other disables that action.
			if("解约申请".equals(rightButton.getText().toString())){
				data = new Bundle();
				data.putSerializable("signed_list", signRecord);
				callback.onPageResult(7, data);
			}
			else if("撤销申请".equals(rightButton.getText().toString())){
				// Both dialogs use id 1 and the same message and title. Only the listener differs,
				// which yields cancel type "1" here and "2" in the next branch.
				CustomAlertDialog.show(context, 1, "您确定要撤销本次申请吗？", "撤销申请确认", new String[]{"确定", "取消"}, 
				new CancelApplyListener(this));
			}
			else if("取消解约".equals(rightButton.getText().toString())){
				CustomAlertDialog.show(context, 1, "您确定要撤销本次申请吗？", "撤销申请确认", new String[]{"确定", "取消"}, 
				new CancelTerminationListener(this));
			}
			break;
		case R.id.rl_doctor_detail:
			// Unlike result 7, this result passes the record object itself rather than a Bundle.
			callback.onPageResult(6, signRecord);
		
			break;
		default:
			break;
		}
	}

	// ---------------------------Inner class-------------------------

	class DetailAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return details == null ? 0 : details.size();
		}

		@Override
		public Object getItem(int position) {
			return details == null ? null : details.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DetailViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_sign_record_detail_item, null);
				holder = new DetailViewHolder();
				holder.icon = (ImageView) convertView.findViewById(R.id.img);
				holder.title = (TextView) convertView.findViewById(R.id.title);
				holder.cause = (TextView) convertView.findViewById(R.id.cause);
				holder.dateTime = (TextView) convertView.findViewById(R.id.datetime);
				holder.remarks = (TextView) convertView.findViewById(R.id.remarks);
				holder.divider = convertView.findViewById(R.id.line);
				holder.firstDivider = convertView.findViewById(R.id.line1);
				holder.hitView = convertView.findViewById(R.id.hit_view);
				holder.hintView = convertView.findViewById(R.id.hint_view);
				convertView.setTag(holder);
			} else {
				holder = (DetailViewHolder) convertView.getTag();
			}
			// getView is only asked for positions below getCount, so details is non-null here.
			JkxSignRecordDetailResponse app = (JkxSignRecordDetailResponse) details
					.get(position);
			// Only the first row, the current record, sets the shared title button from its
			// status. Statuses other than 1, 2 and 5 hide it.
			if (position == 0) {
			if("1".equals(app.getSIGNED_STATUS())){
				rightButton.setText("解约申请");
				rightButton.setVisibility(View.VISIBLE);
			}else if("2".equals(app.getSIGNED_STATUS())){
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText("撤销申请");
				
			}else if("5".equals(app.getSIGNED_STATUS())){
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText("取消解约");
			}else{
				rightButton.setVisibility(View.GONE);
			}
			}
			
			holder.title.setText(app.getTYPE());
			// An empty or null reason hides the line. Otherwise the two refusal types get the
			// refusal-reason prefix and every other type gets the termination-reason prefix.
			if(TextUtils.isEmpty(app.getREASON())){
				holder.cause.setVisibility(View.GONE);
			}else{
				holder.cause.setVisibility(View.VISIBLE);
				if("解约被拒".equals(app.getTYPE()) || "签约被拒".equals(app.getTYPE())){
					holder.cause.setText("拒绝原因:"+app.getREASON());
				}else{
					holder.cause.setText("解约原因:"+app.getREASON());
				}
			}
			// Only visibility depends on emptiness; the remarks text is still set further down for
			// every row.
			if(TextUtils.isEmpty(app.getREMARKS())){
				holder.remarks.setVisibility(View.GONE);
			}else{
				holder.remarks.setVisibility(View.VISIBLE);
			}
			// For the sign-up application type, the two marker views swap visibility. Both are set
			// in every case so a recycled row never keeps the other state.
			if("申请签约".equals(app.getTYPE())){
				holder.hitView.setVisibility(View.GONE);
				holder.hintView.setVisibility(View.VISIBLE);
			}else{
				holder.hitView.setVisibility(View.VISIBLE);
				holder.hintView.setVisibility(View.GONE);
			}
			
			holder.remarks.setText(app.getREMARKS());
			holder.dateTime.setText(app.getCTIME());
			// Row 0 gets its own icon, divider and blue title, and other rows get the dot icon and
			// a dark title. Every property is set on both paths because rows are recycled.
			if (position == 0) {
				holder.icon.setImageResource(R.drawable.icon_cgs);
				holder.firstDivider.setVisibility(View.VISIBLE);
				holder.divider.setVisibility(View.GONE);
				holder.title.setTextColor(Color.rgb(51, 186, 246));
			} else {
				holder.icon.setImageResource(R.drawable.icon_dian);
				holder.firstDivider.setVisibility(View.GONE);
				holder.divider.setVisibility(View.VISIBLE);
				holder.title.setTextColor(Color.rgb(51, 51, 51));
			}
			return convertView;
		}

		class DetailViewHolder {
			ImageView icon;
			TextView title;
			TextView cause;
			TextView remarks;
			TextView dateTime;
			View divider;
			View firstDivider;
			View hitView;
			View hintView;
		}

	}
}
