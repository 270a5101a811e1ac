/*
 * Shows one blood pressure record in detail: patient data, readings, a status label, a
 * description, the record's doctor advice, and a list of advice entries, each with its own
 * evaluate button. setRecord stores the record and fills the views, so initData must have bound
 * them first. User actions go to the page callback as codes: 1 goes back, 2 deletes using a
 * request that carries the record id, 4 sends the record to a doctor and 5 adds another
 * measurement. Advice entries use code 3 through AdviceClickListener, which reads the
 * package-visible record field directly.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.BloodPressureDeleteRequest;
import com.obvavik.client.rsp.obj.DoctorAdviceResponse;
import com.obvavik.client.rsp.obj.JkxSignBloodPressureRecordsResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;
import com.obvavik.client.tool.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BloodPressureResultView extends BaseFrameView implements
		View.OnClickListener {

	private TextView tvName;
	private TextView tvSex;
	private TextView tvAge;

	private TextView tvHigh;
	private TextView tvLow;
	private TextView tvStatus;

	private TextView tvDesc;
	private TextView tvDoctorName;
	private TextView tvDoctorAdvice;

	private LinearLayout layoutDoctorAdvice;

	private Button btEvaluation;
	private Button btSendDoctor;
	private Button btContinueAdd;

	private TextView tvDate;
	private TextView tvTime;
	private TextView tvHeart;

	/**
	 * Null until setRecord runs; the click handlers and AdviceClickListener read it, so it must be
	 * set before any of them fire.
	 */
	JkxSignBloodPressureRecordsResponse record;

	public BloodPressureResultView(Context context, PageCallback params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(
				R.layout.jkx_sign_blood_pressure_result_view, null);
	}

	@Override
	protected void initData() {
		setUpTitleBar();
		bindViews();
	}

	private void setUpTitleBar() {
		Button leftBTN = (Button) view.findViewById(R.id.jkx_title_left_btn);

		TextView rightBTN = (TextView) view
				.findViewById(R.id.jkx_title_right_btn);

		leftBTN.setVisibility(View.VISIBLE);
		TextView title = (TextView) view.findViewById(R.id.jkx_title_center);
		title.setText("血压测量结果");

		rightBTN.setBackgroundResource(R.drawable.ease_mm_title_remove);
		rightBTN.setVisibility(View.VISIBLE);

		leftBTN.setOnClickListener(this);
		rightBTN.setOnClickListener(this);
	}

	private void bindViews() {
		tvName = (TextView) view.findViewById(R.id.tv_name);
		tvSex = (TextView) view.findViewById(R.id.tv_sex);
		tvAge = (TextView) view.findViewById(R.id.tv_age);
		tvHigh = (TextView) view.findViewById(R.id.tv_high);
		tvLow = (TextView) view.findViewById(R.id.tv_low);
		tvHeart = (TextView) view.findViewById(R.id.tv_heart);
		tvStatus = (TextView) view.findViewById(R.id.tv_status);
		tvDesc = (TextView) view.findViewById(R.id.tv_desc);
		btEvaluation = (Button) view.findViewById(R.id.bt_evaluation);
		btSendDoctor = (Button) view.findViewById(R.id.bt_send_doctor);
		tvDoctorName = (TextView) view.findViewById(R.id.tv_doctor_name);
		tvDoctorAdvice = (TextView) view.findViewById(R.id.tv_doctor_advice);
		layoutDoctorAdvice = (LinearLayout) view
				.findViewById(R.id.layout_doctor_advice);
		tvDate = (TextView) view.findViewById(R.id.tv_date);
		tvTime = (TextView) view.findViewById(R.id.tv_time);
		btContinueAdd = (Button) view.findViewById(R.id.bt_continue_add);

		btEvaluation.setOnClickListener(this);
		btSendDoctor.setOnClickListener(this);
		btContinueAdd.setOnClickListener(this);
	}

	/**
	 * Each call adds advice rows to the container without removing rows that are already there.
	 */
	public void setRecord(JkxSignBloodPressureRecordsResponse r) {
		record = r;
		fillViews();
	}

	@SuppressLint("NewApi")
	private void fillViews() {
		// A null advice list counts as empty, so no rows are added.
		int count = record.getmList() == null ? 0 : record.getmList().size();

		ViewGroup doctorAdviceArray = (ViewGroup) view
				.findViewById(R.id.doctor_advice_array);

		for (int i = 0; i < count; i++) {
			// Inflated with no parent and then added to the container, so the row gets the
			// container's default layout params.
			View item = LayoutInflater.from(context).inflate(
					R.layout.doctor_advice_item, null);
			doctorAdviceArray.addView(item);

			TextView docName = (TextView) item
					.findViewById(R.id.tv_doctor_name);
			docName.setText(((DoctorAdviceResponse) record.getmList().get(i)).getD_NAME() + " 医生");
			TextView docAdv = (TextView) item
					.findViewById(R.id.tv_doctor_advice);
			docAdv.setText(((DoctorAdviceResponse) record.getmList().get(i)).getADVICE());

			Button evaluation = (Button) item.findViewById(R.id.bt_evaluation);
			// The listener keeps only the index and looks up the advice in record's list when
			// clicked.
			evaluation.setOnClickListener(new AdviceClickListener(
					this, i));

			// E_STATUS "1" marks the advice as evaluated. The button is relabelled, restyled and
			// made unclickable, but its listener stays attached.
			if ("1".equals(((DoctorAdviceResponse) record.getmList().get(i)).getE_STATUS())) {
				evaluation.setText("已评价");
				evaluation.setBackgroundResource(R.drawable.bg_shap_button_5);
				evaluation.setFocusable(false);
				evaluation.setClickable(false);

			}

		}

		tvName.setText(record.getNAME());
		tvSex.setText(record.getSEX());
		tvAge.setText(record.getAGE() + "岁");
		tvHigh.setText(record.getSBP());
		tvLow.setText(record.getDBP());
		tvHeart.setText(record.getHEARTRATE());

		// Falls back to "无" when DESC is null or empty.
		if (record.getDESC() != null && record.getDESC().length() > 0) {
			tvDesc.setText(record.getDESC());
		} else {
			tvDesc.setText("无");
		}

		// STATUS is parsed as an int, so a non-numeric value throws NumberFormatException. Codes 0
		// to 6 map to labels, and 4 to 6 also set the text to 15 sp. For example, "3" shows 正常高值.
		// Any other number leaves txt null, which clears the label.
		if (record.getSTATUS() != null && record.getSTATUS().length() > 0) {
			String txt = null;
			switch (Integer.parseInt(record.getSTATUS())) {
			case 0:
				txt = "低";
				break;
			case 1:
				txt = "理想";
				break;
			case 2:
				txt = "正常";
				break;
			case 3:
				txt = "正常高值";
				break;
			case 4:
				txt = "轻度";
				tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				break;
			case 5:
				txt = "中度";
				tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				break;
			case 6:
				txt = "重度";
				tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				break;
			default:
				break;
			}
			tvStatus.setText(txt);
		}

		// These two views show the record's own D_NAME and ADVICE, separate from the per-entry
		// advice rows above.
		tvDoctorName.setText(record.getD_NAME() + " 医生");
		tvDoctorAdvice.setText(record.getADVICE());

		// Parses the same TIME twice, once for the date and once for the time. If the first parse
		// fails, neither view is set.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			tvDate.setText(DateUtils2.formatDate(fmt.parse(record.getTIME())));
			tvTime.setText(DateUtils2.formatTime(fmt.parse(record.getTIME())));
		} catch (ParseException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Changes only the top-level evaluation button, not the buttons in the advice list. Any obj
	 * other than the string "1" leaves it as it is.
	 */
	@SuppressLint("NewApi")
	public void setEvaluated(Object obj, String id) {
		if ("1".equals(obj)) {
			btEvaluation.setText("已评价");
			// setBackground is an API 16 method, which is why the method carries the NewApi lint
			// suppression.
			btEvaluation.setBackground(context.getResources().getDrawable(
					R.drawable.bg_shap_button_5));
			btEvaluation.setFocusable(false);
			btEvaluation.setClickable(false);
		}
	}

	public void setBackHandler(Handler mHandler) {
		View backBtn = view.findViewById(R.id.jkx_title_left_btn);
		ViewUtils.bindHandler(backBtn, mHandler);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Sends the record's member id with code 5 so another measurement can be added for the
		// same member.
		case R.id.bt_continue_add:
			Bundle bundle = new Bundle();
			bundle.putString("MEMBER_ID", record.getMEMBER_ID());
			callback.onPageResult(5, bundle);
			break;
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		case R.id.jkx_title_right_btn:
			// The title's right button (a remove icon) deletes the record; the request carries only
			// the record id.
			BloodPressureDeleteRequest recordId = buildDeleteRequest();
			callback.onPageResult(2, recordId);
			break;

		// SEND_STATUS "1" means the record was already sent: a toast is shown and nothing goes to
		// the callback. Otherwise the record id, member id and record type "1" go out with code 4.
		case R.id.bt_send_doctor:
			if ("1".equals(record.getSEND_STATUS())) {
				ToastUtil.show(context, "该记录已发送", 0);
				break;
			}
			Bundle b = new Bundle();
			b.putString("RECORD_ID", record.getID());
			b.putString("MEMBER_ID", record.getMEMBER_ID());
			b.putString("RECORD_TYPE", "1");
			callback.onPageResult(4, b);
			break;
		}
	}

	private BloodPressureDeleteRequest buildDeleteRequest() {
		BloodPressureDeleteRequest request = new BloodPressureDeleteRequest();
		request.setRecordId(record.getID());
		return request;
	}
}
