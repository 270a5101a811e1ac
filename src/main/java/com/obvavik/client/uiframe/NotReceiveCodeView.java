/*
 * Shows a static help page for users who did not receive a verification code. initData fills the
 * title bar and a formatted explanation, and only the back button produces a callback, code 1 with
 * no data.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;

public class NotReceiveCodeView extends BaseFrameView implements View.OnClickListener{
	public NotReceiveCodeView(Context context, BaseFrameParams frameParams) {
		super(context, frameParams);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context)
				.inflate(R.layout.jkx_not_receive_security_code, null);
		
	}

	@Override
	protected void initData() {
		initContent();
	}

	public void initContent(){
		Button backBtn = (Button) view
				.findViewById(R.id.jkx_title_left_btn);
		TextView mapTitle = (TextView) view
				.findViewById(R.id.jkx_title_center_map);
		TextView titleText = (TextView) view
				.findViewById(R.id.jkx_title_center);
		TextView textView = (TextView) view.findViewById(R.id.tv_code_desc);
		backBtn.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(this);
		// The title is also registered for clicks, but onClick has no case for it, so tapping the
		// title does nothing.
		titleText.setOnClickListener(this);
		titleText.setText("安徽医疗便民");
		
		// Html.fromHtml turns the font tags into styled spans, so one part of the sentence can be
		// coloured differently from the text around it.
		textView.setText(Html
				.fromHtml("<font color='0x666666'>正常情况下,您可以通过短信方式接收验证码,但由于某些原因(如:您的手机安装了短信拦截软件,您曾退订过某些短信通道等),导致无法正常接收到验证码短信时,您可以拨打</font><font color='0xFF0000'>12320</font><font color='0x666666'>卫生热线请求人工帮助,谢谢！</font>"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;

		default:
			break;
		}
	}

}
