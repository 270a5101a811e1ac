/*
 * Edits one mood entry: a radio group picks the mood type, and the text box holds a per-type
 * default phrase followed by the user's own note. The save button turns the form into a
 * MoodRequest. Callers set the ids with setIds and, for an existing entry, call populate, which
 * switches the page from create mode to update mode. Results go out through the callback: 1 for
 * back, 2 to create, 5 to update, 4 to delete, and 3 with a member_id bundle from the right title
 * button or openMemberPage.
 */
package com.obvavik.client.uiframe;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.MoodRequest;
import com.obvavik.client.rsp.obj.JkxMoodResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ViewUtils;

import java.util.Date;

public class MoodEditPage extends BaseFrameView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	
	private RadioGroup radioGroup;
	private EditText contentEdit;
	private MoodRequest request;
	private String defaultMood;
	private String memberId;
	/**
	 * "1" means create a new record; populate sets "2" when the entry already exists, so that save
	 * sends an update instead.
	 */
	private String actionType = "1";
	private String recordId;
	private String remark;

	public MoodEditPage(Context context, BaseFrameParams params) {
		super(context, params);

	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_mood_view, null);
	}

	@Override
	protected void initData() {
		setupTitle();
		setupForm();
	}

	public void setupTitle() {
		Button leftBtn = (Button) view.findViewById(R.id.jkx_title_left_btn);
		leftBtn.setVisibility(View.VISIBLE);
		leftBtn.setOnClickListener(this);
		TextView tv = (TextView) view.findViewById(R.id.jkx_title_center);
		tv.setText("情绪");
		Button rightBtn = (Button) view.findViewById(R.id.jkx_title_right_btn);
		rightBtn.setBackgroundResource(R.drawable.sport_details_write_button);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
	}

	private void setupForm() {
		request = new MoodRequest();
		contentEdit = (EditText) view.findViewById(R.id.et_mood);
		radioGroup = (RadioGroup) view.findViewById(R.id.group);
		radioGroup.setOnCheckedChangeListener(this);
		// defaultMood must be set before check, because check fires onCheckedChanged, which strips
		// the current phrase from the text; contentEdit and request must also exist by then, since
		// that handler writes to both.
		defaultMood = "心情超级棒耶~";
		radioGroup.check(R.id.one);
		
		Button saveBtn = (Button) view.findViewById(R.id.bt_save);
		saveBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_right_btn:
			
		    Bundle bundle = new Bundle();
			bundle.putString("member_id", memberId);
	         callback.onPageResult(3, bundle);
			break;
		case R.id.bt_save:
			request.setContent(contentEdit.getText().toString());

			// Create mode stamps today's date and the member id; update mode adds only the record
			// id, keeping the type and content already set on the shared request.
			if ("1".equals(actionType)) {
				request.setMemberId(memberId);
				request.setDate(DateUtils2.formatDate(new Date()));
				callback.onPageResult(2, request);
			} else {
				request.setId(recordId);
				callback.onPageResult(5, request);
			}
			break;

		default:
			break;
		}

	}

	public void bindHandler(Handler handler) {
		View tv = view.findViewById(R.id.jkx_title_center);
		ViewUtils.bindHandler(tv, handler);
	}
	

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Example: if the text is button one's phrase followed by "ok", the old phrase and
		// anything before it are cut, leaving "ok"; choosing button two then writes button two's
		// phrase followed by "ok". An empty box yields just the new phrase.
		if (TextUtils.isEmpty(contentEdit.getText().toString())) {
			remark = defaultMood;
		} else {
			remark = contentEdit.getText().toString();
		}
		// 去掉原有的心情前缀，只保留用户输入的内容
		if(remark.contains(defaultMood)) {
			int i = remark.indexOf(defaultMood) + defaultMood.length();
			remark = remark.substring(i);
		}
		
		// The buttons map to non-sequential type codes: one 1, two 5, three 4, four 2, five 3;
		// populate reverses this mapping.
		switch (checkedId) {
		case R.id.one:
			request.setType("1");
			defaultMood = "心情超级棒耶~";
			break;
		case R.id.two:
			request.setType("5");
			defaultMood = "心情美美哒~";
			break;
		case R.id.three:
			request.setType("4");
			defaultMood = "心情一般般啦~";
			break;
		case R.id.four:
			request.setType("2");
			defaultMood = "心情不爽哦~";
			break;
		case R.id.five:
			request.setType("3");
			defaultMood = "心情超级烂好嘛~";
			break;

		}
		
		contentEdit.setText(defaultMood + remark );
	}

	/**
	 * Builds a separate request holding only the member and record ids, so a delete carries none
	 * of the form's type or content.
	 */
	public void deleteRecord() {
		MoodRequest request = new MoodRequest();
		request.setMemberId(memberId);
		request.setId(recordId);
		callback.onPageResult(4, request);
	}

	public void populate(JkxMoodResponse mood) {
		// IS_EXIST "0" keeps create mode and leaves recordId as setIds left it.
		if ("0".equals(mood.getIS_EXIST())) {
			actionType = "1";
		} else {
			actionType = "2";
			recordId = mood.getID();
			// Checking a button runs onCheckedChanged, which sets the type and rewrites the text;
			// the stored content then replaces that text.
			switch (mood.getTYPE()) {
			case "1":
				radioGroup.check(R.id.one);
				break;
			case "2":
				radioGroup.check(R.id.four);
				break;
			case "3":
				radioGroup.check(R.id.five);
				break;

			case "4":
				radioGroup.check(R.id.three);
				break;

			case "5":
				radioGroup.check(R.id.two);
				break;
			}
			contentEdit.setText(mood.getCONTENT());
		}
	}

	public void setIds(String memberId, String recordId) {
		this.memberId = memberId;
		this.recordId = recordId;
	}
	
    public void openMemberPage() {
    	Bundle bundle = new Bundle();
		bundle.putString("member_id", memberId);
         callback.onPageResult(3, bundle);
    }

}
