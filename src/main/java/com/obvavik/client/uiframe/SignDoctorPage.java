/*
 * Shows a pageable list of doctors for a sign-up service and lets the user pick one to apply to.
 * Page loads go out through callback code 2 with one shared FamilyDoctorListRequest. The host
 * answers by calling showDoctors and then finishRefresh. The refreshing flag, set by
 * requestFirstPage, onRefresh or onLoadMore, decides whether the returned rows replace or extend
 * the doctors list. The choice lives in the row flags, selectedDoctor and doctorId, which
 * DoctorSelectClickListener writes. The first row's SIGNED_STATUS decides both which action button
 * is shown and what the OK button does.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.FamilyDoctorListRequest;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CircleImageView;
import com.obvavik.client.view.DragListView;

import java.util.ArrayList;
import java.util.List;

public class SignDoctorPage extends BaseFrameView implements View.OnClickListener,
		AdapterView.OnItemClickListener, DragListView.OnRefreshLoadingMoreListener {
	/**
	 * Backing list shared with the adapter and DoctorSelectClickListener; it stays null until the
	 * first showDoctors call, and the adapter treats null as empty.
	 */
	List<JkxSignDoctorResponse> doctors;
	private DoctorListAdapter adapter;
	private DragListView doctorListView;
	/**
	 * True while the pending request is a first page or a pull refresh, false for load-more;
	 * showDoctors and finishRefresh branch on it, so it must be set before each request goes out.
	 */
	private boolean refreshing = true;// 是下啦刷新？
	private Button btnOk;
	private String recordId;
	private String serviceId;
	private String acCode;
	/**
	 * Id of the chosen doctor; empty means nothing is chosen, which the OK button checks, and
	 * every first-page request resets it to empty.
	 */
	String doctorId = "";
	private Button btnCancelOk;
	private Button btnCancelCheck;
	private Button btnWaitAgreement;
	
	/**
	 * One request object reused for every page load; each call overwrites page number and size
	 * before handing it to the callback.
	 */
	private FamilyDoctorListRequest doctorListRequest = new FamilyDoctorListRequest();

	public SignDoctorPage(Context cx, PageCallback callback) {
		super(cx, callback);
	}

	@Override
	protected void initViews() {// 覆盖
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_sign_doctor_view, null);
	}

	@Override
	protected void initData() {// 覆盖
		initTitleBar();
		findViews();
		bindListeners();
	}

	private void initTitleBar() {
		Button jkxBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		jkxBtn.setVisibility(View.VISIBLE);
		jkxBtn.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("医生列表");
	}

	private void findViews() {
		doctorListView = (DragListView) view.findViewById(R.id.sign_doctor_list);
		adapter = new DoctorListAdapter();
		doctorListView.setAdapter(adapter);
		btnOk = (Button) view.findViewById(R.id.btn_OK);
		btnOk.setOnClickListener(this);
		btnCancelOk = (Button) view.findViewById(R.id.btn_cancel_OK);
		btnCancelOk.setOnClickListener(this);
		btnCancelCheck = (Button) view.findViewById(R.id.btn_cancel_check);
		btnCancelCheck.setOnClickListener(this);
		btnWaitAgreement = (Button) view.findViewById(R.id.btn_wait_jieyue);
	}

	private void bindListeners() {
		doctorListView.setOnItemClickListener(this);
		doctorListView.setOnRefreshListener(this);
	}

	/**
	 * Starts a fresh load of page 0 with 20 rows for the current serviceId, so setServiceAndAcCode
	 * should run first; callback code 2 asks the host to send the request.
	 */
	public void requestFirstPage() {
		doctorId = "";// 重新请求时，清空
		refreshing = true;
		doctorListRequest.setPAGE_NO("0");
		doctorListRequest.setPAGE_SIZE("20");
		doctorListRequest.setServiceId(serviceId);
		callback.onPageResult(2, doctorListRequest);
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	

	public void setServiceAndAcCode(String serviceId, String acc) {
		this.serviceId = serviceId;
		this.acCode = acc;
	}

	/**
	 * Called with the server's rows for the last request. On refresh, a null list only shows a
	 * toast and keeps the old rows; on load-more, a null list is ignored.
	 */
	public void showDoctors(ArrayList<JkxSignDoctorResponse> doctorSignList) {
		if (doctors == null) {
			doctors = new ArrayList<JkxSignDoctorResponse>();
		}
		if (refreshing) {
			if (doctorSignList == null) {// 签约医生为空
				ToastUtil.show(context, "您暂无签约的医生", Toast.LENGTH_SHORT);
				return;
			}
			doctors.clear();
			doctors.addAll(doctorSignList);
		} else {
			if (doctorSignList == null) {
				return;
			}
			// Counts the rows the server has beyond what the list shows: page number times 20,
			// plus this page's size, minus the current row count. Example: with 25 rows shown,
			// onLoadMore asks for page 1 and the server returns 8 rows, so count = 20 + 8 - 25 = 3
			// and only rows 5 to 7 of the page are appended; a full new page gives 20 + 20 - 20 =
			// 20. defaultType must hold the page number set by onLoadMore.
			int count = Integer.parseInt(defaultType)
					* 20
					+ doctorSignList.size() - adapter.getCount();// 得到后台比前台多几个数据
			if (count > 0) {
				// Adds the last count rows of the page in their server order.
				for (int i = Math.max(0, doctorSignList.size() - count); i < doctorSignList.size(); i++) {
					doctors.add(doctorSignList.get(i));
				}
			}
		}
		adapter.notifyDataSetChanged();
		// It reads doctors.get(0), so it runs only when the list has rows.
		if (!doctors.isEmpty()) {
			updateSignButtons();
		}
	}

	// 由签约结果更新按钮状态
	private void updateSignButtons() {
		// The first row's SIGNED_STATUS stands for the user's sign state across the whole list,
		// and each matched group makes exactly one of the four buttons visible. A status outside 0
		// to 6 and 8, such as 7 or null, leaves every visibility as it was.
		if ("0".equals(doctors.get(0).getSIGNED_STATUS())
				|| "3".equals(doctors.get(0).getSIGNED_STATUS())
				|| "4".equals(doctors.get(0).getSIGNED_STATUS())
				|| "6".equals(doctors.get(0).getSIGNED_STATUS())
				|| "8".equals(doctors.get(0).getSIGNED_STATUS())) {// 签约状态为0,3,4,6,8
			// 可以签约医生
			btnOk.setVisibility(View.VISIBLE);
			btnCancelOk.setVisibility(View.GONE);
			btnCancelCheck.setVisibility(View.GONE);
			btnWaitAgreement.setVisibility(View.GONE);
		} else if ("1".equals(doctors.get(0).getSIGNED_STATUS())) {
			// 有签约的医生
			btnOk.setVisibility(View.GONE);
			btnCancelCheck.setVisibility(View.GONE);
			btnCancelOk.setVisibility(View.VISIBLE);
			btnWaitAgreement.setVisibility(View.GONE);
		} else if ("2".equals(doctors.get(0).getSIGNED_STATUS())) {
			// 有待签约的医生
			btnOk.setVisibility(View.GONE);
			btnCancelOk.setVisibility(View.GONE);
			btnCancelCheck.setVisibility(View.VISIBLE);
			btnWaitAgreement.setVisibility(View.GONE);
		} else if ("5".equals(doctors.get(0).getSIGNED_STATUS())) {
			// 等待接约
			btnOk.setVisibility(View.GONE);
			btnCancelOk.setVisibility(View.GONE);
			btnCancelCheck.setVisibility(View.GONE);
			btnWaitAgreement.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Ends whichever spinner the last request started, chosen by the refreshing flag; call it once
	 * the response for that request has been handled.
	 */
	public void finishRefresh() {
		if (refreshing) {
			doctorListView.onRefreshComplete(true);
		} else {
			doctorListView.onLoadMoreComplete(true);
		}
	}

	public void bindTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	/**
	 * Doctor last picked through a row's select area; DoctorSelectClickListener sets it, and
	 * onRefresh does not reset it.
	 */
	JkxSignDoctorResponse selectedDoctor;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.btn_OK:
			// 申请签约医生
			if("".equals(doctorId)){
				ToastUtil.show(context, "请选择一个负责人",Toast.LENGTH_SHORT);
				break;
			}
			// Uses the same status groups as updateSignButtons: only states 0, 3, 4, 6 and 8 lead
			// to a sign request, states 1 and 2 explain why by toast, and any other status does
			// nothing.
			if ("0".equals(doctors.get(0).getSIGNED_STATUS())
					|| "3".equals(doctors.get(0).getSIGNED_STATUS())
					|| "4".equals(doctors.get(0).getSIGNED_STATUS())
					|| "6".equals(doctors.get(0).getSIGNED_STATUS())
					|| "8".equals(doctors.get(0).getSIGNED_STATUS())) {
				// Finds the first row whose selected flag is set; DoctorSelectClickListener leaves
				// at most one flag set, and the value stays null if no row carries the flag.
				JkxSignDoctorResponse selected = null;
				for (int i = 0; i < doctors.size(); i++) {
					if (doctors.get(i).getIsSelected()) {
						selected = doctors.get(i);
						break;
					}
				}
				Bundle extras = new Bundle();
				extras.putString("AC_CODE", acCode);
				extras.putSerializable("sign_doctor",
						selected);
				extras.putString("DOCTOR_ID", doctorId);
				// Callback code 7 hands the host the acCode value, the chosen doctor object and
				// its id.
				callback.onPageResult(7, extras);
			} else if ("1".equals(doctors.get(0).getSIGNED_STATUS())) {// 有签约的
				ToastUtil.show(context, "对不起 只能签约一个团队", Toast.LENGTH_SHORT);
			} else if ("2".equals(doctors.get(0).getSIGNED_STATUS())) {// 签约待审核中
				ToastUtil.show(context, "请稍等 有一个团队正在审核", Toast.LENGTH_SHORT);
			}
			break;

		default:
			break;
		}
	}

	// 适配器
	class DoctorListAdapter extends BaseAdapter {

		// 供外部监听器访问所属页面
		final SignDoctorPage outer = SignDoctorPage.this;

		@Override
		public int getCount() {
			// Before the first response, a null doctors list counts as zero rows.
			return doctors == null ? 0 : doctors.size();
		}

		@Override
		public Object getItem(int position) {
			return doctors == null ? null : doctors.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 条目封装器
		class DoctorViewHolder {
			CircleImageView avatar ;// 图像
			TextView nameView ;// 姓名
			TextView jobTitleView ;// 职称
			TextView signNumberView ;// 签约数
			TextView serviceNumberView ;// 服务数
			TextView satisfactionView ;// 满意度
			View marginView ;// 空间
			TextView teamView ;// 团队
			TextView addressView ;// 地址
			TextView goodAtView ;// 擅长
			RatingBar ratingBar ;// 评价星级
			ImageView selectIcon ;// 选择
			LinearLayout selectLayout ;// 选择区域
			LinearLayout statusLayout ;// 状态区域  普通团队成员显示此布局   队长的 不显示
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DoctorViewHolder holder;
			// View holder pattern: a new row inflates the layout and caches its child views in the
			// tag, while a recycled row reuses them. Each bind below therefore resets every
			// visibility it changes, or a recycled row would keep the last doctor's state.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_sign_doctor_item, null);
				holder = new DoctorViewHolder() ;
				holder.avatar = (CircleImageView) convertView.findViewById(R.id.iv_image);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				holder.jobTitleView = (TextView) convertView.findViewById(R.id.tv_jobtitle);
				holder.signNumberView = (TextView) convertView.findViewById(R.id.tv_sign_number);
				holder.serviceNumberView = (TextView) convertView.findViewById(R.id.tv_service_number);
				holder.satisfactionView = (TextView) convertView.findViewById(R.id.tv_satisfaction);
				holder.marginView = convertView.findViewById(R.id.marginDistance);
				holder.teamView = (TextView) convertView.findViewById(R.id.tv_team);
				holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
				holder.goodAtView = (TextView) convertView.findViewById(R.id.tv_accomplished);
				holder.ratingBar = (RatingBar) convertView.findViewById(R.id.doctor_rating);
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.select);
				holder.selectLayout = (LinearLayout) convertView.findViewById(R.id.ll_select);
				holder.statusLayout = (LinearLayout) convertView.findViewById(R.id.ll_doctor_status);
				convertView.setTag(holder);
			} else {
				holder = (DoctorViewHolder) convertView.getTag() ;
			}
			JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) getItem(position);// 数据
			// 常规处理
			holder.nameView.setText(doctor.getDOCTOR_NAME());
			holder.jobTitleView.setText(doctor.getDOCTOR_JOBTITLE());
			holder.signNumberView.setText("签约" + doctor.getSIGNED_NUM() + "人");
			holder.serviceNumberView.setText("服务量" + doctor.getSERVER_NUM()+"次");
			holder.satisfactionView.setText("满意度" + doctor.getSATISFACTION() + "%");
			if (doctor.getIsSelected()) {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_xuanze);
			} else {
				holder.selectIcon.setBackgroundResource(R.drawable.icon_xuanze_no);
			}
			// A new listener is made on every bind, because a recycled view may now show a
			// different position.
			holder.selectLayout.setOnClickListener(new DoctorSelectClickListener(this,position));
			// Team leaders show agency, speciality and a leader label without stars; other members
			// show the status area and stars instead.
			if ("1".equals(doctor.getIS_PRESIDE())) {// 判断是否是负责人（是负责人 不显示打分布局
				holder.marginView.setVisibility(View.VISIBLE);
				holder.goodAtView.setVisibility(View.VISIBLE);
				holder.addressView.setVisibility(View.VISIBLE);
				holder.ratingBar.setVisibility(View.GONE);
				holder.addressView.setText(doctor.getBASEAGENCY_NAME());
				holder.goodAtView.setText(doctor.getDOCTOR_BEGOODAT());
				holder.teamView.setVisibility(View.VISIBLE);
				holder.statusLayout.setVisibility(View.GONE);
				holder.teamView.setText("团队负责人");
			} else {
				holder.marginView.setVisibility(View.GONE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.teamView.setVisibility(View.GONE);
				holder.addressView.setVisibility(View.GONE);
				holder.goodAtView.setVisibility(View.GONE);
				holder.ratingBar.setVisibility(View.VISIBLE);
				// SATISFACTION is a percentage string mapped to 0 to 5 stars, so "90" gives 90 /
				// 100 * 5 = 4.5; a non-numeric value throws NumberFormatException.
				float score = Float
						.parseFloat(doctor.getSATISFACTION()) / 100 * 5;// 0.0~5.0
				holder.ratingBar.setRating(score);
			}
			// The default doctor image is shown while the photo loads and when DOCTOR_IMG is
			// empty.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.ic_doctor_default)
					.showImageForEmptyUri(R.drawable.ic_doctor_default).build();
			ImageLoader.getInstance().displayImage(doctor.getDOCTOR_IMG(), holder.avatar,
					options);
			return convertView;
		}
	}

	@Override
	public void onRefresh() {// 刷新
		// Pull refresh: clears the choice, marks the next response as a replacement and asks for
		// page 0 again; unlike requestFirstPage, it leaves the request's serviceId as last set.
		doctorId = "";
		refreshing = true;
		defaultType = "0";
		doctorListRequest.setPAGE_NO(defaultType);
		doctorListRequest.setPAGE_SIZE("20");
		callback.onPageResult(2, doctorListRequest);
	}

	@Override
	public void onLoadMore() {
		refreshing = false;
		if (adapter == null) {
			doctorListRequest.setPAGE_NO("0");
		} else {
			// The next page number is the row count divided by 20, rounded down: 40 rows ask for
			// page 2, and 25 rows ask for page 1 again, after which showDoctors appends only the
			// rows not yet shown.
			int index = (int) adapter.getCount()
					/ 20;
			defaultType = index + "";
			doctorListRequest.setPAGE_NO(defaultType);
		}
		doctorListRequest.setPAGE_SIZE("20");
		callback.onPageResult(2, doctorListRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// The list position is one above the index into doctors, so position 1 opens the first
		// doctor; callback code 4 passes that doctor to the host.
		JkxSignDoctorResponse mDoctor = doctors.get(position - 1) ;
		callback.onPageResult(4, mDoctor);
	}
}
