/*
 * Shows the details of one device binding and lets the user cancel it. initData sets up the title
 * bar and then looks up the text views, so showBindInfo must only be called after that.
 * showBindInfo also keeps the response, and the cancel button puts its ID into a CancelBindRequest
 * sent with callback code 2. The back button reports code 1.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.CancelBindRequest;
import com.obvavik.client.rsp.obj.JkxQueryBindResponse;
import com.obvavik.client.tool.ViewUtils;

public class DeviceBindView extends BaseFrameView implements OnClickListener {

	private TextView nameText, sexText, ageText, sfCodeText, phoneText,
			receiverText, deviceCodeText, bindTimeText;
	
	private JkxQueryBindResponse bindInfo;

	public DeviceBindView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_cancel_bind_device, null);
	}

	public void bindTitleHandler(Handler handler) {
		ViewUtils.bindHandler(view.findViewById(R.id.jkx_title_center), handler);
	}

	private void findViews() {
		nameText = (TextView) view.findViewById(R.id.juminName);
		sexText = (TextView) view.findViewById(R.id.sex);
		ageText = (TextView) view.findViewById(R.id.age);
		sfCodeText = (TextView) view.findViewById(R.id.SFcode);
		phoneText = (TextView) view.findViewById(R.id.telephone);
		receiverText = (TextView) view.findViewById(R.id.ReceiveMan);
		deviceCodeText = (TextView) view.findViewById(R.id.DeviceCode);
		bindTimeText = (TextView) view.findViewById(R.id.BindTime);
	}

	/**
	 * Expects a non-null response. The response is stored so that a later cancel can build its
	 * request from it.
	 */
	public void showBindInfo(JkxQueryBindResponse response) {
		
		bindInfo = response;
		
		nameText.setText(response.getNAME());
		// SEX "1" shows the male label, any other non-null value shows the female label, and null
		// leaves the field blank. Age gets a year suffix only when it is present.
		if(response.getSEX() != null) {
			if(response.getSEX().equals("1")) {
				sexText.setText("男");
			} else {
				sexText.setText("女");
			}
		} else {
			sexText.setText("");
		}
		
		if(response.getAGE() != null) {
			ageText.setText(response.getAGE() + "岁");
		} else {
			ageText.setText("");
		}
		sfCodeText.setText(response.getSFCODE());
		phoneText.setText(response.getMOBILE());
		receiverText.setText(response.getRECEIVE_NAME());
		deviceCodeText.setText(response.getDEVICE_ID());
		bindTimeText.setText(response.getTIME());
	}

	/**
	 * Uses bindInfo without a null check, so the cancel button works only after showBindInfo has
	 * stored a response.
	 */
	public CancelBindRequest buildCancelRequest() {
		CancelBindRequest request = new CancelBindRequest();
		request.setId(bindInfo.getID());
		return request;
	}

	public void setupTitleBar() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("智慧绑定");
		
		Button cancelBind = (Button) view.findViewById(R.id.cancel_bind);
		cancelBind.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.cancel_bind:
			CancelBindRequest request = buildCancelRequest();
			callback.onPageResult(2, request);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initData() {

		setupTitleBar();
		findViews();
	}
}
