/*
 * Shows a hospital's header and a two-pane department browser: top-level departments on the left,
 * children of the selected one on the right. showHospital fills the header and requests
 * departments for that hospital, while loadHospital hides the header and requests them by an ID
 * alone; both send action code 2, and the reply goes to setDepartments. The three department lists
 * are shared with the two inner adapters, which read them on each redraw. A location client
 * started in initData fills mapParams and currentAddress for the map button, and follow status
 * goes out as codes 7, 8 and 9.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.HospitalDepartmentListRequest;
import com.obvavik.client.request.obj.DoctorFollowRequest;
import com.obvavik.client.rsp.obj.JkxDepartMenResponse;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse.Hospital;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DepartmentPage extends BaseFrameView implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private LinearLayout hospitalLayout;
	private View dividerView;
	private LinearLayout mapLayout;
	private View mapDivider;
	private ListView leftList;
	private ListView rightList;
	private LeftDepartmentAdapter leftAdapter;
	private RightDepartmentAdapter rightAdapter;
	private ArrayList<JkxDepartMenResponse> allDepartments;
	private ArrayList<JkxDepartMenResponse> topDepartments;
	private ArrayList<JkxDepartMenResponse> subDepartments;
	private TextView hospitalName;
	private TextView hospitalLevel;
	private TextView satisfaction;
	private TextView hospitalAddress;
	private ImageView hospitalImage;
	private TextView detailButton;
	private Hospital hospital;

	/**
	 * Gets mCity from DepartmentLocationListener and the hospital's coordinates and names from the
	 * map button, then is passed whole with code 5.
	 */
	HashMap<String, String> mapParams; // 百度地图所需参数
	/**
	 * Street address of the last fix; null until the first location arrives.
	 */
	String currentAddress;
	/**
	 * Package-visible so DepartmentLocationListener can stop it after a fix.
	 */
	LocationClient departmentLocationClient; // 定位客户端

	private ImageView favoriteIcon; // 标题关注按钮
	private String favoriteStatus; // 标题栏关注状态(“0”表示未关注)

	/**
	 * Set by loadHospital; requestFollowStatus falls back to it when no Hospital object has been
	 * shown.
	 */
	private String hospitalId = "";

	public DepartmentPage(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_department_list, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		bindViews();

		// mapParams must exist before location starts, because the listener writes mCity into it.
		mapParams = new HashMap<String, String>();
		startDepartmentLocation();
	}

	public void bindHandler(Handler action) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), action);
	}

	/**
	 * 开始定位
	 */
	private void startDepartmentLocation() {
		// A client kept from before is just restarted, since its listener and options are already
		// set.
		if (departmentLocationClient != null) {
			departmentLocationClient.start();
		} else {
			departmentLocationClient = new LocationClient(
					context.getApplicationContext());
			departmentLocationClient.registerLocationListener(new DepartmentLocationListener(DepartmentPage.this));
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			// A scan span of 1000 asks for a fix about every second, but
			// DepartmentLocationListener stops the client after the first one.
			option.setScanSpan(1000);
			option.setAddrType("all");
			departmentLocationClient.setLocOption(option);
			departmentLocationClient.start();
		}
	}

	/**
	 * 显示医院信息
	 */
	public void showHospital(Hospital hospital) {
		this.hospital = hospital;
		hospitalName.setText(hospital.getNAME());
		// An empty level string hides the level view; an empty score is shown as 满意度0.
		if ("".equals(hospital.getLEVEL())) {
			hospitalLevel.setVisibility(View.GONE);
		} else {
			hospitalLevel.setVisibility(View.VISIBLE);
			hospitalLevel.setText(hospital.getLEVEL());
		}

		satisfaction.setText("满意度"
				+ ("".equals(hospital.getSCORE()) ? "0" : hospital.getSCORE()));
		hospitalAddress.setText(hospital.getADDRESS());

		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_moryy).showImageForEmptyUri(R.drawable.icon_moryy).build();
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.displayImage(hospital.getPIC(), hospitalImage, options);

		// Showing a hospital always goes on to request its departments.
		requestDepartments();
	}

	/**
	 * 请求科室列表
	 */
	private void requestDepartments() {
		HospitalDepartmentListRequest request = new HospitalDepartmentListRequest();
		// Without a hospital only a toast is shown and nothing is sent.
		if (hospital != null) {
			request.setHospitalId(hospital.getID());
			callback.onPageResult(2, request);
		} else {
			ToastUtil.show(context, "请求参数缺少医院ID",
					Toast.LENGTH_SHORT);
		}

	}

	/**
	 * 按医院ID请求科室列表，并隐藏医院信息
	 */
	public void loadHospital(String hospitalId) {
		// This path sets only hospitalId, not the Hospital object that the header and these
		// buttons read.
		hospitalLayout.setVisibility(View.GONE);
		dividerView.setVisibility(View.GONE);
		mapLayout.setVisibility(View.GONE);
		mapDivider.setVisibility(View.GONE);
		favoriteIcon.setVisibility(View.GONE);

		this.hospitalId = hospitalId;
		HospitalDepartmentListRequest request = new HospitalDepartmentListRequest();
		request.setHospitalId(hospitalId);
		callback.onPageResult(2, request);
	}

	/**
	 * 请求关注状态
	 */
	public void requestFollowStatus() {
		// follow status request
		DoctorFollowRequest request = new DoctorFollowRequest();
		// Type 1 is sent with a hospital ID as target; the shown Hospital object's ID is used
		// before hospitalId.
		request.setType("1");
		if (hospital == null) {
			request.setTargetId(hospitalId);
		} else {
			request.setTargetId(hospital.getID());
		}
		callback.onPageResult(7, request);
	}

	/**
	 * 标题栏关注信息
	 */
	public void setFavoriteStatus(String favoriteStatus) {
		this.favoriteStatus = favoriteStatus;
		// Only the exact string 0 counts as not followed; null or any other value shows the
		// followed icon.
		if ("0".equals(this.favoriteStatus)) {
			favoriteIcon.setImageResource(R.drawable.icon_guanzhu);
		} else {
			favoriteIcon.setImageResource(R.drawable.icon_yiguanzhu);
		}
	}

	/**
	 * 显示科室
	 */
	public void setDepartments(List<JkxDepartMenResponse> departments) {
		// Rebuilds allDepartments from the reply and keeps those with PARENT_ID 0, in reply order,
		// as topDepartments; a null list counts as empty. Example: A(id 1, parent 0), B(id 2,
		// parent 1), C(id 3, parent 0) gives a left list of A and C and, with A selected, a right
		// list of B.
		if (allDepartments == null) {
			allDepartments = new ArrayList<JkxDepartMenResponse>();
		}
		if (topDepartments == null) {
			topDepartments = new ArrayList<JkxDepartMenResponse>();
		}

		allDepartments.clear();
		topDepartments.clear();
		if (departments != null) {
			allDepartments.addAll(departments);
			int size = allDepartments.size();
			for (int i = 0; i < size; i++) {
				JkxDepartMenResponse department = allDepartments.get(i);
				if ("0".equals(department.getPARENT_ID())) {
					topDepartments.add(department);
				}
			}
		}

		// An empty result empties both lists and shows a toast.
		if (topDepartments == null || topDepartments.size() == 0) {
			// setSelectedIndex also notifies, so each adapter redraws with the emptied lists.
			leftAdapter.setSelectedIndex(-1);
			if (subDepartments != null) {
				subDepartments.clear();
			}
			rightAdapter.setSelectedIndex(-1);
			ToastUtil
					.show(context, "科室信息为空",
							Toast.LENGTH_SHORT);
		} else {
			leftAdapter.notifyDataSetChanged();
			// The first top-level department is selected by default and its children fill the
			// right list.
			leftAdapter.setSelectedIndex(0);
			showSubDepartments(topDepartments.get(0));
		}
	}

	/**
	 * 显示右侧列表
	 */
	private void showSubDepartments(JkxDepartMenResponse departMenData) {
		// Returns before touching subDepartments when no department or no data is loaded, so the
		// right list stays as it was.
		if (departMenData == null || allDepartments == null) {
			return;
		}
		if (subDepartments == null) {
			subDepartments = new ArrayList<JkxDepartMenResponse>();
		}

		subDepartments.clear();
		int size = allDepartments.size();
		for (int i = 0; i < size; i++) {
			JkxDepartMenResponse department = allDepartments.get(i);
			// Children are found by scanning every department for a PARENT_ID equal to this ID, in
			// reply order.
			if (departMenData.getID().equals(department.getPARENT_ID())) {
				subDepartments.add(department);
			}
		}
		rightAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == leftList) {
			// A left tap moves the highlight, clears any right-side selection and reloads the
			// right list for the tapped department.
			leftAdapter.setSelectedIndex(position);
			rightAdapter.setSelectedIndex(-1);
			showSubDepartments((JkxDepartMenResponse) leftAdapter
					.getItem(position));
		}
		if (parent == rightList) {
			rightAdapter.setSelectedIndex(position);
			// The tapped sub-department is taken by position from subDepartments, the same list
			// the right adapter shows.
			JkxDepartMenResponse department = subDepartments.get(position);
			Bundle bundle = new Bundle();
			// hospitalID is added only when a Hospital object has been shown; pcateID and
			// pacteNAME are always added.
			if (hospital != null) {
				bundle.putString("hospitalID", hospital.getID());
			}
			bundle.putString("pcateID", department.getID());
			bundle.putString("pacteNAME", department.getNAME());
			callback.onPageResult(4, bundle);
		}
	}

	/**
	 * Both lists share this page as item listener; onItemClick tells them apart by the parent
	 * view.
	 */
	public void bindViews() {
		hospitalName = (TextView) view.findViewById(R.id.hospital_name);
		hospitalLevel = (TextView) view.findViewById(R.id.hospital_level);
		satisfaction = (TextView) view.findViewById(R.id.satisfied);
		detailButton = (TextView) view.findViewById(R.id.detail);
		detailButton.setOnClickListener(this);
		hospitalAddress = (TextView) view.findViewById(R.id.hospital_address);
		hospitalImage = (ImageView) view.findViewById(R.id.hospital_img);
		
		leftList = (ListView) view.findViewById(R.id.left_listview);
		rightList = (ListView) view.findViewById(R.id.right_listview);
		leftAdapter = new LeftDepartmentAdapter();
		leftList.setAdapter(leftAdapter);
		leftList.setOnItemClickListener(this);
		rightAdapter = new RightDepartmentAdapter();
		rightList.setAdapter(rightAdapter);
		rightList.setOnItemClickListener(this);

		TextView lookMapButton = (TextView) view.findViewById(R.id.look_map);
		lookMapButton.setOnClickListener(this);
		ImageView phoneCallButton = (ImageView) view
				.findViewById(R.id.phone_call);
		phoneCallButton.setOnClickListener(this);

		hospitalLayout = (LinearLayout) view.findViewById(R.id.ly_hosp);
		dividerView = view.findViewById(R.id.ly_div_line);

		mapLayout = (LinearLayout) view.findViewById(R.id.ly_hos_map);
		mapDivider = view.findViewById(R.id.ly_hos_line);
	}

	/**
	 * Assigns favoriteIcon, which loadHospital and setFavoriteStatus use, so it runs first in
	 * initData.
	 */
	public void setupTitleBar() {
		Button leftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setBackgroundResource(R.drawable.bt_back);
		leftButton.setOnClickListener(this);

		TextView textView = (TextView) view.findViewById(R.id.jkx_title_center);
		textView.setText("科室列表");

		favoriteIcon = (ImageView) view.findViewById(R.id.jkx_title_right_icon);
		favoriteIcon.setVisibility(View.VISIBLE);
		favoriteIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.detail:
			// 跳转到医院详情界面
			Bundle bundle1 = new Bundle();
			// The detail, map, phone and follow cases read fields of the Hospital object set by
			// showHospital.
			bundle1.putString("ID", hospital.getID());
			bundle1.putString("LONGITUDE", hospital.getLONGITUDE());
			bundle1.putString("LATITUDE", hospital.getLATITUDE());
			bundle1.putString("score", hospital.getSCORE());
			callback.onPageResult(3, bundle1);
			break;

		case R.id.look_map:
			// 查看地图
			mapParams.put("Shop_Lng", hospital.getLONGITUDE());
			mapParams.put("Shop_Lat", hospital.getLATITUDE());
			// MapStart is the last located address and is null before the first fix.
			mapParams.put("MapStart", currentAddress);
			mapParams.put("MapEndName", hospital.getNAME());
			mapParams.put("MapEndAdress", hospital.getADDRESS());
			callback.onPageResult(5, mapParams);
			break;

		case R.id.phone_call:
			// 拨打电话
			Bundle bundle2 = new Bundle();
			bundle2.putString("phoneNO", hospital.getTEL());
			callback.onPageResult(6, bundle2);
			break;

		case R.id.jkx_title_right_icon:
			// 关注、取消关注
			DoctorFollowRequest doctorFollowRequest = new DoctorFollowRequest();
			doctorFollowRequest.setType("1");
			doctorFollowRequest.setTargetId(hospital.getID());
			// Not followed sends code 8 and anything else code 9, both with type 1 and the
			// hospital ID.
			if ("0".equals(favoriteStatus)) {
				callback.onPageResult(8,
						doctorFollowRequest);
			} else {
				callback.onPageResult(9,
						doctorFollowRequest);
			}
			break;
		default:
			break;
		}
	}

	class RightDepartmentAdapter extends BaseAdapter {
		/**
		 * -1 means no row is highlighted; setSelectedIndex redraws the list at once.
		 */
		private int selectedIndex = -1;

		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return subDepartments == null ? 0 : subDepartments.size();
		}

		@Override
		public Object getItem(int position) {
			return allDepartments == null ? null : subDepartments
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RightDepartmentViewHolder holder = null;
			if (convertView == null) {
				holder = new RightDepartmentViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_department_right_item, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.depart_name);

				convertView.setTag(holder);
			} else {
				holder = (RightDepartmentViewHolder) convertView.getTag();
			}

			JkxDepartMenResponse department = (JkxDepartMenResponse) getItem(position);
			holder.nameView.setText(department.getNAME());
			// The selected row gets blue text; the background stays white in both cases.
			if (position == selectedIndex) {
				convertView.setBackgroundColor(Color.WHITE);
				holder.nameView.setTextColor(Color.rgb(51, 186, 246));
			} else {
				convertView.setBackgroundColor(Color.WHITE);
				holder.nameView.setTextColor(Color.rgb(136, 136, 136));
			}
			return convertView;
		}

		class RightDepartmentViewHolder {
			TextView nameView;
		}
	}

	class LeftDepartmentAdapter extends BaseAdapter {
		private int selectedIndex = -1;

		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return topDepartments == null ? 0 : topDepartments.size();
		}

		@Override
		public Object getItem(int position) {
			return topDepartments == null ? null : topDepartments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LeftDepartmentViewHolder holder = null;
			if (convertView == null) {
				holder = new LeftDepartmentViewHolder();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.jkx_department_left_item, null);
				holder.nameView = (TextView) convertView
						.findViewById(R.id.depart_name);
				holder.dividerView = convertView
						.findViewById(R.id.verticalline);
				convertView.setTag(holder);
			} else {
				holder = (LeftDepartmentViewHolder) convertView.getTag();
			}

			JkxDepartMenResponse department = (JkxDepartMenResponse) getItem(position);
			holder.nameView.setText(department.getNAME());
			// The selected row gets a white background, blue text and a white divider; the others
			// get a light grey background, grey text and a grey divider.
			if (position == selectedIndex) {
				convertView.setBackgroundColor(Color.WHITE);
				holder.nameView.setTextColor(Color.rgb(51, 186, 246));
				holder.dividerView.setBackgroundColor(Color.WHITE);
			} else {
				convertView.setBackgroundColor(Color.rgb(248, 248, 248));
				holder.nameView.setTextColor(Color.rgb(136, 136, 136));
				holder.dividerView.setBackgroundColor(Color
						.parseColor("#D6D6D6"));
			}
			return convertView;
		}

		class LeftDepartmentViewHolder {
			TextView nameView;
			View dividerView;
		}
	}
}
