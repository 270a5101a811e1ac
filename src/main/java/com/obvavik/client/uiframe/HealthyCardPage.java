/*
 * Shows the resident health card screen. showCardInfo takes a card response, copies its non-empty
 * name and SF code into the app's shared UserInfo, and switches between a no-card layout and a
 * card layout showing a QR code. Clicks become result codes for the hosting frame through
 * callback.onPageResult, and four entries only show the feature_builds toast. onCardStatus either
 * opens a dialog offering to open a card or reports result code 2. Confirming that dialog reports
 * code 3 with the stored response.
 */
package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.rsp.obj.JkxHealthyCardResponse;
import com.obvavik.client.tool.QrCodeUtil;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;
import com.obvavik.client.view.CustomAlertDialog;

public class HealthyCardPage extends BaseFrameView implements View.OnClickListener {

	private RelativeLayout haveCardLayout;
	private RelativeLayout noCardLayout;
	private ImageView qrCodeView;
	
	/**
	 * Last response given to showCardInfo; HealthyCardDialogListener sends it on confirm, so it is
	 * null if no card info arrived first.
	 */
	JkxHealthyCardResponse cardResponse;
	
	public HealthyCardPage(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_healthy_card_view, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		bindViews();
	}
	
	private void bindViews() {
		// Every lookup goes through view, so this must run after initViews has inflated the
		// layout.
		noCardLayout = (RelativeLayout) view.findViewById(R.id.rl_no_card);
		haveCardLayout = (RelativeLayout) view.findViewById(R.id.rl_have_card);
		qrCodeView = (ImageView) view.findViewById(R.id.iv_QR_code);
		ImageView openNow = (ImageView) view .findViewById(R.id.iv_immediately_opened);
		openNow.setOnClickListener(this);
		TextView paymentBtn = (TextView) view.findViewById(R.id.tv_payment);
		paymentBtn.setOnClickListener(this);
		TextView moreBtn = (TextView) view.findViewById(R.id.tv_more);
		moreBtn.setOnClickListener(this);
		LinearLayout prepaidRefill = (LinearLayout) view.findViewById(R.id.ll_prepaid_refill);
		prepaidRefill.setOnClickListener(this);
		LinearLayout financial = (LinearLayout) view .findViewById(R.id.ll_financial_service);
		financial.setOnClickListener(this);
		LinearLayout discountStores = (LinearLayout) view.findViewById(R.id.ll_discount_stores);
		discountStores.setOnClickListener(this);
	}

	private void initTitleBar() {
		Button titleLeftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		titleLeftBtn.setVisibility(View.VISIBLE);
		titleLeftBtn.setOnClickListener(this);
		TextView titleCenter = (TextView) view.findViewById(R.id.jkx_title_center);
		titleCenter.setText(R.string.resident_health_card);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.iv_immediately_opened:
			// Code 3 is sent here with no bundle, unlike the dialog confirm, which uses the same
			// code with the card response.
			Bundle bundle = null;
			callback.onPageResult(3, bundle);
			break;
		case R.id.tv_more:
			ToastUtil.show(context, context.getResources().getString(R.string.feature_builds), Toast.LENGTH_SHORT);
			break;
		case R.id.ll_prepaid_refill:
			ToastUtil.show(context, context.getResources().getString(R.string.feature_builds), Toast.LENGTH_SHORT);
			break;
		case R.id.ll_financial_service:
			ToastUtil.show(context, context.getResources().getString(R.string.feature_builds), Toast.LENGTH_SHORT);
			break;
		case R.id.ll_discount_stores:
			ToastUtil.show(context, context.getResources().getString(R.string.feature_builds), Toast.LENGTH_SHORT);
			break;

		default:
			break;
		}
	}

	public void bindHandler(Handler handler) {
		// Binds the back button, while BluetoothHeartCheckPage binds the title text instead.
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_left_btn), handler);
	}

	public void navigateBack() {
		callback.onPageResult(4, null);
	}

	public void showCardInfo(JkxHealthyCardResponse response) {
		cardResponse = response;
		// Requires context to be an Activity whose Application is a JkxApp; otherwise the casts
		// throw ClassCastException.
		JkxApp app = (JkxApp) JkxApp.class.cast(((Activity) context).getApplication());
		UserInfo userInfo = app.getDataStore();
		// Null or empty fields leave the stored values as they were, so a partial response does
		// not blank a known name or SF code.
		if (!TextUtils.isEmpty(response.getNAME())) {
			userInfo.name = response.getNAME();
		}
		if (!TextUtils.isEmpty(response.getSFCODE())) {
			userInfo.sfCard = response.getSFCODE();
		}
		// Only the exact string "0" selects the no-card layout; any other value, null included,
		// shows the card and its QR code.
		if ("0".equals(response.getIS_EXIST())) {
			haveCardLayout.setVisibility(View.GONE);
			noCardLayout.setVisibility(View.VISIBLE);
		} else {
			noCardLayout.setVisibility(View.GONE);
			haveCardLayout.setVisibility(View.VISIBLE);
			Bitmap icon_Bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_jmjk_ewm); 
			// The QR code is built from QR_CODE_STR at size 400, with the bundled icon passed in.
			qrCodeView.setImageBitmap(QrCodeUtil.createQrCode(response.getQR_CODE_STR(), 400, icon_Bit));
		}
	}

	public void onCardStatus(String isExist) {
		// The same "0" rule as showCardInfo: "0" asks the user to open a card, and anything else,
		// null included, reports code 2.
		if ("0".equals(isExist)) {
			showOpenCardDialog();
		} else {
			callback.onPageResult(2, null);
		}
	}

	public void showOpenCardDialog() {
		// Dialog id 1 with two buttons; the listener reports code 3 on confirm and ignores cancel.
		CustomAlertDialog.show(context, 1, "您还没有开通健康宝?",
				"系统提示", new String[]{"现在开通", "暂不开通"},
				new HealthyCardDialogListener(this));
	}

}
