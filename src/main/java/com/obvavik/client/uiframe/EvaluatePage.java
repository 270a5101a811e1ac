/*
 * Collects a star rating and written text about one doctor and passes it to the host through
 * PageCallback. Code 1 means back, code 2 carries the filled JkxEvaluateRequest, and code 3
 * carries an error message string. Taps on submit are throttled against clickInterval, and blank
 * text is rejected before anything is sent. setDoctorId has to run before a submit, because
 * buildRequest copies doctorId into the request.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.JkxEvaluateRequest;

import java.util.Calendar;

/**
 * 医生评价界面
 */
public class EvaluatePage extends BaseFrameView implements View.OnClickListener {

	/**
	 * Minimum gap in milliseconds between two accepted submit taps.
	 */
	public static final int clickInterval = 1000;
	/**
	 * Filled in place by buildRequest and returned by getRequest, so both always refer to the same
	 * object.
	 */
	private JkxEvaluateRequest request = new JkxEvaluateRequest();

	private String doctorId;
	private Button commitButton;
	private RatingBar ratingBar;
	private EditText contentEdit;
	private long lastClickTime = 0;

	public EvaluatePage(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_evaluate_view, null);
	}

	@Override
	protected void initData() {
		initTitleBar();
		bindViews();
		bindListeners();
	}

	private void initTitleBar() {
		// 返回按钮
		Button leftButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setOnClickListener(this);
		// 标题
		TextView titleTextView = (TextView) view.findViewById(R.id.jkx_title_center);
		titleTextView.setText("发表评价");
	}

	private void bindViews() {
		commitButton = (Button) view.findViewById(R.id.bt_commit);
		ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
		contentEdit = (EditText) view.findViewById(R.id.et_content);
	}

	private void bindListeners() {
		commitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;

		case R.id.bt_commit:
			long currentClickTime = Calendar.getInstance().getTimeInMillis();
			// A tap 600 ms after the last accepted one reports "too fast". The time is stored
			// before the content check, so a rejected blank submit also starts a new 1000 ms
			// window.
			if (currentClickTime - lastClickTime > clickInterval) {
				lastClickTime = currentClickTime;
				JkxEvaluateRequest request = buildRequest();
				// Trimming makes text of only spaces count as empty.
				if (request.getCONTENT() == null || request.getCONTENT().trim().length() < 1) {
					String errorMessage = "评论内容不能为空，请填写相关评论内容";
					callback.onPageResult(3, errorMessage);
					break;
				}
				callback.onPageResult(2, request);
			} else {
				String errorMessage = "点击提交按钮过快!";
				callback.onPageResult(3, errorMessage);
			}

			break;
		}
	}

	private JkxEvaluateRequest buildRequest() {
		// The cast drops any half star, so a 3.5 rating is sent as "3".
		int score = (int) ratingBar.getRating();
		// 医生ID
		request.setDOCTOR_ID(doctorId);
		// 内容
		request.setCONTENT(contentEdit.getText().toString());
		// 评分
		request.setSCORE_ID(Integer.toString(score));
		return request;
	}

	public JkxEvaluateRequest getRequest() {
		return request;
	}

	public void setDoctorId(Object doctorId) {
		// Any argument that is not a String makes this cast throw ClassCastException.
		this.doctorId = (String) doctorId;
	}
}
