/*
 * Builds a feedback form page. initViews inflates the layout, and initData then looks up the title
 * buttons, the submit button and the input field, registering this view as their click listener.
 * onClick turns every click into a callback result. The two title buttons report codes 3 and 4
 * with no data. Submit checks the text and reports either code 2 with an error message or code 1
 * with a FeedbackRequest.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.FeedbackRequest;

public class FeedbackView extends BaseFrameView implements View.OnClickListener{
	private EditText feedbackInput;

	public FeedbackView(Context context, BaseFrameParams frameParams) {
		super(context, frameParams);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_notice, null);
	}

	@Override
	protected void initData() {
		initButtons();
		bindFeedbackInput();
	}

	private void bindFeedbackInput() {
		feedbackInput = (EditText) view
				.findViewById(R.id.feedback_content);
	}
	
	/**
	 * Requires initData to have run, because feedbackInput is only assigned there.
	 */
	public void clearFeedback(){
		feedbackInput.setText("");
	}

	private void initButtons() {
		TextView title = (TextView) view
				.findViewById(R.id.jkx_title_center);
		title.setText(R.string.jkx_notice);
		Button btn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setOnClickListener(this);
		btn = (Button) view.findViewById(R.id.jkx_title_right_btn);
		btn.setVisibility(View.VISIBLE);
		btn.setText("我的意见");
		btn.setOnClickListener(this);
		btn = (Button) view
				.findViewById(R.id.jkx_btn_submit);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_right_btn:
			callback.onPageResult(4, null);
			break;
		case R.id.jkx_title_left_btn:
			callback.onPageResult(3, null);
			break;
		case R.id.jkx_btn_submit:
			if (feedbackInput != null) {
				String content=feedbackInput.getText().toString();
				// The length is measured on the trimmed text, so 10 characters padded with 15
				// spaces still fails. The request itself keeps the untrimmed content, spaces
				// included.
				if (content == null || content.trim().length() < 20) {
					callback.onPageResult(2, "反馈内容字符数不能小于20!");
					break;
				}
				FeedbackRequest rBx = new FeedbackRequest();
				rBx.setContent(content);
				callback.onPageResult(1, rBx);
			}
			break;
		default:
			break;
		}
		
	}

}
