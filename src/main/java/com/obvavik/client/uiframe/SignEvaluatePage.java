/*
 * Collects a star score and a text review of a doctor and passes them to the host through callback
 * code 2, or reports a message through code 3. Before any commit, setExtras(Bundle) must supply
 * RECORD_ID, DOCTOR_ID and RECORD_TYPE, and setExtras(AreaInfo) must supply a location, because
 * buildRequest reads both. The request object is reused across commits, and getRequest returns
 * that same object.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.AreaInfo;
import com.obvavik.client.request.obj.DoctorInfo;

import java.util.Calendar;

public class SignEvaluatePage extends BaseFrameView implements View.OnClickListener {
	private Button commitButton;
	private EditText contentEdit;

	private DoctorInfo evaluateRequest = new DoctorInfo();
	private RatingBar ratingBar;

	public SignEvaluatePage(Context cx, PageCallback callback) {
		super(cx, callback);
	}

	@Override
	protected void initViews() {// 覆盖
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_evaluate_view, null);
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
		((TextView) view.findViewById(R.id.jkx_title_center)).setText("评价医生");
	}

	private void findViews() {
		commitButton = (Button) view.findViewById(R.id.bt_commit);
		ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
		contentEdit = (EditText) view.findViewById(R.id.et_content);
	}

	private void bindListeners() {
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.bt_commit:
			// The rating is truncated, so 3.5 stars sends 3 and 0.5 stars counts as no score.
			int score = (int) ratingBar.getRating();
			if (score == 0) {
				callback.onPageResult(3, "您未选择评分！");
				break;
			}
			long currentTime = Calendar.getInstance().getTimeInMillis();
			// A commit less than MIN_CLICK_INTERVAL milliseconds after the last accepted one is
			// refused. The time is recorded before the content check, so an empty-content attempt
			// also starts the window.
			if (currentTime - lastClickTime > MIN_CLICK_INTERVAL) {
				lastClickTime = currentTime;
				DoctorInfo info = buildRequest();
				// Overwrites the location that buildRequest took from locationData with the
				// latitude and longitude values, as text.
				info.setLATITUDE(latitude+"");
				info.setLONGITUDE(longitude+"");
				if (info.getContent() != null && info.getContent().trim().length() >= 1) {
					callback.onPageResult(2, info);
				} else {
					callback.onPageResult(3, "评论内容不能为空，请填写相关评论内容");
				}
			} else {
				callback.onPageResult(3, "点击提交按钮过快!");
			}
			break;
		default:
			break;
		}
	}

	public static final int MIN_CLICK_INTERVAL = 1000;
	private long lastClickTime = 0;
	private AreaInfo locationData;
	private Bundle extras;

	public void setExtras(AreaInfo locationData) {
		this.locationData = locationData;
	}

	/**
	 * Fills the shared evaluateRequest in place; if extras or locationData has not been set, this
	 * throws NullPointerException.
	 */
	private DoctorInfo buildRequest() {
		int score = (int) ratingBar.getRating();
		evaluateRequest.setRecordId(extras.getString("RECORD_ID"));
		evaluateRequest.setDoctorId(extras.getString("DOCTOR_ID"));
		evaluateRequest.setContent(contentEdit.getText().toString());
		evaluateRequest.setScore(Integer.toString(score));
		evaluateRequest.setLONGITUDE(Double.toString(locationData.getLongitude()));
		evaluateRequest.setLATITUDE(Double.toString(locationData.getLatitude()));
		evaluateRequest.setRecordType(extras.getString("RECORD_TYPE"));
		return evaluateRequest;
	}

	public DoctorInfo getRequest() {
		return evaluateRequest;
	}

	public void setExtras(Bundle extras) {
		this.extras = extras;
	}
}
