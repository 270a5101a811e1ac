package com.obvavik.client.uiframe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.JkxApp;
import com.obvavik.client.R;
import com.obvavik.client.UserInfo;
import com.obvavik.client.request.obj.DaySleepRequest;
import com.obvavik.client.rsp.obj.JkxSignFriendsResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 健康日记 (page 210): today's diary entries of one member. Codes: 1 back, 2 ask for today's
 * sleep record, 3 sport (page 213), 4 diet (215), 5 mood (212), 6 switch member (176), 7 record
 * sleep (211). The pages get the member under "member_id".
 */
public class DiaryRecordView extends BaseFrameView implements View.OnClickListener {

	private String memberId;
	private String sfCode;
	private TextView titleCenter;
	/** Set in initData, which the constructor runs before any field initializer. */
	private String today;

	public DiaryRecordView(Context context, PageCallback callback) {
		super(context, callback);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_diary_record_view, null);
	}

	/**
	 * The title shows the signed-in user until another member is chosen.
	 */
	@Override
	protected void initData() {
		Button back = (Button) view.findViewById(R.id.jkx_title_left_btn);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		TextView change = (TextView) view.findViewById(R.id.jkx_title_right);
		change.setVisibility(View.VISIBLE);
		change.setText("切换");
		change.setOnClickListener(this);
		UserInfo info = ((JkxApp) ((Activity) context).getApplication()).getDataStore();
		titleCenter = (TextView) view.findViewById(R.id.jkx_title_center);
		titleCenter.setText(info.name);
		sfCode = info.sfCard;
		today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		((TextView) view.findViewById(R.id.diary_date)).setText(today);

		((TextView) view.findViewById(R.id.diary_sport)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.diary_diet)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.diary_mood)).setOnClickListener(this);
		((TextView) view.findViewById(R.id.diary_sleep)).setOnClickListener(this);
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberId() {
		return memberId;
	}

	/**
	 * The member chosen on page 176. A null member is ignored.
	 */
	public void bindSignFriends(JkxSignFriendsResponse member, String type) {
		if (member != null) {
			memberId = member.getID();
			sfCode = member.getSFCODE();
			titleCenter.setText(member.getMEMBER_NAME());
		}
	}

	/**
	 * Opens the sleep page to record tonight's sleep of the member, when none is recorded for today.
	 */
	public void openMemberDetail() {
		Bundle bundle = memberBundle();
		bundle.putString("day_type", "1");
		bundle.putString("recode_date", today);
		callback.onPageResult(7, bundle);
	}

	private Bundle memberBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("member_id", memberId);
		return bundle;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_right:
			Bundle bundle = new Bundle();
			bundle.putString("SFCODE", sfCode);
			callback.onPageResult(6, bundle);
			break;
		case R.id.diary_sport:
			callback.onPageResult(3, memberBundle());
			break;
		case R.id.diary_diet:
			callback.onPageResult(4, memberBundle());
			break;
		case R.id.diary_mood:
			callback.onPageResult(5, memberBundle());
			break;
		case R.id.diary_sleep:
			// 382 answers whether today's sleep is recorded: the record opens, else openMemberDetail.
			DaySleepRequest request = new DaySleepRequest();
			request.setMemberId(memberId);
			request.setDate(today);
			callback.onPageResult(2, request);
			break;
		default:
			break;
		}
	}
}
