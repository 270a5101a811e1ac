/*
 * Shows one appointment order and the actions its state allows. showOrderDetail stores the order,
 * lets updateStatus pick a status panel, and fills the text fields. The click handlers then read
 * that stored order, so it must be shown before any order action is tapped. Every action goes to
 * the host through the page callback: 1 or 7 for back, 2 to cancel, 3 to book again, 4 for a
 * cancel reason, 5 for the map, and 6 to evaluate. initData also starts a location client whose
 * listener is given this view.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvavik.client.R;
import com.obvavik.client.request.obj.CancelOrderRequest;
import com.obvavik.client.request.obj.CancelReasonRequest;
import com.obvavik.client.rsp.obj.JkxGetOrderDetailResponse;
import com.obvavik.client.tool.HighlightTextBuilder;
import com.obvavik.client.tool.PrivacyUtils;
import com.obvavik.client.tool.ViewUtils;

import java.util.HashMap;

public class OrderDetailView extends BaseFrameView implements View.OnClickListener {
	private TextView numberText,hospitalNameText,departNameText,doctorNameText,
	                 timeText,priceText,jiuzhenNameText,sfCodeText,mobileText;
	private LinearLayout successLayout;
	private RelativeLayout cancelLayout,pingjiaLayout,noJiuzhenLayout,
						   alreadyPingjiaLayout,stopJiuzhenLayout;
	private Button cancelButton; 
	private ScrollView scrollView;
	private JkxGetOrderDetailResponse orderDetail;
	private boolean fromPatientVisit;
	
	/**位置定位**/
	String currentAddress;
	/**
	 * Created on the first startPageLocation and kept, so later calls reuse the same client and
	 * its registered listener.
	 */
	LocationClient locationClient;
	HashMap<String, String> mapParams;
	
	public OrderDetailView(Context context,PageCallback cb) {
		super(context, cb);
	}

	@Override
	protected void initViews() {
		view=LayoutInflater.from(context).inflate(R.layout.jkx_make_order_detail, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
		bindViews();
		// Created before startPageLocation because OrderLocationListener writes "mCity" into this map
		// when the first fix arrives.
		mapParams=new HashMap<String, String>();
		startPageLocation();
	}

	public void bindTitleHandler(Handler handler) {
		// Binds the handler to the centre title, not to the back button.
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}
	
	private void bindViews() {
		numberText=(TextView)view.findViewById(R.id.get_number);//就诊编号
		hospitalNameText=(TextView)view.findViewById(R.id.hospital_name);//医院名字
		departNameText=(TextView)view.findViewById(R.id.depart_name);//部门名字
		doctorNameText=(TextView)view.findViewById(R.id.doctor_name);//医生名字
		timeText=(TextView)view.findViewById(R.id.time);//就医时间
		priceText=(TextView)view.findViewById(R.id.guahao_price);//就医价格
		jiuzhenNameText=(TextView)view.findViewById(R.id.jiuzhen_name);//就诊人姓名
		sfCodeText=(TextView)view.findViewById(R.id.sfCODE);//就诊人身份证
		mobileText=(TextView)view.findViewById(R.id.mobile);//就诊人电话
		
		scrollView=(ScrollView)view.findViewById(R.id.scrollview);
		
		successLayout=(LinearLayout)view.findViewById(R.id.yuyue_success);//预约成功
		cancelLayout=(RelativeLayout)view.findViewById(R.id.yuyue_cancel);//已取消预约
		pingjiaLayout=(RelativeLayout)view.findViewById(R.id.yuyue_pingjia);//评价
		noJiuzhenLayout=(RelativeLayout)view.findViewById(R.id.no_jiuzhen);//未就诊
		alreadyPingjiaLayout=(RelativeLayout)view.findViewById(R.id.already_pingjia);//已评价
		stopJiuzhenLayout=(RelativeLayout)view.findViewById(R.id.stop_jiuzhen);//停诊
		
		// The evaluate icon is looked up inside its own panel, whose visibility updateStatus
		// controls.
		ImageView pingJiaBtn=(ImageView)pingjiaLayout.findViewById(R.id.pingjia);
		pingJiaBtn.setOnClickListener(this);
		
		cancelButton=(Button)view.findViewById(R.id.cancel_yuyue);//取消预约
		cancelButton.setOnClickListener(this);
		
		TextView searchMap=(TextView)view.findViewById(R.id.look_map);//查看地图
		searchMap.setOnClickListener(this);
		
		/**标识1**/
		TextView tip1=(TextView)view.findViewById(R.id.tip1);
		// Each tip passes its full text, a substring of that text and highlight_color to
		// HighlightTextBuilder, and the TextView shows the builder's result.
		HighlightTextBuilder hBuilder1=new HighlightTextBuilder(context, 
				"1.预约成功后,请您在就诊当天的指定时间段前，凭就诊人得身份证原件到医院指定地点取号,逾期作废" , "逾期作废", R.color.highlight_color);
		tip1.setText(hBuilder1.highlight().getText());
		
		/**标识2**/
		TextView tip2=(TextView)view.findViewById(R.id.tip2);
		HighlightTextBuilder hBuilder2=new HighlightTextBuilder(context, 
				"2.如果您在就诊当天不能前往医院取号就诊，请在就诊日的前一天下午4：00前申请退号" , "申请退号", R.color.highlight_color);
		tip2.setText(hBuilder2.highlight().getText());
	}
	
	//不同订单的不同的整体的样式
	public void updateStatus(JkxGetOrderDetailResponse orderDetail) {
		
		// The panel is chosen from ORDER_STATUS and ORDER_FLOW. Every branch scrolls to the top
		// and leaves exactly one panel visible, with the cancel button shown only alongside the
		// success panel. Any pair not matched below, such as status "1" with flow "6" or a null
		// status, falls to the stop panel.
		if("0".equals(orderDetail.getORDER_STATUS())){//预约取消状态
			scrollView.scrollTo(0, 0);
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.VISIBLE);
			pingjiaLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);//取消预约
			stopJiuzhenLayout.setVisibility(View.GONE);
			alreadyPingjiaLayout.setVisibility(View.GONE);//已评价
			noJiuzhenLayout.setVisibility(View.GONE);//未就诊
			
			// The book-again icon gets its listener only once a cancelled order is shown, because
			// it is looked up inside the cancelled panel.
			ImageView again=(ImageView)cancelLayout.findViewById(R.id.yueyue_again);
			again.setOnClickListener(this);
			
		} else if("1".equals(orderDetail.getORDER_STATUS()) && "3".equals(orderDetail.getORDER_FLOW())){//1.成功 3.待就医 
			scrollView.scrollTo(0, 0);
			successLayout.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.GONE);
			pingjiaLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.VISIBLE);//取消预约
			stopJiuzhenLayout.setVisibility(View.GONE);
			alreadyPingjiaLayout.setVisibility(View.GONE);//已评价
			noJiuzhenLayout.setVisibility(View.GONE);//未就诊
		} else if("1".equals(orderDetail.getORDER_STATUS()) && ("4".equals(orderDetail.getORDER_FLOW()) 
				|| "9".equals(orderDetail.getORDER_FLOW()))){//1.成功 4/9.可评价
			scrollView.scrollTo(0, 0);
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			pingjiaLayout.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.GONE);//取消预约
			stopJiuzhenLayout.setVisibility(View.GONE);
			alreadyPingjiaLayout.setVisibility(View.GONE);//已评价
			noJiuzhenLayout.setVisibility(View.GONE);//未就诊
		}else if("1".equals(orderDetail.getORDER_STATUS()) && "7".equals(orderDetail.getORDER_FLOW())){//1.成功 7.未就诊
			scrollView.scrollTo(0, 0);
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			pingjiaLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);//取消预约
			stopJiuzhenLayout.setVisibility(View.GONE);
			alreadyPingjiaLayout.setVisibility(View.GONE);//已评价
			noJiuzhenLayout.setVisibility(View.VISIBLE);//未就诊
		}else if("1".equals(orderDetail.getORDER_STATUS()) && "5".equals(orderDetail.getORDER_FLOW())){//1.成功 5.已评价
			scrollView.scrollTo(0, 0);
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			pingjiaLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);//取消预约
			stopJiuzhenLayout.setVisibility(View.GONE);
			alreadyPingjiaLayout.setVisibility(View.VISIBLE);//已评价
			noJiuzhenLayout.setVisibility(View.GONE);//未就诊
		}else{
			scrollView.scrollTo(0, 0);
			successLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			pingjiaLayout.setVisibility(View.GONE);
			cancelButton.setVisibility(View.GONE);//取消预约
			stopJiuzhenLayout.setVisibility(View.VISIBLE);//停诊
			alreadyPingjiaLayout.setVisibility(View.GONE);//已评价
			noJiuzhenLayout.setVisibility(View.GONE);//未就诊
		}	
	}
	
	/***
	 * 位置定位详细信息
	 */
	private void startPageLocation() {
		// The client is built and configured only once; later calls just start it again.
		if(locationClient==null){
			locationClient = new LocationClient(context.getApplicationContext());
		    locationClient.registerLocationListener(new OrderLocationListener(this));
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 打开gps
			
			/***
			 * bd09ll：百度经纬度坐标
			 * bd09：百度墨卡托坐标
			 * gcj02：国测局加密经纬度坐标
			 */
			option.setCoorType("bd09ll"); // 设置坐标类型
			// A 1000 ms scan span makes the client repeat fixes about once a second rather than
			// locate only once.
			option.setScanSpan(1000);
			option.setAddrType("all"); // 返回地址信息
			locationClient.setLocOption(option);
			locationClient.start();
		}else{
			locationClient.start();
		}
	}
	
	
	public void setPatientVisit(String fromPatientVisit) {
		// Only the exact string "patient_visit" sets the flag; null or any other value clears it.
		if (fromPatientVisit != null && "patient_visit".equals(fromPatientVisit)) {
			this.fromPatientVisit = true;
		} else {
			this.fromPatientVisit = false;
		}
	}

	public void sendCancelReason(String reason) {
		// Sends only the reason text with code 4; no order id is attached here.
		CancelReasonRequest cancelReasonRequest = new CancelReasonRequest();
		cancelReasonRequest.setReason(reason);
		callback.onPageResult(4, cancelReasonRequest);
	}

	public void showOrderDetail(JkxGetOrderDetailResponse orderDetail) {
		this.orderDetail=orderDetail;
		updateStatus(this.orderDetail);
		
		numberText.setText(orderDetail.getVISIT_TIME());
		hospitalNameText.setText(orderDetail.getHOS_NAME());
		departNameText.setText(orderDetail.getDEPT_NAME());
		doctorNameText.setText(orderDetail.getPRODUCT_NAME());
		
		// Keeps IN_ETIME from its twelfth character on, so a 16-character value leaves its last 5
		// and the row shows the full start value, a dash and the end's tail. A null value, or one
		// shorter than 11 characters, throws.
		String endTime=orderDetail.getIN_ETIME().substring(11, orderDetail.getIN_ETIME().length());
		timeText.setText(orderDetail.getIN_STIME()+"-"+endTime);
		priceText.setText(orderDetail.getPRODUCT_PRICE()); 
		jiuzhenNameText.setText(orderDetail.getRECEIVE_NAME());
		// The ID number and the mobile number are passed through PrivacyUtils before display
		// rather than set as received.
		sfCodeText.setText(PrivacyUtils.maskIdCard(orderDetail.getRECEIVE_SFCODE()));
		mobileText.setText(PrivacyUtils.maskMobile(orderDetail.getRECEIVE_MOBILE()));
	}

	private void setupTitleBar() {
		Button back=(Button)view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setBackgroundResource(R.drawable.bt_back);
		back.setOnClickListener(this);
		
		TextView title=(TextView)view.findViewById(R.id.jkx_title_center);
		title.setText("订单详情");
	}
	
	public void goBack() {
		// Sends code 7 if setPatientVisit was given "patient_visit", otherwise code 1.
		if (fromPatientVisit) {
			callback.onPageResult(7, null);
		} else {
			callback.onPageResult(1, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			goBack();
			break;
		case R.id.look_map:
			
			// mapParams is the single map built in initData, so besides the hospital's coordinates
			// and name it carries whatever the location listener has stored. currentAddress is
			// null until something assigns it, and the hospital name fills both the end name and
			// the end address.
			mapParams.put("Shop_Lng", orderDetail.getHOS_LONGITUDE());
			mapParams.put("Shop_Lat", orderDetail.getHOS_LATITUDE());
			mapParams.put("MapStart", currentAddress);
			mapParams.put("MapEndName",orderDetail.getHOS_NAME());
			mapParams.put("MapEndAdress", orderDetail.getHOS_NAME());
			callback.onPageResult(5, mapParams);
			break;
		case R.id.pingjia:
			callback.onPageResult(6, orderDetail);
			break;
		case R.id.yueyue_again:
			callback.onPageResult(3, null);
			break;
		case R.id.cancel_yuyue:
			// Cancelling needs only the order id and the hospital id from the stored order; the
			// host receives the request with code 2.
			CancelOrderRequest cancelOrderRequest = new CancelOrderRequest();
			cancelOrderRequest.setOrderId(orderDetail.getORDER_ID());
			cancelOrderRequest.setHosId(orderDetail.getHOS_ID());
			callback.onPageResult(2, cancelOrderRequest);
			break;
		default:
			break;
		}		
	}
}
