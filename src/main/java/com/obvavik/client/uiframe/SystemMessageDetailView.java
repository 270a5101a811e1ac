/*
 * Shows one system message: a category heading from its type code, a formatted creation time and
 * the text. setupViews must run, through initData, before showMessage, because it assigns the
 * three text fields showMessage writes to. The back button reports code 1 with no payload.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.rsp.obj.JkxSystemMessageResponse;
import com.obvavik.client.tool.DateUtils2;

public class SystemMessageDetailView extends BaseFrameView implements View.OnClickListener {

	private TextView titleText;
	private TextView timeText;
	private TextView contentText;

	public SystemMessageDetailView(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_system_details,
				null);
	}

	@Override
	protected void initData() {
		setupViews();
	}

	public void setupViews() {
		((TextView) view.findViewById(R.id.jkx_title_center))
				.setText("消息详情");

		// The back button is forced visible here, whatever the layout sets.
		Button btnReturn = (Button) view.findViewById(R.id.jkx_title_left_btn);

		btnReturn.setVisibility(View.VISIBLE);
		btnReturn.setOnClickListener(this);

		titleText = (TextView) view.findViewById(R.id.sys_title);
		timeText = (TextView) view.findViewById(R.id.sys_time);
		contentText = (TextView) view.findViewById(R.id.sys_content);

	}

	public void showMessage(JkxSystemMessageResponse response) {

		// parseInt throws on a null or non-numeric type. Codes 1 to 8 each get a heading, and any
		// other number falls back to the same heading as code 5.
		switch (Integer.parseInt(response.getMSG_TYPE())) {
		case 1:
			titleText.setText("新闻资讯");
			break;
		case 2:
			titleText.setText("健康档案");
			break;
		case 3:
			titleText.setText("交流");
			break;
		case 4:
			titleText.setText("预约信息");
			break;
		case 5:
			titleText.setText("系统消息");
			break;
		case 6:
			titleText.setText("图文消息");
			break;
		case 7:
			titleText.setText("评价提醒");
			break;
		case 8:
			titleText.setText("就诊提醒");
			break;
		default:
			titleText.setText("系统消息");
		}

		// MSG_CTIME must be numeric text; it is parsed to a long before DateUtils2 formats it.
		timeText.setText(DateUtils2.formatTime(Long.valueOf(response
				.getMSG_CTIME())));
		contentText.setText(response.getMSG_TEXT());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		}
	}
}
