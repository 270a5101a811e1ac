/*
 * Shows one hospital's detail page and builds the requests behind it. Location runs first, and its
 * listener fills address and the "mCity" entry of params. setHospitalInfo stores the hospital's
 * id, coordinates and grade and hands a detail request to the callback. showDetail then stores the
 * response and fills the views from it. Button clicks turn that stored detail and location into
 * callback results: code 6 carries a titled web page, code 2 carries the navigation map and code 5
 * goes back.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.HospitalDetailRequest;
import com.obvavik.client.rsp.obj.JkxHospitalDetailResponse;
import com.obvavik.client.tool.ViewUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Hospital detail page. initData starts location, setHospitalInfo asks for the detail, and
 * showDetail fills the views. The click handlers read detail, so they rely on showDetail having
 * run.
 */
public class AppointmentRegisterView extends BaseFrameView implements
		View.OnClickListener {

	private ImageView hospitalImage;
	private TextView hospitalName;
	private TextView levelView;
	private RatingBar ratingBar;
	private TextView distanceView;
	private TextView departmentView;
	private ImageView briefButton;
	private ImageView outNavButton;
	private ImageView inNavButton;
	private ImageView outpatientButton;
	private ImageView leaveButton;
	private ImageView drugButton;

	private TextView titleView;

	private String rating;// 医院评价
	private String hospitalId;// 医院id
	private String longitude;
	private String latitude;

	private  JkxHospitalDetailResponse detail;
	
	/**
	 * Package-visible so AppointmentLocationListener can stop it once a fix arrives.
	 */
	LocationClient appointmentLocationClient;
	/**
	 * Written by the location listener; it stays null until the first fix arrives, and outside
	 * navigation passes whatever value it has at click time.
	 */
	String address;

	/**
	 * One map is reused for every outside-navigation click, so each click overwrites the same keys
	 * and "mCity" from the location listener travels along with them.
	 */
	HashMap<String, String> params;

	public AppointmentRegisterView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		this.view = LayoutInflater.from(context).inflate(R.layout.jkx_appointment_register,
				null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		bindViews();
		// params must exist before startPageLocation, because the location listener writes "mCity"
		// into it.
		params = new HashMap<String, String>();
		startPageLocation();
	}

	private void initTitleBar() {
		titleView = (TextView) view.findViewById(R.id.jkx_title_center);
		Button left = (Button) view.findViewById(R.id.jkx_title_left_btn);
		left.setVisibility(View.VISIBLE);
		left.setOnClickListener(this);
	}

	private void bindViews() {
		hospitalImage = (ImageView) view.findViewById(R.id.hospital_img);
		hospitalName = (TextView) view.findViewById(R.id.hospital_name);
		levelView = (TextView) view.findViewById(R.id.hospital_level);
		ratingBar = (RatingBar) view.findViewById(R.id.hospital_rating);
		distanceView = (TextView) view.findViewById(R.id.hospital_distance);
		departmentView = (TextView) view.findViewById(R.id.depart_name);

		briefButton = (ImageView) view.findViewById(R.id.hospital_brief);
		briefButton.setOnClickListener(this);
		outNavButton = (ImageView) view.findViewById(R.id.hospital_out_nagate);
		outNavButton.setOnClickListener(this);
		inNavButton = (ImageView) view.findViewById(R.id.hospital_in_nagate);
		inNavButton.setOnClickListener(this);

		outpatientButton = (ImageView) view.findViewById(R.id.outpatient);
		outpatientButton.setOnClickListener(this);
		leaveButton = (ImageView) view.findViewById(R.id.leave_hos);
		leaveButton.setOnClickListener(this);
		drugButton = (ImageView) view.findViewById(R.id.drug_out);
		drugButton.setOnClickListener(this);
	}

	/** 开启定位 **/
	private void startPageLocation() {
		// A second call only restarts the existing client, so the listener and options are set up
		// once.
		if (null != appointmentLocationClient) {
			appointmentLocationClient.start();
		} else {
			appointmentLocationClient = new LocationClient(context.getApplicationContext());
			appointmentLocationClient.registerLocationListener(new AppointmentLocationListener(this));
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			option.setCoorType("bd09ll"); // 设置坐标类型
			// Asks for repeated fixes, but the listener stops the client after the first one is
			// received.
			option.setScanSpan(1000);
			option.setAddrType("all");
			appointmentLocationClient.setLocOption(option);
			appointmentLocationClient.start();
		}
	}


	public void bindBackHandler(Handler uiThreadHandler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center),
				uiThreadHandler);
	}

	/**
	 * 当前页面对应的跳转页面传入数据
	 * 
	 * @param grade
	 *            评分
	 * @param id
	 *            医院id
	 * @param longtitudestr
	 *            医院经度
	 * @param latitudestr
	 *            医院纬度
	 * 
	 */
	public void setHospitalInfo(String grade, String id, String longtitudestr,
			String latitudestr) {
		hospitalId = id;
		longitude = longtitudestr;
		latitude = latitudestr;
		rating = grade;
		sendLocationRequest();
	}

	/** 请求医院地址信息 **/
	private void sendLocationRequest() {
		HospitalDetailRequest request = new HospitalDetailRequest();
		request.setHospitalId(hospitalId);
		request.setLONGITUDE(longitude);
		request.setLATITUDE(latitude);
		// Result code 4 hands the request to the host; the detail that comes back is expected
		// through showDetail.
		callback.onPageResult(4, request);
	}

	public void showDetail(JkxHospitalDetailResponse detail) {
		this.detail = detail;
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.cacheInMemory()
				.cacheOnDisc()
				.showStubImage(R.drawable.img_hospital)
				.showImageForEmptyUri(R.drawable.img_hospital)
				.build();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(this.detail.getIMAGE(), hospitalImage, options);
		hospitalName.setText(this.detail.getNAME());
		// The level label is hidden when the level is null or empty and shown otherwise.
		if (this.detail.getLEVEL() != null
				&& !"".equals(this.detail.getLEVEL())) {
			levelView.setVisibility(View.VISIBLE);
			levelView.setText(this.detail.getLEVEL());
		} else {
			levelView.setVisibility(View.GONE);
		}
		// an empty grade also matches the digit pattern, so it falls back to 5
		if (!TextUtils.isEmpty(rating) && isNumeric(rating)) {
			// A digit-only grade such as "4" gives 4.0 stars, while "4.5" fails the pattern and
			// gets 5.0.
			ratingBar.setRating(Float.valueOf(rating));
		} else {
			ratingBar.setRating(5.0f);
		}
		
		distanceView.setText(this.detail.getSHOP_DISTANCE() + "km");
		departmentView.setText(this.detail.getSHOP_PROFESSIONAL_FILED());
		titleView.setText(this.detail.getNAME());
	}

	/**
	 * matches() tests the whole string against "[0-9]*", so only strings of ASCII digits pass:
	 * "12" passes and "-1" and "3.5" fail.
	 */
	public boolean isNumeric(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(5, null);
			break;
		case R.id.hospital_brief:// 医院简介
			Bundle bundle = new Bundle();
			bundle.putString("title", "医院简介");
			bundle.putString("url", detail.getINTRODUCE());
			callback.onPageResult(6,bundle);
			break;
		// Combines the hospital's coordinates from setHospitalInfo, the located address and the
		// detail's name and address into one map for result code 2.
		case R.id.hospital_out_nagate: {// 院外导航
			params.put("Shop_Lng", longitude);
			params.put("Shop_Lat", latitude);
			params.put("MapStart", address);// 定位现在的位置
			params.put("MapEndName", detail.getNAME());// 终点的名字
			params.put("MapEndAdress", detail.getADDRESS());// 终点的详细地址
			callback.onPageResult(2, params);
			break;
		}
		case R.id.hospital_in_nagate:
			Bundle bundle1 = new Bundle();
			bundle1.putString("title", "院内导航");
			bundle1.putString("url", detail.getHN());
			callback.onPageResult(6,
					bundle1);
			break;
		case R.id.outpatient:
			Bundle bundle2 = new Bundle();
			bundle2.putString("title", "门诊就医流程");
			bundle2.putString("url", detail.getMT_PROCESS());
			callback.onPageResult(6,
					bundle2);
			break;
		case R.id.leave_hos:
			Bundle bundle3 = new Bundle();
			bundle3.putString("title", "出入院流程");
			bundle3.putString("url", detail.getA_PROCESS());
			callback.onPageResult(6,
					bundle3);
			break;
		case R.id.drug_out:
			Bundle bundle4 = new Bundle();
			bundle4.putString("title", "退药流程");
			bundle4.putString("url", detail.getW_PROCESS());
			callback.onPageResult(6,
					bundle4);
			break;
		default:
			break;
		}

	}

}
