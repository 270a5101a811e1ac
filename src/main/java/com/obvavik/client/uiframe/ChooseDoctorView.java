/*
 * Lists the doctors of a team so the user can pick one, with pull-to-refresh and load-more paging
 * in pages of 20. Each fetch goes out as the shared FamilyDoctorListRequest through the page
 * callback with code 2. The host returns rows to showDoctors and then calls finishRefresh. The
 * refreshing flag, set by onRefresh or onLoadMore, decides both whether rows replace or extend the
 * list and which indicator is closed. A row tap marks one doctor as selected. The confirm button
 * reports that doctor with code 4 when the arguments mark a self-help entry, and otherwise as a
 * SendToDoctorRequest with code 3; back reports code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.FamilyDoctorListRequest;
import com.obvavik.client.request.obj.SendToDoctorRequest;
import com.obvavik.client.rsp.obj.JkxSignDoctorResponse;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.DragListView;
import com.obvavik.client.view.DragListView.OnRefreshLoadingMoreListener;

import java.util.HashMap;
import java.util.ArrayList;
import java.util.Map;

/**
 * 选择医生页
 */
public class ChooseDoctorView extends BaseFrameView implements
		OnClickListener, OnItemClickListener, OnRefreshLoadingMoreListener {

	private DragListView listView;
	private DoctorAdapter doctorAdapter;

	private ArrayList<JkxSignDoctorResponse> doctors;
	private String teamId;
	private Bundle arguments;
	private JkxSignDoctorResponse selectedDoctor;

	/**
	 * True means the pending response replaces the list. It starts true so that the first load
	 * behaves as a refresh.
	 */
	private Boolean refreshing = true;
	/**
	 * One request object is reused for every page, so its page number and size are overwritten
	 * before each send.
	 */
	private FamilyDoctorListRequest request = new FamilyDoctorListRequest();

	public ChooseDoctorView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_choose_sign_doctor_view, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		initList();
	}

	private void setupTitleBar() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		Button rightBtn = (Button) view.findViewById(R.id.jkx_title_right_btn);
		leftBtn.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.VISIBLE);

		((TextView) view.findViewById(R.id.jkx_title_center)).setText("选择医生");
		rightBtn.setText("确定");

		leftBtn.setOnClickListener(this);
		rightBtn.setOnClickListener(this);
	}

	private void initList() {
		listView = (DragListView) view.findViewById(R.id.choose_doctor_list);
		TextView emptyView = (TextView) view.findViewById(R.id.empty);
		listView.setEmptyView(emptyView);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		doctorAdapter = new DoctorAdapter();
		listView.setAdapter(doctorAdapter);
	}

	public void bindTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
	}

	/**
	 * Sends page 0 of 20 rows for teamId without touching refreshing or defaultType. The reply is
	 * therefore treated as a refresh only while refreshing is still true.
	 */
	public void loadFirstPage() {
		request.setPAGE_NO("0");
		request.setPAGE_SIZE("20");
		request.setTeamId(teamId);
		callback.onPageResult(2, request);
	}

	public void setArguments(Bundle arguments) {
		this.arguments = arguments;
	}

	public void showDoctors(ArrayList<JkxSignDoctorResponse> response) {
		// A null response is ignored, leaving the current rows in place with no redraw.
		if (response != null) {
			if (doctors == null) {
				doctors = new ArrayList<JkxSignDoctorResponse>();
			}

			// A refresh replaces everything, while load-more appends only the rows not already
			// shown.
			if (refreshing) {
				doctors.clear();
				doctors.addAll(response);
			} else {
				// Counts only unseen rows. Example: pageNo 1, 20 returned, 25 shown gives
				// 1*20+20-25 = 15 appended, taken from the end of the response in server order.
				// When num is 0 or less, nothing is added.
				int num = (Integer.parseInt(defaultType)) * 20
						+ response.size() - doctorAdapter.getCount();
				int addN = 0;
				if (num > 0) {
					int length = response.size();
					// Starts at length - num, clamped to 0 when num exceeds the response size, so
					// at most length rows are appended. The addN check ends the loop after num
					// rows.
					for (int i = Math.max(0, length - num); i < length; i++) {
						doctors.add(response.get(i));
						addN++;
						if (addN == num) {
							break;
						}
					}
				}
			}
			this.doctorAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_right_btn:
			// With no row tapped, confirm only shows a toast and sends nothing.
			if (selectedDoctor == null) {
				ToastUtil.show(context, "请选择医生！", Toast.LENGTH_SHORT);
			} else {
				// arguments must be set through setArguments before confirm. Calling equals on the
				// literal means a missing key gives false and falls through to the record branch.
				if (("selfhelp").equals(arguments
						.getString("come_from_selfhelp"))) {
					Map<String, String> data = new HashMap<String, String>();
					data.put("doctor_id", selectedDoctor.getDOCTOR_ID());
					data.put("doctor_name", selectedDoctor.getDOCTOR_NAME());
					callback.onPageResult(4, data);
				} else {

					// Record id, type and member id come straight from arguments. Location is sent
					// as strings built by concatenating latitude and longitude onto "".
					SendToDoctorRequest request = new SendToDoctorRequest();
					request.setRecordId(arguments.getString("RECORD_ID"));
					request.setDoctorId(selectedDoctor.getDOCTOR_ID());
					request.setRecordType(arguments.getString("RECORD_TYPE"));
					request.setMemberId(arguments.getString("MEMBER_ID"));
					request.setLATITUDE("" + this.latitude);
					request.setLONGITUDE("" + this.longitude);
					callback.onPageResult(3, request);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Closes whichever indicator the last onRefresh or onLoadMore opened. The null check covers
	 * calls made before initList has assigned listView.
	 */
	public void finishRefresh() {
		if (listView != null) {
			if (refreshing) {
				listView.onRefreshComplete(true);
			} else {
				listView.onLoadMoreComplete(true);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resets the page counter to 0, so the next showDoctors, with refreshing true, replaces
		// the list.
		refreshing = true;
		defaultType = "0";
		request.setPAGE_NO(defaultType);
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	@Override
	public void onLoadMore() {
		// The next page number is the shown row count divided by 20, rounded down. 40 rows gives
		// page 2 and 25 rows gives page 1, so a partly filled last page is requested again and
		// showDoctors trims the overlap.
		refreshing = false;
		if (doctorAdapter == null) {
			request.setPAGE_NO("0");
		} else {
			defaultType = String.valueOf(doctorAdapter.getCount()
					/ 20);
			request.setPAGE_NO(defaultType);
		}
		request.setPAGE_SIZE("20");
		callback.onPageResult(2, request);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracts one from the list position to index doctors, so position 1 selects doctors[0].
		// Every flag is cleared first, so only the tapped doctor stays checked after the redraw.
		selectedDoctor = (JkxSignDoctorResponse) doctorAdapter
				.getItem(position - 1);
		for (JkxSignDoctorResponse d : doctors) {
			d.setIsSelected(false);
		}
		doctors.get(position - 1).setIsSelected(true);
		this.doctorAdapter.notifyDataSetChanged();

	}

	class DoctorAdapter extends BaseAdapter {

		/**
		 * Holds the team leader name of the most recently bound row. A non-leader row takes the
		 * nearest leader row above it in the list.
		 */
		private String leaderName = "";

		/**
		 * Walks from position back toward index 0, including the row itself, and returns the name
		 * of the first doctor whose IS_PRESIDE is "1". If no leader is found at or above that row,
		 * it returns "". Example: with a leader at index 2 and a request for 5, it checks 5, 4, 3
		 * and 2, then returns index 2's name.
		 */
		private String findLeaderName(int position) {
			for (int i = position; i >= 0; i--) {
				JkxSignDoctorResponse d = doctors.get(i);
				if (("1").equals(d.getIS_PRESIDE())) {
					return d.getDOCTOR_NAME();
				}
			}
			return "";
		}

		@Override
		public int getCount() {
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DoctorViewHolder mHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_choose_doctor_item, null);
				mHolder = new DoctorViewHolder();
				mHolder.avatar = (ImageView) convertView
						.findViewById(R.id.iv_image);
				mHolder.name = (TextView) convertView
						.findViewById(R.id.tv_name);
				mHolder.jobTitle = (TextView) convertView
						.findViewById(R.id.tv_jobtitle);
				mHolder.address = (TextView) convertView
						.findViewById(R.id.tv_address);
				mHolder.signNumber = (TextView) convertView
						.findViewById(R.id.tv_sign_number);
				mHolder.serviceNumber = (TextView) convertView
						.findViewById(R.id.tv_service_number);
				mHolder.selectRadio = (RadioButton) convertView
						.findViewById(R.id.rb_choose_doctor);
				mHolder.status = (TextView) convertView
						.findViewById(R.id.tv_status);
				mHolder.satisfaction = (TextView) convertView
						.findViewById(R.id.tv_satisfaction);

				mHolder.distanceMargin = convertView
						.findViewById(R.id.marginDistance);
				mHolder.team = (TextView) convertView
						.findViewById(R.id.tv_team);

				convertView.setTag(mHolder);
			} else {
				mHolder = (DoctorViewHolder) convertView.getTag();
			}

			JkxSignDoctorResponse doctor = (JkxSignDoctorResponse) getItem(position);
			mHolder.name.setText(doctor.getDOCTOR_NAME());
			mHolder.address.setText(doctor.getBASEAGENCY_NAME());
			mHolder.jobTitle.setText(doctor.getDOCTOR_JOBTITLE());
			mHolder.signNumber.setText("签约" + doctor.getSIGNED_NUM() + "人");
			mHolder.serviceNumber
					.setText("服务量" + doctor.getSERVER_NUM() + "次");
			// A leader row shows the margin view and a fixed leader label. Any other row shows the
			// nearest leader above it followed by a team suffix, or just the suffix when no leader
			// is found.
			if (("1").equals(doctor.getIS_PRESIDE())) {
				mHolder.distanceMargin.setVisibility(View.VISIBLE);
				mHolder.team.setText("团队负责人");
				leaderName = doctor.getDOCTOR_NAME();
			} else {
				mHolder.distanceMargin.setVisibility(View.GONE);
				leaderName = findLeaderName(position);
				mHolder.team.setText(leaderName + "团队");
			}
			// The radio button only mirrors isSelected. It is made unclickable so that selection
			// changes only through onItemClick.
			mHolder.selectRadio.setClickable(false);
			mHolder.selectRadio.setChecked(doctor.getIsSelected());
			mHolder.satisfaction.setText("满意度" + doctor.getSATISFACTION() + "%");
			// SIGNED_STATUS "1" and "2" each show a status label. Any other value, null included,
			// hides the label so a recycled row does not keep an old one.
			if (("1").equals(doctor.getSIGNED_STATUS())) {
				mHolder.status.setVisibility(View.VISIBLE);
				mHolder.status.setText("已签约");
			} else if (("2").equals(doctor.getSIGNED_STATUS())) {
				mHolder.status.setVisibility(View.VISIBLE);
				mHolder.status.setText("待审核");
			} else {
				mHolder.status.setVisibility(View.GONE);
			}

			// The options are built for each row, with memory and disk caching. The default doctor
			// drawable shows while the image loads and when DOCTOR_IMG is empty.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
					.cacheInMemory().cacheOnDisc()
					.showStubImage(R.drawable.ic_doctor_default)
					.showImageForEmptyUri(R.drawable.ic_doctor_default).build();

			com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(doctor.getDOCTOR_IMG(), mHolder.avatar,
					options);

			return convertView;
		}

		class DoctorViewHolder {
			ImageView avatar;
			TextView name;
			TextView jobTitle;
			TextView address;
			TextView signNumber;
			TextView serviceNumber;
			RadioButton selectRadio;
			TextView status;
			TextView satisfaction;
			View distanceMargin;
			TextView team;
		}
	}

}
