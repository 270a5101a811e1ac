/*
 * Shows the appointment confirmation page and builds the booking request from it. Setup reads the
 * chosen hospital, department and time slot from AppState.cache and the user's stored details,
 * fills the screen, and copies those values into orderRequest. setPhone and fillFromFriend can
 * then replace the patient fields, keeping orderRequest in step with the screen. Saving reads the
 * phone as last edited and starts a location request. OrderLocationListener then adds the
 * coordinates and hands orderRequest back through callback code 1.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.AppState;
import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.RequestRecordBy;
import com.obvavik.client.rsp.obj.JkxDepartmentResponse;
import com.obvavik.client.rsp.obj.JkxFriendsInfoResponse;
import com.obvavik.client.rsp.obj.JkxHyResponse;
import com.obvavik.client.rsp.obj.JkxSelectHospitalResponse;
import com.obvavik.client.tool.ViewUtils;

public class ConfirmOrderView extends BaseFrameView implements View.OnClickListener {

	/**
	 * Created by fillOrderInfo; it stays null if that method returns early, and
	 * OrderLocationListener reads it directly to add coordinates.
	 */
	RequestRecordBy orderRequest;
	private TextView nameText;
	private TextView idNumberText;
	private EditText phoneEdit;
	LocationClient orderLocationClient;
	
	/**
	 * Static, so every instance shares it: 1 makes fillOrderInfo read the slot cached under
	 * hy_select_time, and any other value reads hy_select.
	 */
	public static int mode = 0;
	
	public ConfirmOrderView(Context context, BaseFrameParams aParams) {
		super(context, aParams);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_confirm_order, null);
	}

	@Override
	protected void initData() {
		// fillOrderInfo runs before the listeners are bound because it binds phoneEdit and creates
		// orderRequest, which the save click uses.
		initTitleBar();
		fillOrderInfo();
		bindClickListeners();
	}
	
	private void bindClickListeners(){
		((ImageView)view.findViewById(R.id.image_add)).setOnClickListener(this);
		((ImageView)view.findViewById(R.id.image_contacts)).setOnClickListener(this);
		((TextView)view.findViewById(R.id.text_save)).setOnClickListener(this);
	}
	
	private void initTitleBar(){
		TextView title = (TextView)view.findViewById(R.id.jkx_title_center);
		title.setText(R.string.jkx_order_info);
		Button leftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
	}
	
	private void fillOrderInfo(){
		JkxSelectHospitalResponse hospital = (JkxSelectHospitalResponse) AppState.cache.get("hospital");
		
		JkxDepartmentResponse dep = (JkxDepartmentResponse) AppState.cache.get("department");
		
		JkxHyResponse resource;
		if(1 == mode)
			resource = (JkxHyResponse) AppState.cache.get("hy_select_time");
		else
			resource = (JkxHyResponse) AppState.cache.get("hy_select");
		// If any cached item is missing, the fields stay unfilled and orderRequest is never
		// created, so later calls rely on all three being present.
		if(hospital == null || dep == null || resource == null)
			return;
		
		TextView hospital_name = (TextView) view.findViewById(R.id.text_hospital);
		resource.getPRODUCT_PERIOD().trim();
		
		TextView dep_name = (TextView)view.findViewById(R.id.text_department);
		dep_name.setText("科室      " + dep.getPCATE_NAME());
		
		TextView doctor = (TextView)view.findViewById(R.id.text_doctor);
		doctor.setText("医生      " + resource.getPRODUCT_NAME());
		
		TextView doctor_desc = (TextView) view.findViewById(R.id.text_doctor_desc);
		doctor_desc.setText(Html.fromHtml("<font color='#3AA6D6'>擅长：</font><font color='#909090'>" + resource.getPRODUCT_DESC() + "</font>"));
		
		TextView cost = (TextView)view.findViewById(R.id.text_cost);
		cost.setText("挂号费：" + resource.getPRODUCT_PRICE() + "元");
		
		nameText = (TextView) view.findViewById(R.id.text_name);
		
		idNumberText = (TextView) view.findViewById(R.id.text_idNumber);
		
		phoneEdit = (EditText) view.findViewById(R.id.input_tell);
		
		// The stored name, ID number and phone fill the patient fields first, and are then read
		// back from the views below so the request matches the screen.
		UserInfo ui = ((JkxApp)((Activity)context).getApplication()).getDataStore();
		nameText.setText(ui.name);
		idNumberText.setText(ui.sfCard);
		phoneEdit.setText(ui.phoneNumber);
		
		TextView info = (TextView) view.findViewById(R.id.text_info);
		info.setText(Html.fromHtml("1.预约成功后，请您在就诊当天的指定时间段前，凭就诊人的身份证原件到医院指定地点取号，<font color='0xFF0000'>逾期作废</font>。<br/>" +
				"2.如果您在就诊当天不能前往医院取号就诊，请在就诊日的前一天下午16:00前<font color='0xFF0000'>申请退号</font>。"));
		
		orderRequest = new RequestRecordBy();
		
		orderRequest.setProductId(resource.getPRODUCT_ID());
		orderRequest.setProductName(resource.getPRODUCT_NAME());
		orderRequest.setProductPrice(resource.getPRODUCT_PRICE());
		orderRequest.setInCty(resource.getIN_CTY());
		orderRequest.setProductTime(resource.getPRODUCT_TIME());
		orderRequest.setProductPeriod(resource.getPRODUCT_PERIOD());
		
		orderRequest.setPcateId(dep.getPCATE_ID());
		orderRequest.setPcateName(dep.getPCATE_NAME());
		
		orderRequest.setPatientName(nameText.getText().toString());
		orderRequest.setIdNumber(idNumberText.getText().toString());
		orderRequest.setPhone(phoneEdit.getText().toString());
		
		orderRequest.setUserId(ui.residentId);
		orderRequest.setAreaCode(ui.areaCode);
		// The login name comes from the stored phone number, not the editable field, so editing
		// the field changes only the request's phone.
		orderRequest.setLoginName(ui.phoneNumber);
		orderRequest.setAreaName(ui.city);
		orderRequest.setRemark("");
		orderRequest.setNote("");
		orderRequest.setMemo("");
	}
	
	/**
	 * Acts only once fillOrderInfo has bound phoneEdit, and it also expects orderRequest to exist.
	 */
	public void setPhone(String phone){
		if(phoneEdit != null){
			phoneEdit.setText(phone);
			orderRequest.setPhone(phoneEdit.getText().toString());
		}
	}
	
	/**
	 * Replaces the patient with the given friend, both on screen and in orderRequest; a null
	 * friend changes nothing.
	 */
	public void fillFromFriend(JkxFriendsInfoResponse friend){
		if(friend != null){
			nameText.setText(friend.getmFriendName());
			idNumberText.setText(friend.getmFriendSfCode());
			String tel = friend.getmFriendMobile();
			// A missing or blank mobile, such as "  ", which trims to length 0, falls back to the
			// guardian's mobile.
			if(tel == null || tel.trim().length() < 1)
				tel = friend.getmGuardianMobile();
			phoneEdit.setText(tel);
			
			orderRequest.setBirthday(friend.getmFriendBirthDay());
			
			orderRequest.setPatientName(nameText.getText().toString());
			orderRequest.setIdNumber(idNumberText.getText().toString());
			orderRequest.setPhone(phoneEdit.getText().toString());
		}
	}
	
	private void startOrderLocation(){
		ViewUtils.showLoading(context);
		
		if(orderLocationClient != null)
			orderLocationClient.start();
		else{
			orderLocationClient = new LocationClient(context.getApplicationContext());
			orderLocationClient.registerLocationListener(new OrderLocationListener(this));
			
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);
			option.setCoorType("bd09ll");
			// Asks for a fix every 1000 ms; the listener stops the client on its first fix.
			option.setScanSpan(1000);
			option.setAddrType("all");
			
			orderLocationClient.setLocOption(option);
			orderLocationClient.start();
		}
	}
	
	public void stopLocation(){
		if(orderLocationClient != null){
			orderLocationClient.stop();
		}
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.jkx_title_left_btn:
			// Callback codes: 2 for back, 3 for the add button and 4 for the contacts button. Code
			// 1 is sent later by OrderLocationListener with the finished request.
			callback.onPageResult(2, null);
			break;
		case R.id.image_add:
			callback.onPageResult(3, null);
			break;
		case R.id.image_contacts:
			callback.onPageResult(4, null);
			break;
		case R.id.text_save:
			// The phone is re-read because the user may have edited it after the request was
			// filled. The request is delivered only after the location fix, and the loading shown
			// by startOrderLocation is dismissed by the listener.
			orderRequest.setPhone(phoneEdit.getText().toString());
			startOrderLocation();
			break;
		}
	}

}
