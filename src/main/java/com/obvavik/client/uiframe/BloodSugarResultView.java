/*
 * Shows one blood sugar measurement with its doctor advice, and turns taps into numbered page
 * results for a host callback. initViews inflates the layout, and initData wires the title bar and
 * the continue-add button. showResult must then be called with a response. It fills the fields,
 * stores the record and wires the send-to-doctor button. The stored response is read by onClick
 * and by each EvaluateClickListener, which take the record and advice IDs from it when the user
 * deletes, sends or rates.
 */
package com.obvavik.client.uiframe;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obvavik.client.R;
import com.obvavik.client.request.obj.DeleteRecordRequest;
import com.obvavik.client.rsp.obj.JkxQueryBloodSugarResponse;
import com.obvavik.client.tool.DateUtils2;
import com.obvavik.client.tool.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/* 
 * 功能描述：显示血糖测量结果
 */
public class BloodSugarResultView extends BaseFrameView implements
		View.OnClickListener {

	/**
	 * Record shown on screen; null until showResult runs, and read later by onClick and, through
	 * package access, by EvaluateClickListener.
	 */
	JkxQueryBloodSugarResponse bloodSugarResponse;
	public BloodSugarResultView(Context context, BaseFrameParams params) {
		super(context, params);
	}

	@Override
	protected void initViews() {
		view = LayoutInflater.from(context).inflate(R.layout.jkx_sign_bloodsugar_pressure_result_view, null);
	}

	@Override
	protected void initData() {
		setupTitleBar();
	}

	@Override
	public void onClick(View v) {
		// Each branch passes its own result code to the callback: 1 for back, 5 with a delete
		// request, 3 with the send bundle and 4 for continue-add.
		switch (v.getId()) {
		case R.id.jkx_title_left_btn:
			callback.onPageResult(1, null);
			break;
		//删除本条数据
		case R.id.jkx_title_rights:
			DeleteRecordRequest request = new DeleteRecordRequest();
			request.setRecordId(bloodSugarResponse.getID());
			callback.onPageResult(5, request);
			break;
		case R.id.bt_send_doctor:
		    // A SEND_STATUS of "1" only shows a toast, so a record already marked sent gives no
		    // callback; any other value, null included, builds the bundle.
		    if ("1".equals(bloodSugarResponse.getSEND_STATUS())) {
		        ToastUtil.show(context, "该记录已发送",0);
            } else {
				Bundle bundle = new Bundle();
				bundle.putString("RECORD_ID", bloodSugarResponse.getID());
				// RECORD_TYPE "2" is the same value EvaluateClickListener sends for this kind of
				// record.
				bundle.putString("RECORD_TYPE", "2");
				bundle.putString("MEMBER_ID", bloodSugarResponse.getMEMBER_ID());
				callback.onPageResult(3, bundle);
			}
			break;
			case R.id.continueadd:
				callback.onPageResult(4,null);
				break;
		default:
			break;
		}
	}

	private void setupTitleBar() {
		Button ImageButton = (Button) view.findViewById(R.id.jkx_title_left_btn);
		TextView titleb = (TextView) view.findViewById(R.id.jkx_title_rights);
		titleb.setBackgroundResource(R.drawable.ease_mm_title_remove);
		ImageButton.setVisibility(View.VISIBLE);
		TextView titleName = (TextView) view.findViewById(R.id.jkx_title_center);
		titleName.setText("血糖测量结果");
		titleb.setVisibility(View.VISIBLE);
		Button continueadd=(Button)view.findViewById(R.id.continueadd);
		continueadd.setOnClickListener(this);
		ImageButton.setOnClickListener(this);
		titleb.setOnClickListener(this);
	}

	/**
	 * Fills every field from the response and keeps it as bloodSugarResponse, so later clicks act
	 * on the same record.
	 */
	@SuppressLint({ "SimpleDateFormat", "NewApi" }) public void showResult(JkxQueryBloodSugarResponse xueyaResponse) {
		this.bloodSugarResponse = xueyaResponse;
		Button bt_send_doctor = (Button) view.findViewById(R.id.bt_send_doctor);
		bt_send_doctor.setOnClickListener(this);
		((TextView) view.findViewById(R.id.tv_name)).setText(xueyaResponse.getNAME());
		TextView tv_sex = ((TextView) view.findViewById(R.id.tv_sex));
		// Any SEX other than "2" is shown as male.
		if (xueyaResponse.getSEX().equals("2")) {
			tv_sex.setText("女");
		} else {
			tv_sex.setText("男");
		}
		((TextView) view.findViewById(R.id.tv_age)).setText(xueyaResponse.getAGE() + "岁");
		// A null advice list counts as zero rows; each row is inflated into doctor_advice_array
		// and gets its own EvaluateClickListener holding its index i.
		int count = xueyaResponse.getmList() == null ? 0 : xueyaResponse.getmList().size();
		ViewGroup layout_array = (ViewGroup) view.findViewById(R.id.doctor_advice_array);
		for (int i = 0; i < count; i++) {
			View child = LayoutInflater.from(context).inflate(R.layout.doctor_advice_item, null);
			layout_array.addView(child);
			TextView tv_doctor_name = (TextView) child.findViewById(R.id.tv_doctor_name);
			tv_doctor_name.setText(xueyaResponse.getmList().get(i).getD_NAME()+" 医生");
			TextView tv_doctor_advice = (TextView) child.findViewById(R.id.tv_doctor_advice);
			tv_doctor_advice.setText(xueyaResponse.getmList().get(i).getADVICE());
			Button bt_evaluation = (Button) child.findViewById(R.id.bt_evaluation);
			bt_evaluation.setOnClickListener(new EvaluateClickListener(this,i));
			// When E_STATUS is "1" the button is relabelled as already rated and made unclickable,
			// so the listener set above does not fire.
			if ("1".equals(xueyaResponse.getmList().get(i).getE_STATUS())) {
				bt_evaluation.setText("已评价");
			    bt_evaluation.setBackgroundResource(R.drawable.bg_shap_button_5);
			    bt_evaluation.setFocusable(false);
			    bt_evaluation.setClickable(false);
            }
		}
		TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		// A null or empty DESC shows "无".
		if (xueyaResponse.getDESC() != null && xueyaResponse.getDESC().length() > 0) {
		    tv_desc.setText(xueyaResponse.getDESC()); 
	    }else {
	        tv_desc.setText("无");
        }
		((TextView) view.findViewById(R.id.xuetangValue)).setText(xueyaResponse.getVALUE()+"mmol/L");
		TextView abnormal_tag = (TextView) view.findViewById(R.id.tv_status);
		// STATUS "0" and "1" get the low and normal labels; any other value falls to the high
		// label.
		if (xueyaResponse.getSTATUS().equals("0")) {
			abnormal_tag.setText("低血糖");
		}else if (xueyaResponse.getSTATUS().equals("1")) {
			abnormal_tag.setText("正常");
		}else {
			abnormal_tag.setText("高血糖");
		}
		TextView xuetangTime = (TextView) view.findViewById(R.id.xuetangTime);
		// Codes "1" to "4" select fasting or one to three hours after a meal; any other code
		// leaves the layout's text in place.
		if (xueyaResponse.getTEST_TYPE().equals("1")) {
			xuetangTime.setText("空腹");
		}
		if (xueyaResponse.getTEST_TYPE().equals("2")) {
			xuetangTime.setText("餐后1小时");
		}
		if (xueyaResponse.getTEST_TYPE().equals("3")) {
			xuetangTime.setText("餐后2小时");
		}
		if (xueyaResponse.getTEST_TYPE().equals("4")) {
			xuetangTime.setText("餐后3小时");
		}
		TextView tv_day = (TextView) view.findViewById(R.id.barDate);
		TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
		// TIME must match yyyy-MM-dd HH:mm:ss. It is parsed twice, once for the date label and
		// once for the time label. A parse failure only logs the stack trace and leaves both
		// labels unchanged.
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			tv_day.setText(DateUtils2.formatDate(sdf.parse(xueyaResponse.getTIME())));
			tv_time.setText(DateUtils2.formatTime(sdf.parse(xueyaResponse.getTIME())));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
